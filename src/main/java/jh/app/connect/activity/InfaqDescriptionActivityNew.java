/*
 * Shows one donation campaign chosen by the "infaqId" extra. A value listener on the whole
 * infaq_new/list_infaq node scans every campaign on each change. For the one whose key matches,
 * ignoring case, it fills in the title, the confirmed total and donor count, the image and the
 * progress. It then rebuilds a three-tab pager, giving each fragment the id, and points the donate
 * button at AddDonasiActivity with the campaign's bank details. loadData runs in onCreate and
 * again in every onResume, and each run replaces the previous listener; onDestroy removes the last
 * one.
 */
package jh.app.connect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jh.app.connect.R;
import jh.app.connect.adddonation.AddDonasiActivity;
import jh.app.connect.fragment.FragmentInfaqDonatur;
import jh.app.connect.fragment.FragmentInfaqLaporan;
import jh.app.connect.fragment.FragmentInfaqTentang;
import jh.app.connect.models.InfaqDonaturModel;
import jh.app.connect.models.InfaqNewModel;
import jh.app.connect.utils.Config;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public  class InfaqDescriptionActivityNew extends AppCompatActivity {
    /**
     * Replaced by a new adapter each time the matching campaign's data arrives.
     */
    ViewPagerAdapter viewPagerAdapter;
    FirebaseDatabase mFirebase;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tabs) TabLayout tabs;
    @BindView(R.id.viewpager) ViewPager viewpager;
    @BindView(R.id.image) ImageView imgThumbnail;
    @BindView(R.id.txtTitle) TextView txtTitle;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.txtJumlahDonatur) TextView txtJmlDonatur;
    @BindView(R.id.txtTerkumpul) TextView txtTerkumpul;
    @BindView(R.id.btnInfaqSekarang) Button btnInfaqSekarang;




    /** Listens to the campaigns while the screen is open; onDestroy removes it. */
    ValueEventListener infaqListener;

    /**
     * Icons by tab position 0, 1 and 2, in the same order as the fragments added in loadData.
     */
    private int[] tabIcons = {
            R.drawable.ic_info_outline_black_24dp,
            R.drawable.ic_poll_black_24dp,
            R.drawable.ic_people_black_24dp
    };

    @Override  protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.description_infaq_new);
        ButterKnife.bind(this);
        mFirebase = FirebaseDatabase.getInstance();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The title is left empty because the campaign title is shown in txtTitle.
        getSupportActionBar().setTitle("");

        String infaqId = getIntent().getStringExtra("infaqId");
        Log.e("infaqId",":"+infaqId);
        loadData(infaqId);
    }

    void loadData(final String infaqId){
        DatabaseReference myRef = mFirebase.getReference("infaq_new").child("list_infaq");
        myRef.keepSynced(true);
        // onCreate and each onResume load again; the listener of the previous load goes first.
        if (infaqListener != null) myRef.removeEventListener(infaqListener);
        infaqListener = myRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snap) {
                // The listener covers the whole list, so every campaign is visited and only the
                // matching key updates the screen.
                for (DataSnapshot snapshot : snap.getChildren()) {
                    final InfaqNewModel model = snapshot.getValue(InfaqNewModel.class);
                    // The snapshot key is the campaign id, so it is copied into the model by hand.
                    model.setInfaqId(snapshot.getKey());

                    if (snapshot.getKey().equalsIgnoreCase(infaqId)){
                        txtTitle.setText(model.getJudul());
                        long totalDana = 0;
                        int totalDonatur= 0;
                        // Only donations with status 1 count. For example, status-1 amounts of
                        // 100000 and 150000 plus a status-0 amount of 50000 give a total of 250000
                        // from 2 donors.
                        for (Map.Entry<String, InfaqDonaturModel> entry : model.getList_donatur().entrySet()) {
                            InfaqDonaturModel donatur = entry.getValue();
                            if (donatur.getStatus() == 1) {
                                totalDana = totalDana + donatur.getJumlahDonasi();
                                totalDonatur = totalDonatur + 1;
                            }
                        }
                        txtTerkumpul.setText( Config.formatRupiah(totalDana));
                        txtJmlDonatur.setText(String.valueOf(totalDonatur));

                        // Uses the application context and caches everything on disk. If loading
                        // fails, the no_image drawable is shown.
                        Glide.with(getApplicationContext())
                                .load(model.getGambar())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.no_image)
                                .into(imgThumbnail);
                        // Percent of target reached, using integer division. 250000 collected of
                        // 1000000 gives 25. Multiplying before dividing keeps the fraction, while
                        // dividing first would give 0. A campaign without a target shows 0.
                        int progress = model.getTargetDana() == 0 ? 0 : (int) (totalDana*100 / model.getTargetDana());
                        progressBar.setProgress(progress);

                        // A fresh adapter and fresh fragments are built on every change.
                        // getItemPosition returning POSITION_NONE makes the pager drop its old
                        // pages.
                        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

                        // Each fragment gets its own Bundle holding the campaign id, which it
                        // reads from its arguments.
                        Fragment fragmentInfo = new FragmentInfaqTentang();
                        Bundle bundleInfo = new Bundle();
                        bundleInfo.putString("infaqId", infaqId);
                        fragmentInfo.setArguments(bundleInfo);

                        Fragment fragmentLaporan = new FragmentInfaqLaporan();
                        Bundle bundleLaporan = new Bundle();
                        bundleLaporan.putString("infaqId", infaqId);
                        fragmentLaporan.setArguments(bundleLaporan);

                        Fragment fragmentDonatur = new FragmentInfaqDonatur();
                        Bundle bundleDonatur = new Bundle();
                        bundleDonatur.putString("infaqId", infaqId);
                        fragmentDonatur.setArguments(bundleDonatur);

                        // The order of addFragment sets the tab positions that getTabAt(0..2) and
                        // tabIcons rely on below.
                        viewPagerAdapter.addFragment(fragmentInfo, "Tentang");
                        viewPagerAdapter.addFragment(fragmentLaporan, "Laporan");
                        viewPagerAdapter.addFragment(fragmentDonatur, "Donatur");
                        viewpager.setAdapter(viewPagerAdapter);


                        // Each tab gets its own view inflated from custom_tab, holding a label, a
                        // count and an icon; none is attached to a parent here.
                        RelativeLayout tabOne = (RelativeLayout) LayoutInflater.from(InfaqDescriptionActivityNew.this).inflate(R.layout.custom_tab, null);
                        TextView txtOne = tabOne.findViewById(R.id.textTab);
                        txtOne.setText("Tentang");
                        TextView txtCountOne = tabOne.findViewById(R.id.textCount);
                        // The info tab shows no count.
                        txtCountOne.setText("");
                        ImageView imageOne = tabOne.findViewById(R.id.iconTab);
                        imageOne.setImageResource(tabIcons[0]);

                        // Counts the report entries, or 0 when the campaign has no laporan data.
                        int jmlLaporan = 0;
                        if(model.getLaporan()!=null){
                            jmlLaporan = model.getLaporan().size();
                        }

                        RelativeLayout tabTwo = (RelativeLayout) LayoutInflater.from(InfaqDescriptionActivityNew.this).inflate(R.layout.custom_tab, null);
                        TextView txtTwo = tabTwo.findViewById(R.id.textTab);
                        txtTwo.setText("Laporan");
                        TextView txtCountTwo = tabTwo.findViewById(R.id.textCount);
                        txtCountTwo.setText(String.valueOf(jmlLaporan));
                        ImageView imageTwo = tabTwo.findViewById(R.id.iconTab);
                        imageTwo.setImageResource(tabIcons[1]);

                        RelativeLayout tabThree = (RelativeLayout) LayoutInflater.from(InfaqDescriptionActivityNew.this).inflate(R.layout.custom_tab, null);
                        TextView txtThree = tabThree.findViewById(R.id.textTab);
                        txtThree.setText("Donatur");
                        TextView txtCountThree = tabThree.findViewById(R.id.textCount);
                        txtCountThree.setText(String.valueOf(totalDonatur));
                        // The donor count is filled in but the view is hidden.
                        txtCountThree.setVisibility(View.GONE);
                        ImageView imageThree = tabThree.findViewById(R.id.iconTab);
                        imageThree.setImageResource(tabIcons[2]);

                        // setupWithViewPager recreates the tabs from the adapter, so the custom
                        // views must be set afterwards or they would be lost.
                        tabs.setupWithViewPager(viewpager);
                        tabs.getTabAt(0).setCustomView(tabOne);
                        tabs.getTabAt(1).setCustomView(tabTwo);
                        tabs.getTabAt(2).setCustomView(tabThree);

                        // The click handler captures this model, so the extras match the most
                        // recent data received.
                        btnInfaqSekarang.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                Intent intent = new Intent(InfaqDescriptionActivityNew.this, AddDonasiActivity.class);
                                intent.putExtra("infaqId",infaqId);
                                intent.putExtra("judul",model.getJudul());
                                intent.putExtra("bank",model.getRekBank());
                                intent.putExtra("rek",model.getRekNomor());
                                intent.putExtra("an",model.getRekAtasNama());
                                intent.putExtra("nomorWa",model.getNomorWaKonfirmasi());
                                startActivity(intent);
                            }
                        });

                    }





                }
            }

            @Override
            public void onCancelled(DatabaseError error) {

            }
        });
    }



    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        supportFinishAfterTransition();
    }

    /**
     * Keeps the fragments and their titles in two parallel lists indexed by page position;
     * addFragment appends to both together.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();
        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }
        @Override public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }
        @Override  public int getCount() {
            return mFragmentList.size();
        }
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }
        /**
         * POSITION_NONE tells the ViewPager that every page may have changed, so it rebuilds the
         * pages instead of keeping the old fragments.
         */
        @Override  public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        /**
         * No page titles are given; the tab text comes from the custom views set in loadData.
         */
        @Override public CharSequence getPageTitle(int position) {
            return null;
        }
    }

    /**
     * On first start onCreate and onResume both call loadData, and the second call replaces the
     * first listener. Coming back to the screen starts a fresh load.
     */
    @Override protected void onResume() {
        super.onResume();
        String infaqId = getIntent().getStringExtra("infaqId");
        loadData(infaqId);

    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Removes only the listener from the latest load, on the same path loadData used.
        mFirebase.getReference("infaq_new").child("list_infaq").removeEventListener(infaqListener);
    }
}
