/*
 * Robolectric tests for the doa and istighosah list screens and for the doa, istighosah and amalan
 * text screens. Each test writes sample data into the database from freshDatabase, starts a
 * screen, and calls idle so listeners deliver. The tests then check rows, search filtering, the
 * extras of the intent a row click sends, the share text, and the bookmark toggle against
 * DatabaseHelper's stored rows. One test also checks that destroying the screen leaves no database
 * listener registered.
 */
package jh.app.connect;

import static jh.app.connect.TestSupport.await;
import static jh.app.connect.TestSupport.freshDatabase;
import static jh.app.connect.TestSupport.idle;
import static jh.app.connect.TestSupport.listening;
import static jh.app.connect.TestSupport.map;
import static jh.app.connect.TestSupport.row;
import static jh.app.connect.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import jh.app.connect.activity.AmalanDeskripsiActivity;
import jh.app.connect.activity.DescriptionIstighosah;
import jh.app.connect.activity.DoaActivity;
import jh.app.connect.activity.DoaDeskripsiActivity;
import jh.app.connect.activity.IstighosahActivity;
import jh.app.connect.models.BookmarkModel;
import jh.app.connect.utils.DatabaseHelper;

/** Jobs J2 to J6: the doa and istighosah lists with search, and the doa, istighosah and amalan texts. */
@RunWith(RobolectricTestRunner.class)
public class DoaIstighosahAmalanTest {
    /**
     * Reassigned before every test, so data written in one test does not carry into the next.
     */
    FirebaseDatabase db;

    @Before
    public void setUp() {
        db = freshDatabase();
    }

    /** Types the query into the screen's search field and waits for the filtered list. */
    static List<String> search(Activity screen, String query, int expectedRows) {
        ((EditText) screen.findViewById(R.id.action_search)).setText(query);
        // The filter may deliver its results after setText returns, so the helper polls the item
        // count until it reaches expectedRows before reading the titles.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == expectedRows);
        return texts(list, R.id.textTitle);
    }

    @Test
    public void doaListIsSearchedByTitleAndOpensTheDoa() {
        // The three children are read back in key order d1, d2, d3, which gives the first expected
        // list.
        db.getReference("doa").setValue(map(
                "d1", map("judul", "Doa Pagi Hari", "sumber", "HR. Muslim"),
                "d2", map("judul", "Doa Sebelum Tidur", "sumber", "HR. Bukhari"),
                "d3", map("judul", "Dzikir pagi", "sumber", "QS")));
        DoaActivity screen = Robolectric.setupActivity(DoaActivity.class);
        idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Doa Pagi Hari", "Doa Sebelum Tidur", "Dzikir pagi"), texts(list, R.id.textTitle));

        // The search ignores case and matches anywhere in the title, so "PAGI" keeps "Doa Pagi
        // Hari" and "Dzikir pagi" but drops "Doa Sebelum Tidur".
        assertEquals(Arrays.asList("Doa Pagi Hari", "Dzikir pagi"), search(screen, "PAGI", 2));
        assertEquals(Arrays.asList(), search(screen, "malam", 0));
        // Clearing the text brings back all three rows.
        assertEquals(3, search(screen, "", 3).size());

        // Row 1 is d2, so the started intent must carry d2's key, title and source, with "Doa" as
        // its origin.
        row(list, 1).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(DoaDeskripsiActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("d2", opened.getStringExtra("id"));
        assertEquals("Doa Sebelum Tidur", opened.getStringExtra("judul"));
        assertEquals("HR. Bukhari", opened.getStringExtra("sumber"));
        assertEquals("Doa", opened.getStringExtra("from"));
    }

    /**
     * Builds the launch intent a list screen would send, with a fixed source extra; "from" is
     * passed in because screens differ in its value.
     */
    static Intent text(Class<? extends Activity> screen, String id, String judul, String from) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), screen)
                .putExtra("id", id).putExtra("judul", judul).putExtra("sumber", "HR. Muslim").putExtra("from", from);
    }

    /**
     * Reads the bookmark rows back through a new helper on the same screen's context, so the
     * checks see what the menu action stored.
     */
    static List<BookmarkModel> bookmarks(Activity screen) {
        return new DatabaseHelper(screen).getAllBookmark();
    }

    @Test
    public void doaLinesComeInNumericKeyOrderAndAreSharedAndBookmarked() {
        // The keys "10", "2" and "1" sort as text to 1, 10, 2; the expected rows pertama, Arabic
        // line, ketiga show that the lines are ordered by numeric key instead.
        db.getReference("doa_item").child("d1").setValue(map(
                "10", map("text", "ketiga"),
                "2", map("arab", true, "text", "اللّٰهُمَّ"),
                "1", map("text", "pertama")));
        ActivityController<DoaDeskripsiActivity> controller = Robolectric.buildActivity(DoaDeskripsiActivity.class,
                text(DoaDeskripsiActivity.class, "d1", "Doa Pagi Hari", "Doa")).setup();
        DoaDeskripsiActivity screen = controller.get();
        idle();
        assertEquals("Doa", screen.getSupportActionBar().getTitle());
        assertEquals("Doa Pagi Hari", ((TextView) screen.findViewById(R.id.txtJudul)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.txtSumber)).getText().toString().contains("HR. Muslim"));

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The Arabic line's row has an empty textTitle, since its text appears in textTitleArab
        // and the plain title view is hidden.
        assertEquals(Arrays.asList("pertama", "", "ketiga"), texts(list, R.id.textTitle));
        TextView arab = row(list, 1).findViewById(R.id.textTitleArab);
        assertEquals("اللّٰهُمَّ", arab.getText().toString());
        assertEquals(View.VISIBLE, arab.getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.textTitle).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.textTitleArab).getVisibility());

        shadowOf(screen).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is expected to begin with the origin "Doa", then the title, then each
        // line in the same numeric order, before the download line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Doa\nDoa Pagi Hari\npertama\nاللّٰهُمَّ\nketiga\n"));

        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        // Before any click the item shows the add label. One click stores d1 under the field
        // "doa"; a second click removes it and the label returns.
        assertEquals("Tambah bookmark", toolbar.getMenu().findItem(R.id.action_bookmark).getTitle());
        shadowOf(screen).clickMenuItem(R.id.action_bookmark);
        List<BookmarkModel> marks = bookmarks(screen);
        assertEquals(1, marks.size());
        assertEquals("d1", marks.get(0).getChild_id());
        assertEquals("doa", marks.get(0).getField());
        assertEquals("Hapus bookmark", toolbar.getMenu().findItem(R.id.action_bookmark).getTitle());
        shadowOf(screen).clickMenuItem(R.id.action_bookmark);
        assertEquals(0, bookmarks(screen).size());
        assertEquals("Tambah bookmark", toolbar.getMenu().findItem(R.id.action_bookmark).getTitle());

        controller.pause().stop().destroy();
        // After destroy, listening() must be zero, so each listener the screen added was removed.
        assertEquals(0, listening());
    }

    @Test
    public void istighosahListIsSearchedByTitleAndOpensTheText() {
        db.getReference("istighosah").setValue(map(
                "i1", map("judul", "Istighosah Kubro"),
                "i2", map("judul", "Tahlil")));
        IstighosahActivity screen = Robolectric.setupActivity(IstighosahActivity.class);
        idle();
        assertEquals("Istighosah", screen.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("Istighosah Kubro", "Tahlil"), texts(screen.findViewById(R.id.recyclerView), R.id.textTitle));
        assertEquals(Arrays.asList("Tahlil"), search(screen, "tah", 1));
        assertEquals(2, search(screen, "", 2).size());

        row(screen.findViewById(R.id.recyclerView), 0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(DescriptionIstighosah.class.getName(), opened.getComponent().getClassName());
        assertEquals("i1", opened.getStringExtra("id"));
        assertEquals("Istighosah Kubro", opened.getStringExtra("judul"));
        assertEquals("Istighosah", opened.getStringExtra("from"));
    }

    @Test
    public void istighosahLinesComeInOrderWithTheirSubNumbers() {
        // Keys 1, 2, 3 set the row order; subUrutan is the shown number, and 0 hides both the
        // number and the divider line, as the row 2 checks expect.
        db.getReference("istighosah_item").child("i1").setValue(map(
                "3", map("text", "Al-Fatihah", "subUrutan", 0),
                "1", map("arab", true, "text", "بِسْمِ اللّٰهِ", "subUrutan", 1),
                "2", map("text", "Bismillah", "subUrutan", 2)));
        DescriptionIstighosah screen = Robolectric.buildActivity(DescriptionIstighosah.class,
                text(DescriptionIstighosah.class, "i1", "Istighosah Kubro", "istighosah")).setup().get();
        idle();
        assertEquals("Istighosah", screen.getSupportActionBar().getTitle());
        assertEquals("Istighosah Kubro", ((TextView) screen.findViewById(R.id.txtJudul)).getText().toString());

        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The third row, Al-Fatihah with subUrutan 0, shows an empty number.
        assertEquals(Arrays.asList("1", "2", ""), texts(list, R.id.txtUrutan));
        assertEquals("بِسْمِ اللّٰهِ", ((TextView) row(list, 0).findViewById(R.id.textTitleArab)).getText().toString());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.textTitle).getVisibility());
        assertEquals("Bismillah", ((TextView) row(list, 1).findViewById(R.id.textTitle)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.line).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.txtUrutan).getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.line).getVisibility());
    }

    @Test
    public void amalanLinesComeFromTheirNodeAndAreBookmarkedAsAmalan() {
        // A doa_item child with the same key a1 is written as a decoy; only the two amalan_item
        // lines may appear, proving the screen reads its own node.
        db.getReference("doa_item").child("a1").setValue(map("1", map("text", "baris doa")));
        db.getReference("amalan_item").child("a1").setValue(map(
                "2", map("text", "kedua"),
                "1", map("text", "pertama")));
        AmalanDeskripsiActivity screen = Robolectric.buildActivity(AmalanDeskripsiActivity.class,
                text(AmalanDeskripsiActivity.class, "a1", "Amalan Jumat", "amalan")).setup().get();
        idle();
        assertEquals("Amalan", screen.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("pertama", "kedua"), texts(screen.findViewById(R.id.recyclerView), R.id.textTitle));

        // The bookmark must record the field "amalan", not "doa", even though the key a1 exists
        // under both item nodes.
        shadowOf(screen).clickMenuItem(R.id.action_bookmark);
        List<BookmarkModel> marks = bookmarks(screen);
        assertEquals(1, marks.size());
        assertEquals("a1", marks.get(0).getChild_id());
        assertEquals("amalan", marks.get(0).getField());
    }
}
