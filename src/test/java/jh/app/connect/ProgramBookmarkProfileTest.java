/*
 * Checks the program list and detail, the bookmark list, the infaq detail reached from a bookmark,
 * and the profile tabs. Each check runs against data written to a freshly reset database before
 * the screen opens. Bookmarks are stored and read back through DatabaseHelper, while rows fill
 * their text from the database nodes the bookmarks name, so idle or await has to run before views
 * are read. bookmarkScreen builds the shared four-kind fixture; open and the static helpers wrap
 * screen building, bookmark reads and the bookmark menu title.
 */
package jh.app.connect;

import static jh.app.connect.TestSupport.await;
import static jh.app.connect.TestSupport.freshDatabase;
import static jh.app.connect.TestSupport.idle;
import static jh.app.connect.TestSupport.listening;
import static jh.app.connect.TestSupport.map;
import static jh.app.connect.TestSupport.row;
import static jh.app.connect.TestSupport.text;
import static jh.app.connect.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jh.app.connect.activity.AmalanDeskripsiActivity;
import jh.app.connect.activity.BookmarkActivity;
import jh.app.connect.activity.DoaDeskripsiActivity;
import jh.app.connect.activity.InfaqDeskripsiActivity;
import jh.app.connect.activity.ProfileActivity;
import jh.app.connect.activity.ProgramActivity;
import jh.app.connect.activity.ProgramDeskripsiActivity;
import jh.app.connect.adapter.BookmarkAdapter;
import jh.app.connect.fragment.ProfileItemFragment;
import jh.app.connect.models.BookmarkModel;
import jh.app.connect.utils.Config;
import jh.app.connect.utils.DatabaseHelper;

/** Jobs J14 to J18: programs, bookmarks, the bookmarked infaq and the profile pages. */
@RunWith(RobolectricTestRunner.class)
public class ProgramBookmarkProfileTest {
    /**
     * Reset per test in setUp, so data written by one test does not reach another.
     */
    FirebaseDatabase db;

    @Before
    public void setUp() {
        db = freshDatabase();
        // Dates are stored as dd/MM/yyyy strings and expected back as day, Indonesian month name
        // and year, e.g. 05/01/2024 as "05 Januari 2024".
        db.getReference("program").setValue(map(
                "p1", map("judul", "Kajian Rutin", "deskripsi", "<p>Setiap Ahad</p>", "tanggal", "05/01/2024", "timestamp", "1"),
                "p2", map("judul", "Santunan Yatim", "deskripsi", "<p>Bulan Muharram</p>", "tanggal", "12/02/2024", "timestamp", "2")));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start and resume; the idle after it lets database callbacks fill the
        // views.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    static List<BookmarkModel> bookmarks(Activity screen) {
        // Reads through a new helper on the screen's context, so it sees what the screen itself
        // stored.
        return new DatabaseHelper(screen).getAllBookmark();
    }

    static List<String> childIds(Activity screen) {
        List<String> ids = new ArrayList<>();
        for (BookmarkModel mark : bookmarks(screen)) ids.add(mark.getChild_id());
        return ids;
    }

    static String bookmarkTitle(Activity screen) {
        // The toolbar's bookmark item is titled "Hapus bookmark" while the shown item is
        // bookmarked.
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_bookmark).getTitle().toString();
    }

    @Test
    public void programListIsSearchedByTitleAndOpensTheProgram() {
        ProgramActivity screen = Robolectric.setupActivity(ProgramActivity.class);
        idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Kajian Rutin", "Santunan Yatim"), texts(list, R.id.txtTitle));
        assertEquals(Arrays.asList("05 Januari 2024", "12 Februari 2024"), texts(list, R.id.txtTanggal));
        ((EditText) screen.findViewById(R.id.action_search)).setText("yatim");
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Santunan Yatim"), texts(list, R.id.txtTitle));

        // The click on the filtered row must carry p2's id, description and raw date to the detail
        // screen.
        row(list, 0).findViewById(R.id.cardView).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProgramDeskripsiActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("p2", opened.getStringExtra("id"));
        assertEquals("<p>Bulan Muharram</p>", opened.getStringExtra("deskripsi"));
        assertEquals("12/02/2024", opened.getStringExtra("tanggal"));
    }

    @Test
    public void programDetailShowsTheProgramAndTogglesItsBookmark() {
        // The detail is opened straight from extras, with no click from the list and an empty
        // thumbnail.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ProgramDeskripsiActivity.class)
                .putExtra("id", "p1").putExtra("judul", "Kajian Rutin").putExtra("deskripsi", "<p>Setiap Ahad</p>")
                .putExtra("tanggal", "05/01/2024").putExtra("thumbnail", "").putExtra("timestamp", "1");
        ProgramDeskripsiActivity screen = open(ProgramDeskripsiActivity.class, intent);
        View root = screen.getWindow().getDecorView();
        assertEquals("Kajian Rutin", text(root, R.id.txtTitle));
        assertEquals("05 Januari 2024", text(root, R.id.txtTanggal));
        assertEquals("imageThumbnail", root.findViewById(R.id.imgThumbnail).getTransitionName());
        // The description goes into a larger HTML page loaded with a base URL, with its markup
        // placed inside the body.
        assertTrue(shadowOf((WebView) root.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("<body><p>Setiap Ahad</p></body>"));

        shadowOf(screen).clickMenuItem(R.id.action_share);
        // Sharing starts a chooser whose EXTRA_INTENT holds the send intent; its text begins with
        // the title, a newline and the description without tags.
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Kajian Rutin\nSetiap Ahad"));

        // The first press stores a "program" bookmark for p1 and renames the item; the second
        // press removes it again.
        shadowOf(screen).clickMenuItem(R.id.action_bookmark);
        assertEquals("program", bookmarks(screen).get(0).getField());
        assertEquals("p1", bookmarks(screen).get(0).getChild_id());
        assertEquals("Hapus bookmark", bookmarkTitle(screen));
        shadowOf(screen).clickMenuItem(R.id.action_bookmark);
        assertEquals(0, bookmarks(screen).size());
    }

    /** A doa, an amalan, an infaq (older "infaq" node) and a program, bookmarked in that order. */
    ActivityController<BookmarkActivity> bookmarkScreen() {
        db.getReference("doa/d1").setValue(map("judul", "Doa Pagi", "sumber", "HR. Muslim"));
        db.getReference("amalan/a1").setValue(map("judul", "Amalan Jumat", "sumber", "HR. Ahmad"));
        // targetDana is a number, shown through Config.formatRupiah.
        db.getReference("infaq/i1").setValue(map("judul", "Wakaf Sumur", "deskripsi", "<p>Air bersih</p>", "targetDana", 3000000,
                "rekBank", "Mandiri", "rekNomor", "777", "rekAtasNama", "Lazis", "rekInfo", "Kode 008", "timestamp", "3"));
        // initializeDataBase runs before any addBookmark; the four are added doa first and program
        // last.
        DatabaseHelper helper = new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication());
        helper.initializeDataBase();
        helper.addBookmark("d1", "doa");
        helper.addBookmark("a1", "amalan");
        helper.addBookmark("i1", "infaq");
        helper.addBookmark("p1", "program");
        ActivityController<BookmarkActivity> controller = Robolectric.buildActivity(BookmarkActivity.class).setup();
        idle();
        return controller;
    }

    @Test
    public void bookmarksShowEachKindFromTheDatabaseOpenAndDelete() {
        ActivityController<BookmarkActivity> controller = bookmarkScreen();
        BookmarkActivity screen = controller.get();
        assertEquals("Bookmark", screen.getSupportActionBar().getTitle());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Newest bookmark first: program, infaq, amalan, doa, the reverse of the order added.
        assertEquals(Arrays.asList("Program", "Infaq", "Amalan", "Doa"), texts(list, R.id.txtField));
        assertEquals("Kajian Rutin", text(row(list, 0), R.id.txtTitle));
        assertEquals("05 Januari 2024", text(row(list, 0), R.id.txtTanggal));
        assertEquals("Wakaf Sumur", text(row(list, 1), R.id.txtTitle));
        assertEquals(Config.formatRupiah(3000000), text(row(list, 1), R.id.txtTotal));
        assertEquals("Amalan Jumat", text(row(list, 2), R.id.textTitle));
        assertEquals("Doa Pagi", text(row(list, 3), R.id.textTitle));

        Class<?>[] opens = {ProgramDeskripsiActivity.class, InfaqDeskripsiActivity.class, AmalanDeskripsiActivity.class, DoaDeskripsiActivity.class};
        String[] ids = {"p1", "i1", "a1", "d1"};
        for (int i = 0; i < 4; i++) {
            row(list, i).findViewById(R.id.cardView).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(opens[i].getName(), opened.getComponent().getClassName());
            // Only the infaq detail takes its key as "infaqId"; the others use "id".
            assertEquals(ids[i], opened.getStringExtra(i == 1 ? "infaqId" : "id"));
        }

        // Deleting the amalan row removes only that bookmark from the database; the list is looked
        // up again through the controller before its fields are read.
        row(list, 2).findViewById(R.id.btnDelete).performClick();
        idle();
        assertEquals(Arrays.asList("p1", "i1", "d1"), childIds(screen));
        RecyclerView shown = controller.get().findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Program", "Infaq", "Doa"), texts(shown, R.id.txtField));

        // After destroy the database must hold no value listeners, so the rows and the screen must
        // remove every one they added.
        controller.pause().stop().destroy();
        assertEquals(0, listening());
    }

    @Test
    public void aReusedBookmarkRowFollowsOnlyItsBookmarkAndDeletesItWhenItsNodeIsGone() {
        db.getReference("doa").setValue(map("d1", map("judul", "Doa Pagi"), "d2", map("judul", "Doa Petang")));
        DatabaseHelper helper = new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication());
        helper.initializeDataBase();
        // Added as gone, d2, d1, so positions 0, 1 and 2 hold d1, d2 and the bookmark whose node
        // does not exist.
        helper.addBookmark("gone", "doa");
        helper.addBookmark("d2", "doa");
        helper.addBookmark("d1", "doa");
        BookmarkActivity screen = Robolectric.setupActivity(BookmarkActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        BookmarkAdapter adapter = (BookmarkAdapter) list.getAdapter();
        // One holder of view type 1 is bound first to d1 and then rebound to d2, as a recycled row
        // would be.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 1);
        adapter.bindViewHolder(holder, 0);
        idle();
        adapter.bindViewHolder(holder, 1);
        idle();
        // Changing d1 after the rebind must not reach the holder, which now follows d2 alone.
        db.getReference("doa/d1/judul").setValue("Doa Pagi Hari");
        idle();
        assertEquals("Doa Petang", text(holder.itemView, R.id.textTitle));

        adapter.bindViewHolder(holder, 2);
        idle();
        // With no node behind the bookmark the title stays empty, and its delete button still
        // removes just that bookmark.
        assertEquals("", text(holder.itemView, R.id.textTitle));
        holder.itemView.findViewById(R.id.btnDelete).performClick();
        assertEquals(Arrays.asList("d1", "d2"), childIds(screen));
    }

    @Test
    public void infaqBookmarkOpensItsDetailFromTheRowExtras() {
        BookmarkActivity bookmarks = bookmarkScreen().get();
        // Row 1 is the infaq bookmark; its click intent is passed on as it is, so the detail is
        // built from the extras the row set.
        row(bookmarks.findViewById(R.id.recyclerView), 1).findViewById(R.id.cardView).performClick();
        InfaqDeskripsiActivity screen = open(InfaqDeskripsiActivity.class, shadowOf(bookmarks).getNextStartedActivity());
        View root = screen.getWindow().getDecorView();
        assertEquals("Wakaf Sumur", text(root, R.id.txtTitle));
        assertEquals(Config.formatRupiah(3000000), text(root, R.id.txtTotal));
        // The bank name selects a drawable resource; the account number and holder get "Rek. " and
        // "An. " prefixes.
        assertEquals(R.drawable.mandiri, shadowOf(((ImageView) root.findViewById(R.id.txtBank)).getDrawable()).getCreatedFromResId());
        assertEquals("Rek. 777", text(root, R.id.txtRek));
        assertEquals("An. Lazis", text(root, R.id.txtAn));
        assertEquals("Kode 008", text(root, R.id.txtInfo));
        assertTrue(shadowOf((WebView) root.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("<p>Air bersih</p>"));

        // Already bookmarked, so the first press removes i1, leaving three, and the second adds it
        // back as the newest entry.
        assertEquals("Hapus bookmark", bookmarkTitle(screen));
        shadowOf(screen).clickMenuItem(R.id.action_bookmark);
        assertEquals(3, bookmarks(screen).size());
        shadowOf(screen).clickMenuItem(R.id.action_bookmark);
        assertEquals("i1", bookmarks(screen).get(0).getChild_id());
        assertEquals("infaq", bookmarks(screen).get(0).getField());
    }

    @Test
    public void profileHasOnePageOfHtmlPerKey() {
        // Two keys under "profil" must give exactly two tabs, titled sejarah and visi in that
        // order.
        db.getReference("profil").setValue(map("sejarah", "<h1>Sejarah</h1>", "visi", "<p>Visi dan misi</p>"));
        ProfileActivity screen = Robolectric.setupActivity(ProfileActivity.class);
        idle();
        assertEquals("Profil", screen.getSupportActionBar().getTitle());
        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("sejarah", tabs.getTabAt(0).getText().toString());
        assertEquals("visi", tabs.getTabAt(1).getText().toString());

        List<String> pages = new ArrayList<>();
        // Each fragment's "url" argument holds its key; its page must come only through
        // loadDataWithBaseURL, with the stored HTML wrapped in a body.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            WebView web = ((ProfileItemFragment) fragment).getView().findViewById(R.id.webview);
            assertNull(shadowOf(web).getLastLoadData()); // the styled page is the only one loaded
            pages.add(fragment.getArguments().getString("url") + "=" + shadowOf(web).getLastLoadDataWithBaseURL().data);
        }
        assertEquals(2, pages.size());
        assertTrue(pages.get(0), pages.get(0).startsWith("sejarah=") && pages.get(0).contains("<body><h1>Sejarah</h1></body>"));
        assertTrue(pages.get(1), pages.get(1).startsWith("visi=") && pages.get(1).contains("<body><p>Visi dan misi</p></body>"));
    }
}
