/*
 * Checks the infaq campaign screens against one fixed database written before each test. It covers
 * the campaign list with its totals, days left, progress and title filter, and the detail screen
 * with its header, three tabs and donate intent. It also covers the report and donor tabs with
 * their row adapters, the report detail screen, and database listeners that live only as long as
 * the detail screen. Screens are built with Robolectric, and idle() is called after setup so
 * database callbacks have arrived before views are read. page() switches the view pager and then
 * finds that tab's fragment by type.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import jh.app.connect.activity.InfaqActivity;
import jh.app.connect.activity.InfaqDescriptionActivityNew;
import jh.app.connect.activity.InfaqLaporanActivity;
import jh.app.connect.adapter.InfaqDonaturAdapter;
import jh.app.connect.adapter.InfaqLaporanAdapter;
import jh.app.connect.adddonation.AddDonasiActivity;
import jh.app.connect.fragment.FragmentInfaqDonatur;
import jh.app.connect.fragment.FragmentInfaqLaporan;
import jh.app.connect.models.InfaqDonaturModel;
import jh.app.connect.models.InfaqLaporanModel;
import jh.app.connect.utils.Config;

/** Jobs J7 to J12: the infaq campaigns, their detail tabs, reports and donors. */
@RunWith(RobolectricTestRunner.class)
public class InfaqTest {
    /**
     * A fresh database for each test. A test may change it before opening a screen, as the
     * large-total test does with c2.
     */
    FirebaseDatabase db;

    /** Two campaigns: c1 with verified and unverified donors and three reports, c2 with none. */
    @Before
    public void setUp() {
        db = freshDatabase();
        // The deadline is formatted dd-MM-yyyy, ten days after the current clock, so the days-left
        // text does not depend on when the test runs. The list expects "9" for it.
        String inTenDays = new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(10)));
        // In c1, the status-1 donors Ali (200000) and Citra (50000) sum to 250000, and Budi's
        // status 0 is left out. Against the 1000000 target that gives progress 25. Reports l2 and
        // l3 share a day and l1 is earlier. c2 has neither donors nor reports.
        db.getReference("infaq_new/list_infaq").setValue(map(
                "c1", map("judul", "Renovasi Masjid", "deskripsi", "<p>Bantu renovasi</p>", "rekBank", "BCA",
                        "rekNomor", "1234567", "rekAtasNama", "Yayasan Masjid", "rekInfo", "Kode bank 014",
                        "nomorWaKonfirmasi", "08123", "deadline", inTenDays, "targetDana", 1000000,
                        "list_donatur", map(
                                "n1", map("namaDonatur", "Ali", "jumlahDonasi", 200000, "status", 1, "timestamp", "01/03/2024", "pesan", "Semoga berkah"),
                                "n2", map("namaDonatur", "Budi", "jumlahDonasi", 50000, "status", 0, "timestamp", "07/03/2024"),
                                "n3", map("namaDonatur", "Citra", "jumlahDonasi", 50000, "status", 1, "timestamp", "05/03/2024", "pesan", "")),
                        "laporan", map(
                                "l1", map("jenisLaporan", "progres", "deskripsiLaporan", "Pengecoran", "timestamp", "01/03/2024"),
                                "l2", map("jenisLaporan", "pencairan", "jumlahDana", 150000, "timestamp", "10/03/2024"),
                                "l3", map("jenisLaporan", "progres", "deskripsiLaporan", "Pemasangan atap", "timestamp", "10/03/2024",
                                        "gambar", "file:///android_asset/none.jpg"))),
                "c2", map("judul", "Beasiswa Santri", "deskripsi", "Beasiswa", "rekBank", "Syariah", "rekNomor", "999",
                        "rekAtasNama", "Pesantren", "rekInfo", "-", "deadline", "0d-mm-yyyy", "targetDana", 500000)));
    }

    /**
     * Returns the resource id a drawable was created from, which tells which image resource a view
     * was given.
     */
    static int resourceOf(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Opens the detail screen with the campaign key in the infaqId extra, runs setup, and idles so
     * the campaign's data has been delivered.
     */
    InfaqDescriptionActivityNew detail(String infaqId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfaqDescriptionActivityNew.class).putExtra("infaqId", infaqId);
        InfaqDescriptionActivityNew screen = Robolectric.buildActivity(InfaqDescriptionActivityNew.class, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * Setting the current page makes the pager attach that tab's fragment, which the loop then
     * finds by type. A fragment that is still not attached fails with an AssertionError naming the
     * type.
     */
    static <T extends Fragment> T page(InfaqDescriptionActivityNew screen, int position, Class<T> type) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(position);
        idle();
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void campaignListCountsVerifiedDonationsAndFiltersByTitle() {
        InfaqActivity screen = Robolectric.setupActivity(InfaqActivity.class);
        idle();
        assertEquals("Infaq", screen.getSupportActionBar().getTitle());
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Renovasi Masjid", "Beasiswa Santri"), texts(list, R.id.txtTitle));
        assertEquals(Arrays.asList(Config.formatRupiah(250000), Config.formatRupiah(0)), texts(list, R.id.txtTotal));
        // A deadline ten days ahead shows as 9 days left, one fewer than the days added. c2's
        // stored deadline string shows "∞".
        assertEquals(Arrays.asList("9", "∞"), texts(list, R.id.txtSisaHari));
        assertEquals(25, ((ProgressBar) row(list, 0).findViewById(R.id.progressBar)).getProgress());
        assertEquals(0, ((ProgressBar) row(list, 1).findViewById(R.id.progressBar)).getProgress());

        ((Filterable) list.getAdapter()).getFilter().filter("santri");
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("Beasiswa Santri"), texts(list, R.id.txtTitle));
        // Clicking the only filtered row opens the detail screen for c2, so a row maps to its
        // filtered item, not its original position.
        row(list, 0).findViewById(R.id.cardView).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(InfaqDescriptionActivityNew.class.getName(), opened.getComponent().getClassName());
        assertEquals("c2", opened.getStringExtra("infaqId"));
    }

    @Test
    public void aCampaignWithoutATargetAndATotalPastTwoBillionShowAsStored() {
        // c2 gets a target of 0 and two verified donations: 2500000000 plus 500000000 gives
        // 3000000000. That is above an int's 2147483647, and the expected text is the exact sum.
        // With a zero target both the list and the detail screen expect progress 0.
        db.getReference("infaq_new/list_infaq/c2").updateChildren(map("targetDana", 0, "list_donatur", map(
                "n1", map("namaDonatur", "Ali", "jumlahDonasi", 2500000000L, "status", 1, "timestamp", "01/03/2024"),
                "n2", map("namaDonatur", "Budi", "jumlahDonasi", 500000000L, "status", 1, "timestamp", "02/03/2024"))));
        InfaqActivity screen = Robolectric.setupActivity(InfaqActivity.class);
        idle();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("Rp3.000.000.000,00", texts(list, R.id.txtTotal).get(1));
        assertEquals(0, ((ProgressBar) row(list, 1).findViewById(R.id.progressBar)).getProgress());

        InfaqDescriptionActivityNew detail = detail("c2");
        assertEquals("Rp3.000.000.000,00", text(detail.getWindow().getDecorView(), R.id.txtTerkumpul));
        assertEquals(0, ((ProgressBar) detail.findViewById(R.id.progressBar)).getProgress());
    }

    @Test
    public void campaignDetailShowsTotalsTabsAndTheDonateButton() {
        InfaqDescriptionActivityNew screen = detail("c1");
        View root = screen.getWindow().getDecorView();
        assertEquals("Renovasi Masjid", text(root, R.id.txtTitle));
        assertEquals(Config.formatRupiah(250000), text(root, R.id.txtTerkumpul));
        // "2" counts only the status-1 donors of c1; Budi is not included.
        assertEquals("2", text(root, R.id.txtJumlahDonatur));
        assertEquals(25, ((ProgressBar) screen.findViewById(R.id.progressBar)).getProgress());

        TabLayout tabs = screen.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        String[] names = {"Tentang", "Laporan", "Donatur"};
        int[] icons = {R.drawable.ic_info_outline_black_24dp, R.drawable.ic_poll_black_24dp, R.drawable.ic_people_black_24dp};
        for (int i = 0; i < 3; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(names[i], text(tab, R.id.textTab));
            assertEquals(icons[i], resourceOf(((ImageView) tab.findViewById(R.id.iconTab)).getDrawable()));
        }
        // The report tab's badge shows the number of reports, 3. The donor tab's badge is hidden
        // altogether.
        assertEquals("3", text(tabs.getTabAt(1).getCustomView(), R.id.textCount));
        assertEquals(View.GONE, tabs.getTabAt(2).getCustomView().findViewById(R.id.textCount).getVisibility());

        // The donate intent carries the campaign key, title, bank, account, holder and
        // confirmation number, the extras the stepper screen starts from.
        screen.findViewById(R.id.btnInfaqSekarang).performClick();
        Intent donate = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddDonasiActivity.class.getName(), donate.getComponent().getClassName());
        assertEquals("c1", donate.getStringExtra("infaqId"));
        assertEquals("Renovasi Masjid", donate.getStringExtra("judul"));
        assertEquals("BCA", donate.getStringExtra("bank"));
        assertEquals("1234567", donate.getStringExtra("rek"));
        assertEquals("Yayasan Masjid", donate.getStringExtra("an"));
        assertEquals("08123", donate.getStringExtra("nomorWa"));
    }

    @Test
    public void tentangTabShowsTheBankLogoAccountAndDescription() {
        InfaqDescriptionActivityNew screen = detail("c1");
        View root = screen.getWindow().getDecorView();
        // The stored bank "BCA" maps to the bca drawable, as the lower-case "bca" does in the
        // donation test, so the bank match ignores case. c2's "Syariah" falls back to ic_launcher.
        assertEquals(R.drawable.bca, resourceOf(((ImageView) root.findViewById(R.id.txtBank)).getDrawable()));
        assertEquals("Rek. 1234567", text(root, R.id.txtRek));
        assertEquals("An. Yayasan Masjid", text(root, R.id.txtAn));
        assertEquals("Kode bank 014", text(root, R.id.txtInfo));
        WebView web = root.findViewById(R.id.webview);
        // The description HTML is wrapped in a body element and loaded with the android_asset base
        // URL.
        assertEquals("file:///android_asset/", shadowOf(web).getLastLoadDataWithBaseURL().baseUrl);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body><p>Bantu renovasi</p></body>"));

        View other = detail("c2").getWindow().getDecorView();
        assertEquals(R.drawable.ic_launcher, resourceOf(((ImageView) other.findViewById(R.id.txtBank)).getDrawable()));
    }

    @Test
    public void laporanTabListsReportsNewestFirstOnATimeline() {
        InfaqDescriptionActivityNew screen = detail("c1");
        RecyclerView list = page(screen, 1, FragmentInfaqLaporan.class).getView().findViewById(R.id.recyclerView);
        // Reports are newest first. l2 and l3 share a day, so their order between themselves is
        // not fixed by this data.
        assertEquals(Arrays.asList("10 Maret 2024", "10 Maret 2024", "01 Maret 2024"), texts(list, R.id.txtTanggal));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.txtTanggal).getVisibility());
        // The second row's date is hidden because it falls on the same day as the row above.
        // INVISIBLE keeps the space the date takes.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.txtTanggal).getVisibility());
        // Timeline segments: the first row gets the top piece, the last row the bottom piece, and
        // every row between them the middle piece.
        int[] segments = {R.drawable.line_bg_top, R.drawable.line_bg_middle, R.drawable.line_bg_bottom};
        for (int i = 0; i < 3; i++) {
            assertEquals(segments[i], resourceOf(row(list, i).findViewById(R.id.item_line).getBackground()));
        }

        // Because l2 and l3 can come in either order, the disbursement row is found by its
        // "Pencairan Dana" subtitle.
        int pencairan = text(row(list, 0), R.id.item_subtitle).equals("Pencairan Dana") ? 0 : 1;
        View disbursement = row(list, pencairan);
        // A disbursement row shows the amount as its title and has neither a "more" button nor a
        // thumbnail.
        assertEquals(Config.formatRupiah(150000), text(disbursement, R.id.item_title));
        assertEquals(View.GONE, disbursement.findViewById(R.id.btnSelengkapnya).getVisibility());
        assertEquals(View.GONE, disbursement.findViewById(R.id.imgThumbnail).getVisibility());

        // The oldest row, l1, is a progress report: its description is the title and its subtitle
        // is hidden. Its button opens the report screen with both the campaign key and the report
        // key.
        View report = row(list, 2);
        assertEquals("Pengecoran", text(report, R.id.item_title));
        assertEquals(View.GONE, report.findViewById(R.id.item_subtitle).getVisibility());
        report.findViewById(R.id.btnSelengkapnya).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(InfaqLaporanActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("c1", opened.getStringExtra("idInfaq"));
        assertEquals("l1", opened.getStringExtra("laporanId"));
    }

    @Test
    public void theCampaignScreenAndItsTabsListenOnlyWhileOpen() {
        ActivityController<InfaqDescriptionActivityNew> controller = Robolectric.buildActivity(InfaqDescriptionActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), InfaqDescriptionActivityNew.class).putExtra("infaqId", "c1")).setup();
        idle();
        // Counts the active listeners once the screen is open. A pause and resume must leave the
        // same count, so resuming adds no duplicate listeners. The donor tab is opened so its
        // listener is attached too, and a full teardown must bring the count to zero.
        int open = listening();
        controller.pause().resume();
        idle();
        assertEquals(open, listening());
        page(controller.get(), 2, FragmentInfaqDonatur.class);
        controller.pause().stop().destroy();
        assertEquals(0, listening());
    }

    /**
     * Builds a report with only a type, a timestamp and an image set, which is all the adapter's
     * date, subtitle and thumbnail choices need here.
     */
    static InfaqLaporanModel laporan(String jenis, String timestamp, String gambar) {
        InfaqLaporanModel model = new InfaqLaporanModel();
        model.setJenisLaporan(jenis);
        model.setTimestamp(timestamp);
        model.setGambar(gambar);
        return model;
    }

    /**
     * Builds a donor with only a timestamp, enough to test whether the date is shown or hidden.
     */
    static InfaqDonaturModel donatur(String timestamp) {
        InfaqDonaturModel model = new InfaqDonaturModel();
        model.setTimestamp(timestamp);
        return model;
    }

    @Test
    public void aReusedReportOrDonorRowShowsWhatItsNewRowNeeds() {
        InfaqActivity screen = Robolectric.setupActivity(InfaqActivity.class);
        FrameLayout parent = new FrameLayout(screen);
        // Three reports: a disbursement without an image, a progress report on the same day, and
        // an earlier progress report with an image.
        InfaqLaporanAdapter reports = new InfaqLaporanAdapter(screen, Arrays.asList(laporan("pencairan", "10/03/2024", ""),
                laporan("progres", "10/03/2024", ""), laporan("progres", "01/03/2024", "file:///android_asset/none.jpg")));
        // One holder is bound again and again, as a RecyclerView reuses a row, so each bind must
        // set every visibility rather than rely on the previous one.
        InfaqLaporanAdapter.MyViewHolder report = reports.createViewHolder(parent, reports.getItemViewType(1));
        reports.bindViewHolder(report, 1); // the same day as the row above, and no subtitle
        // Row 1 hid its date as a same-day row and had no subtitle. Rebinding the holder to row 0
        // must show both again.
        reports.bindViewHolder(report, 0);
        assertEquals(View.VISIBLE, report.itemView.findViewById(R.id.txtTanggal).getVisibility());
        assertEquals(View.VISIBLE, report.itemView.findViewById(R.id.item_subtitle).getVisibility());
        // The holder last showed a disbursement, which hides the button and thumbnail. Row 2 is a
        // progress report with an image, so both must come back.
        reports.bindViewHolder(report, 2); // after a disbursement without an image
        assertEquals(View.VISIBLE, report.itemView.findViewById(R.id.btnSelengkapnya).getVisibility());
        assertEquals(View.VISIBLE, report.itemView.findViewById(R.id.imgThumbnail).getVisibility());

        // Two donors on the same day, then an earlier one. Row 1 hides its date and row 2, a new
        // day, must show it again in the same holder.
        InfaqDonaturAdapter donors = new InfaqDonaturAdapter(screen, Arrays.asList(donatur("05/03/2024"), donatur("05/03/2024"), donatur("01/03/2024")));
        InfaqDonaturAdapter.MyViewHolder donor = donors.createViewHolder(parent, donors.getItemViewType(1));
        donors.bindViewHolder(donor, 1);
        assertEquals(View.INVISIBLE, donor.itemView.findViewById(R.id.txtTanggal).getVisibility());
        donors.bindViewHolder(donor, 2);
        assertEquals(View.VISIBLE, donor.itemView.findViewById(R.id.txtTanggal).getVisibility());
    }

    /**
     * Opens the report screen for campaign c1 and the given report key, then idles so the report
     * has loaded.
     */
    InfaqLaporanActivity report(String laporanId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfaqLaporanActivity.class)
                .putExtra("idInfaq", "c1").putExtra("laporanId", laporanId);
        InfaqLaporanActivity screen = Robolectric.buildActivity(InfaqLaporanActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    @Test
    public void reportDetailShowsDateDescriptionAmountAndImage() {
        InfaqLaporanActivity disbursement = report("l2");
        // The disbursement l2 shows its date in long form and its amount, and hides the image
        // because none is stored.
        assertEquals("10 Maret 2024", ((TextView) disbursement.findViewById(R.id.txtTanggal)).getText().toString());
        assertEquals(Config.formatRupiah(150000), ((TextView) disbursement.findViewById(R.id.txtTotal)).getText().toString());
        assertEquals(View.GONE, disbursement.findViewById(R.id.imgThumbnail).getVisibility());

        // The progress report l3 shows its description and its stored image, and hides the amount
        // field.
        InfaqLaporanActivity progress = report("l3");
        assertEquals("Pemasangan atap", ((TextView) progress.findViewById(R.id.txtDeskripsi)).getText().toString());
        assertEquals(View.GONE, progress.findViewById(R.id.txtTotal).getVisibility());
        assertEquals(View.VISIBLE, progress.findViewById(R.id.imgThumbnail).getVisibility());
    }

    @Test
    public void donaturTabListsVerifiedDonorsNewestFirst() {
        InfaqDescriptionActivityNew screen = detail("c1");
        RecyclerView list = page(screen, 2, FragmentInfaqDonatur.class).getView().findViewById(R.id.recyclerView);
        // Only the status-1 donors, Citra and Ali, are listed, newest first. Budi (status 0) does
        // not appear.
        assertEquals(Arrays.asList("Citra", "Ali"), texts(list, R.id.item_subtitle));
        assertEquals(Arrays.asList(Config.formatRupiah(50000), Config.formatRupiah(200000)), texts(list, R.id.item_title));
        assertEquals(Arrays.asList("05 Maret 2024", "01 Maret 2024"), texts(list, R.id.txtTanggal));
        // Citra's empty message hides the message block, while Ali's non-empty message shows it
        // with its text.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layPesan).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.layPesan).getVisibility());
        assertEquals("Semoga berkah", text(row(list, 1), R.id.txtPesan));
    }
}
