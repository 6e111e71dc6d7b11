/*
 * Entry screen of the app. onCreate pairs the i-th child of the menu layout with SCREENS[i], and a
 * click on that child starts the paired activity with a plain Intent. The only shared state is the
 * order of SCREENS, which must match the order of the layout's children.
 */
package jh.app.connect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import jh.app.connect.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The app's start: one button per feature, in the order of the menu layout's buttons.
 */
public class MainActivity extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.menu) LinearLayout menu;

    /**
     * Index i is wired to the menu's i-th child, so reordering this array reassigns the buttons.
     * For an index beyond the layout's children, getChildAt returns null and setting the listener
     * throws.
     */
    private static final Class<?>[] SCREENS = {PrayerTimeActivity.class, DoaActivity.class,
            IstighosahActivity.class, InfaqActivity.class, ProgramActivity.class,
            BookmarkActivity.class, ProfileActivity.class};

    @Override  protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // No up arrow is enabled, unlike the other screens.
        getSupportActionBar().setTitle(R.string.app_name);
        for (int i = 0; i < SCREENS.length; i++) {
            // Copied into a final local so that the anonymous listener captures this iteration's
            // class. For example, child 2 opens IstighosahActivity.
            final Class<?> screen = SCREENS[i];
            menu.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    startActivity(new Intent(MainActivity.this, screen));
                }
            });
        }
    }
}
