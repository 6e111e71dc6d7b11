/*
 * Starts MainActivity from a launcher intent and walks its menu in order. Each button must start
 * an intent for the matching screen class, and that same intent then builds the screen, which has
 * to reach RESUMED. The database is reset first so every screen opens against empty data. One line
 * per screen is printed with its title.
 */
package jh.app.connect;

import static jh.app.connect.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jh.app.connect.activity.BookmarkActivity;
import jh.app.connect.activity.DoaActivity;
import jh.app.connect.activity.InfaqActivity;
import jh.app.connect.activity.IstighosahActivity;
import jh.app.connect.activity.MainActivity;
import jh.app.connect.activity.PrayerTimeActivity;
import jh.app.connect.activity.ProfileActivity;
import jh.app.connect.activity.ProgramActivity;

/**
 * The launch run (J0): starts MainActivity as the launcher does, presses each of its buttons,
 * checks the screen it starts and opens that screen, printing one line per screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void mainActivityOpensEveryScreen() {
        TestSupport.freshDatabase();
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        assertEquals("JH Connect", main.getSupportActionBar().getTitle());
        System.out.println("started " + main.getClass().getSimpleName() + " titled " + main.getSupportActionBar().getTitle());

        // The order here must match the order of the menu's children; the count check below ties
        // the two lengths together.
        Class<?>[] screens = {PrayerTimeActivity.class, DoaActivity.class, IstighosahActivity.class,
                InfaqActivity.class, ProgramActivity.class, BookmarkActivity.class, ProfileActivity.class};
        LinearLayout menu = main.findViewById(R.id.menu);
        assertEquals(screens.length, menu.getChildCount());
        for (int i = 0; i < screens.length; i++) {
            Button button = (Button) menu.getChildAt(i);
            button.performClick();
            // Each call pops the oldest recorded start, so every pass sees only what its own click
            // started.
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());

            // Passing the started intent on hands the screen whatever extras the button put there.
            AppCompatActivity screen = (AppCompatActivity) Robolectric
                    .buildActivity((Class<? extends Activity>) screens[i], started).setup().get();
            // Runs posted work and database callbacks before the lifecycle state is read.
            idle();
            assertEquals(Lifecycle.State.RESUMED, screen.getLifecycle().getCurrentState());
            System.out.println("button '" + button.getText() + "' opened " + screen.getClass().getSimpleName()
                    + " titled " + screen.getSupportActionBar().getTitle());
        }
    }
}
