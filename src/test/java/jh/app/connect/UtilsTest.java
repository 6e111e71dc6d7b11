/*
 * Checks the shared helpers in jh.app.connect.utils under Robolectric, each test driving one
 * helper with built inputs and asserting the exact output it returns or the side effect it leaves.
 * The covered areas are rupiah and Indonesian date text, styled HTML for web views, the GPS
 * settings dialog, clearing app data, file copying and SQL parsing, package lookup, the list
 * divider, and bookmarks in the local SQLite database. Tests that change the default locale
 * restore it in a finally block. Files are written through the private write helper, and bookmark
 * rows are compared through the ids helper.
 */
package jh.app.connect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import jh.app.connect.models.BookmarkModel;
import jh.app.connect.utils.*;

/** J19: the helpers in jh.app.connect.utils that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Built from Calendar constants in the default time zone, so formatting it back in that zone
     * yields the same day, hour and minute; the date tests rely on it falling on a Monday at
     * 09:05.
     */
    private static final Date MONDAY = new GregorianCalendar(2025, Calendar.JANUARY, 6, 9, 5).getTime();

    /**
     * The Robolectric application context; its files, cache and database directories are where the
     * file and database tests write.
     */
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void rupiahDatesAndText() {
        // Pins the format: dots group thousands, a comma separates the two decimals, with no space
        // after the currency prefix.
        assertEquals("Rp1.234.567,00", Config.formatRupiah(1234567));

        assertEquals("17 Agustus 1945", Config.convertTglIndo("17/08/1945"));
        assertEquals("31 Desember 2024", Config.convertTglIndo("31/12/2024"));
        // A month outside 1–12 gets an empty name, leaving two spaces between day and year.
        assertEquals("01  2025", Config.convertTglIndo("01/13/2025"));
        // Only two slash-separated parts are given, so reading the year part fails with this
        // exception.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> Config.convertTglIndo("01/02"));

        // The gap is 172,799,999 ms, which is 1.99… days.
        Date later = new Date(MONDAY.getTime() + 2 * 86_400_000L - 1); // one ms short of two days
        // The result is truncated to 1 rather than rounded to 2, and swapping the arguments still
        // gives 1, so the order of the dates does not change the result.
        assertEquals("1", Config.selisihDateTime(MONDAY, later));
        assertEquals("1", Config.selisihDateTime(later, MONDAY));

        // Only the first character is raised; the rest of the text, including its capitals, is
        // left as it was.
        assertEquals("Halo dUNIA", Config.toTheUpperCaseSingle("halo dUNIA"));
        // An empty string has no first character, so the call throws.
        assertThrows(StringIndexOutOfBoundsException.class, () -> Config.toTheUpperCaseSingle(""));
    }

    @Test
    public void dayDateAndTimeFollowTheGivenOrDefaultLocale() {
        // Each call returns a fresh formatter, so callers can change or share one without
        // affecting others.
        assertNotSame(Config.getCurrentDate(), Config.getCurrentDate());
        assertEquals("06/01/2025", Config.getCurrentDate().format(MONDAY));
        // The formatter's day/month/year output is the input shape convertTglIndo expects.
        assertEquals("06 Januari 2025", Config.convertTglIndo(Config.getCurrentDate().format(MONDAY)));

        // The default locale is global to the JVM, so it is saved here and restored in finally to
        // keep other tests unaffected.
        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.US);
            // An explicit Indonesian locale wins over the US default for day and month names.
            assertEquals("Senin, 06 Januari 2025 09:05", Config.tampilkanTanggalDanWaktu(MONDAY,
                    "EEEE, dd MMMM yyyy HH:mm", new Locale("in", "ID")));
            // A null locale falls back to the current default, here US, giving English names.
            assertEquals("Monday 06 January", Config.tampilkanTanggalDanWaktu(MONDAY, "EEEE dd MMMM", null));
            Locale.setDefault(new Locale("in", "ID"));
            // tampilkanHari takes no locale, so it follows the default set just above.
            assertEquals("Senin", Config.tampilkanHari(MONDAY));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void styledFontAddsOnlyMissingBodyTagsAndInsertsSizeAndColours() {
        // The font-face prefix that opens every expected result below.
        String style = "<style type=\"text/css\">@font-face {font-family: CustomFont;"
                + "src: url(\"file:///android_asset/fonts/SegoeUI-Regular.ttf\")}";
        // Input without body tags is wrapped in lowercase body tags after the style block.
        assertEquals(style + "body {font-family: CustomFont;font-size:14px;background-color:#fafafa;}</style>"
                + "<body><p>Doa</p></body>", Config.getStyledFont("<p>Doa</p>", "#fafafa", 14));
        // Upper-case BODY tags are recognised and kept as written, not wrapped a second time.
        assertEquals(style + "body {font-family: CustomFont;font-size:9px;background-color:red;}</style>"
                + "<BODY>x</BODY>", Config.getStyledFont("<BODY>x</BODY>", "red", 9));
        // Only the missing tag is added: here the opening tag.
        assertTrue(Config.getStyledFont("x</body>", "red", 9).endsWith("</style><body>x</body>"));
        // And here the closing tag.
        assertTrue(Config.getStyledFont("<body>x", "red", 9).endsWith("</style><body>x</body>"));

        // This variant writes spaces after the colons and puts the text colour before the
        // background colour.
        assertEquals(style + "body {font-family: CustomFont;font-size: 16px;color: #000;background-color: #fff;}"
                + "</style><body>a</body>", Config.getStyledFontWithTextColor("a", "#fff", 16, "#000"));
        assertTrue(Config.getStyledFontWithTextColor("<Body>a</Body>", "#fff", 16, "#000")
                .endsWith("</style><Body>a</Body>"));
    }

    @Test
    public void settingsAlertOpensLocationSettingsOrCancels() {
        // setup() runs the activity through its lifecycle so that the dialog can be shown on it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Config.showSettingsAlert(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.gps_settings), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.gps_failed), shadowOf(dialog).getMessage().toString());
        // The positive button must start the system location settings screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        Config.showSettingsAlert(activity);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog and starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void clearingAppDataEmptiesEverythingButLib() throws IOException {
        // The app's data directory is taken as the parent of its cache directory.
        File dataDir = app().getCacheDir().getParentFile();
        File lib = write(new File(dataDir, "lib/libx.so"), "so");
        File nested = write(new File(dataDir, "files/a/b.txt"), "b");
        File top = write(new File(dataDir, "top.txt"), "t");

        // lib is skipped, the other subtrees lose their files, and their directories remain.
        Config.clearApplicationData(app());

        assertTrue(lib.exists());
        assertFalse(nested.exists());
        assertFalse(top.exists());
        assertTrue(nested.getParentFile().isDirectory()); // directories stay, emptied

        // A file that does not exist reports false.
        assertFalse(Config.deleteFile(new File(dataDir, "missing.txt")));
        File tree = new File(dataDir, "tree");
        write(new File(tree, "x.txt"), "x");
        write(new File(tree, "sub/y.txt"), "y");
        // A directory reports true, but only its files go; the empty sub folder stays.
        assertTrue(Config.deleteFile(tree));
        assertArrayEquals(new String[]{"sub"}, tree.list());
        assertEquals(0, new File(tree, "sub").list().length);
    }

    @Test
    public void copyFileOverloadsCopyEveryByteAndCloseTheStreams() throws IOException {
        // 3000 bytes need three reads of a 1024-byte buffer: two full ones, then 952 bytes.
        byte[] data = new byte[3000]; // more than one 1024-byte buffer
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        // The overridden close methods set these flags, showing that copyFile closes both streams
        // itself.
        boolean[] closed = new boolean[2];
        InputStream in = new ByteArrayInputStream(data) {
            @Override public void close() { closed[0] = true; }
        };
        ByteArrayOutputStream out = new ByteArrayOutputStream() {
            @Override public void close() { closed[1] = true; }
        };
        FileHelper.copyFile(in, out);
        assertArrayEquals(data, out.toByteArray());
        assertTrue(closed[0] && closed[1]);

        File dir = app().getFilesDir();
        File from = new File(dir, "from.bin");
        Files.write(from.toPath(), data);
        // The target starts longer than the source, so the copy must replace it and not write over
        // its start.
        File to = write(new File(dir, "to.bin"), "z".repeat(5000));
        FileHelper.copyFile(from.getPath(), to.getPath());
        assertArrayEquals(data, Files.readAllBytes(to.toPath())); // longer old content truncated
        File copy = new File(dir, "copy.bin");
        FileHelper.copyFile(from, copy);
        assertArrayEquals(data, Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void parseSqlFileSkipsCommentsJoinsLinesAndSplitsOnSemicolons() throws IOException {
        // Mixes a line comment, a block comment spanning lines with a stray opener and a semicolon
        // inside it, a brace comment hiding a DROP, one-line comments and a blank line, so only
        // three statements are meant to survive.
        String sql = "-- header\n"
                + "CREATE TABLE t\n"
                + "  (id INT);\n"
                + "/* block\n"
                + "{ not a closer for /* }\n"
                + "still comment; */\n"
                + "{ brace\n"
                + "DROP TABLE t; }\n"
                + "/* one line */\n"
                + "{ one line }\n"
                + "\n"
                + "INSERT INTO t VALUES (1);INSERT INTO t\n"
                + "VALUES (2);\n";
        boolean[] closed = new boolean[1];
        Reader reader = new StringReader(sql) {
            @Override public void close() { closed[0] = true; super.close(); }
        };
        // Continued lines are joined with one space, statements on one line are split at each
        // semicolon, semicolons are dropped, and the leading space of the second entry is part of
        // the pinned output.
        String[] expected = {"CREATE TABLE t (id INT)", " INSERT INTO t VALUES (1)", "INSERT INTO t VALUES (2)"};
        assertArrayEquals(expected, FileHelper.parseSqlFile(reader));
        // The reader overload closes the reader it is given.
        assertTrue(closed[0]);

        File file = write(new File(app().getFilesDir(), "s.sql"), sql);
        // The path overload must parse the same text into the same statements.
        assertArrayEquals(expected, FileHelper.parseSqlFile(file.getPath()));
    }

    @Test
    public void isAppInstalledAsksThePackageManager() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.quran";
        // Registers the package with Robolectric's package manager, which isAppInstalled then
        // queries.
        shadowOf(app().getPackageManager()).installPackage(info);
        assertTrue(AboutPageUtils.isAppInstalled(app(), "com.example.quran"));
        assertFalse(AboutPageUtils.isAppInstalled(app(), "com.example.absent"));
    }

    @Test
    public void dividerIsDrawnUnderEachChildWithTheDrawablesHeight() {
        Context context = app();
        Resources real = context.getResources();
        int height = real.getDrawable(R.drawable.recycler_horizontal_divider).getIntrinsicHeight();
        assertEquals(2, height); // the divider png is 8x2
        List<Rect> drawn = new ArrayList<>();
        // Returns a drawable that records the bounds it is drawn with, and checks that only the
        // divider resource is requested.
        Resources recording = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override public Drawable getDrawable(int id) {
                assertEquals(R.drawable.recycler_horizontal_divider, id);
                return new ColorDrawable() {
                    @Override public int getIntrinsicHeight() { return height; }
                    @Override public void draw(Canvas canvas) { drawn.add(new Rect(getBounds())); }
                };
            }
        };
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // With left padding 10 and right padding 20 on a 200-wide list, each divider spans x from
        // 10 to 180.
        list.setPadding(10, 0, 20, 0);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                // Children are 50 high with a 5 bottom margin, so they sit at y 0, 55 and 110, and
                // their bottoms plus margin give divider tops of 55, 110 and 165, each 2 high.
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50);
                params.bottomMargin = 5;
                View view = new View(parent.getContext());
                view.setLayoutParams(params);
                return new RecyclerView.ViewHolder(view) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 3; }
        });
        // An exact 200×400 size leaves room for all three children (165 px), so all three are laid
        // out before drawing.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 400);
        assertEquals(3, list.getChildCount());

        // The decoration reads its drawable through the context it is built with, so this wrapper
        // hands it the recording resources.
        Context withRecording = new ContextWrapper(context) {
            @Override public Resources getResources() { return recording; }
        };
        // A bare Canvas is enough because the recording drawable stores bounds instead of
        // painting.
        new SimpleDividerItemDecoration(withRecording).onDrawOver(new Canvas(), list, new RecyclerView.State());

        // each divider starts at the child's bottom plus its bottom margin, within the padding
        assertEquals(Arrays.asList(new Rect(10, 55, 180, 57), new Rect(10, 110, 180, 112), new Rect(10, 165, 180, 167)),
                drawn);
    }

    @Test
    public void bookmarksLiveInTheCopiedDatabase() {
        DatabaseHelper db = new DatabaseHelper(app());
        // Must run before any bookmark call; afterwards the database file exists under the app's
        // database path.
        db.initializeDataBase();
        assertTrue(app().getDatabasePath("jhdb.sqlite").isFile());

        db.addBookmark("doa1", "doa");
        db.addBookmark("inf1", "infaq");
        // A repeated key is not merged: it adds a third row, id 3.
        db.addBookmark("doa1", "doa");
        assertTrue(db.checkIsBookmarked("inf1"));
        assertFalse(db.checkIsBookmarked("prog9"));

        // A second helper sees the earlier rows, so they are kept in the database file and not in
        // the helper.
        DatabaseHelper reopened = new DatabaseHelper(app()); // a screen opened later
        reopened.initializeDataBase();
        List<BookmarkModel> all = reopened.getAllBookmark();
        // getAllBookmark lists rows by id, newest first.
        assertEquals(Arrays.asList(3, 2, 1), ids(all));
        assertEquals("inf1", all.get(1).getChild_id());
        assertEquals("infaq", all.get(1).getField());

        // Deletes by child id, so both doa1 rows (ids 1 and 3) go and only id 2 remains.
        reopened.deleteBookmark("doa1"); // removes every row for that key
        assertFalse(reopened.checkIsBookmarked("doa1"));
        assertEquals(Collections.singletonList(2), ids(reopened.getAllBookmark()));
        reopened.deleteAllBookmark();
        assertTrue(reopened.getAllBookmark().isEmpty());
    }

    @Test
    public void anUpgradeKeepsTheSavedBookmarks() {
        File file = app().getDatabasePath("jhdb.sqlite");
        file.getParentFile().mkdirs();
        // Opening the file directly, before any DatabaseHelper, stands for data that an earlier
        // install left.
        SQLiteDatabase older = SQLiteDatabase.openOrCreateDatabase(file, null); // as version 3 left it
        older.execSQL("CREATE TABLE mark(id INTEGER PRIMARY KEY AUTOINCREMENT, childId TEXT, field TEXT)");
        older.execSQL("INSERT INTO mark (childId, field) VALUES ('doa1', 'doa'), ('inf1', 'infaq')");
        older.setVersion(3);
        older.close();

        DatabaseHelper db = new DatabaseHelper(app());
        db.initializeDataBase();
        List<BookmarkModel> all = db.getAllBookmark();
        assertEquals(2, all.size());
        // Rows come back newest first, so inf1 (id 2) precedes doa1.
        assertEquals("inf1", all.get(0).getChild_id());
        assertEquals("doa", all.get(1).getField());
    }

    /**
     * Reduces bookmarks to their ids so that order and content can be compared in one assertion.
     */
    private static List<Integer> ids(List<BookmarkModel> marks) {
        List<Integer> ids = new ArrayList<>();
        for (BookmarkModel mark : marks) ids.add(mark.getId());
        return ids;
    }

    /**
     * Creates missing parent directories and replaces any existing content with the UTF-8 text.
     */
    private static File write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }
}
