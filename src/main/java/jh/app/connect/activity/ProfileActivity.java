/*
 * Builds a tab per child of the "profil" node. A listener registered in onCreate builds a fresh
 * ViewPagerAdapter on each delivery, with one ProfileItemFragment per child key. That key is
 * passed as the "url" argument and used as the tab title. The listener then installs the adapter
 * on the pager and links the tabs. onDestroy removes the listener from the same reference.
 */
package jh.app.connect.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import jh.app.connect.R;
import jh.app.connect.fragment.ProfileItemFragment;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * One tab per key under "profil", each page showing that key's HTML.
 */
public class ProfileActivity extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.viewpager) ViewPager viewpager;
    FirebaseDatabase mFDatabase = FirebaseDatabase.getInstance();
    /** Listens to the pages while the screen is open; onDestroy removes it. */
    ValueEventListener profilListener;

    @Override  protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Profil");

        // The listener delivers the current children and then every change, so the tabs are
        // rebuilt whenever the node changes while the screen is open.
        profilListener = mFDatabase.getReference("profil").addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snap) {
                // A new adapter is built on every delivery, so the tabs list exactly the current
                // children with nothing left over.
                ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
                for (DataSnapshot snapshot : snap.getChildren()) {
                    Fragment fragment = new ProfileItemFragment();
                    Bundle bundle = new Bundle();
                    // The key serves both as argument and as title. For example, a child key
                    // "visi" gives a tab titled "visi" whose fragment receives "visi" under "url".
                    bundle.putString("url", snapshot.getKey());
                    fragment.setArguments(bundle);
                    adapter.addFragment(fragment, snapshot.getKey());
                }
                viewpager.setAdapter(adapter);
                // setupWithViewPager takes the tab titles from the adapter's getPageTitle, so it
                // runs after setAdapter.
                tabs.setupWithViewPager(viewpager);
            }
            // A cancelled read leaves the pager as it was, and with no adapter at all if nothing
            // had arrived yet.
            @Override public void onCancelled(DatabaseError error) {
            }
        });
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mFDatabase.getReference("profil").removeEventListener(profilListener);
    }

    /**
     * Non-static inner class holding fragments and titles in two parallel lists. Index i of each
     * list belongs to page i.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }
        /**
         * Returns the fragment already created in addFragment rather than making a new one.
         */
        @Override public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
        @Override  public int getCount() {
            return mFragmentList.size();
        }
        /**
         * Both lists are appended together so their indices stay aligned.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        /**
         * POSITION_NONE tells ViewPager that no existing page keeps its position when a change is
         * reported, so the pages are recreated rather than reused.
         */
        @Override  public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
        @Override public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
