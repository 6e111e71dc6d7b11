/*
 * Drives one donation from start to finish on Robolectric. A campaign is written to a fresh
 * database, and its detail screen's donate button starts the three-step stepper. The test then
 * fills, rejects and passes each step through the stepper's own button bar. The helpers find a
 * step's view by its fragment type, the back and end buttons by their position in the stepper's
 * last child, and the step title in its first child. The donor record is read back under the id
 * the stepper keeps in shared preferences. The last checks show that closing clears those
 * preferences and adds no second donor.
 */
package jh.app.connect;

import static jh.app.connect.TestSupport.freshDatabase;
import static jh.app.connect.TestSupport.idle;
import static jh.app.connect.TestSupport.map;
import static jh.app.connect.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.stepstone.stepper.StepperLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

import jh.app.connect.activity.InfaqDescriptionActivityNew;
import jh.app.connect.adddonation.AddDonasiActivity;
import jh.app.connect.adddonation.StepOneFragment;
import jh.app.connect.adddonation.StepThreeFragment;
import jh.app.connect.adddonation.StepTwoFragment;
import jh.app.connect.models.InfaqDonaturModel;
import jh.app.connect.utils.Config;

/** Job J13: a donation in three steps, from the campaign's donate button to the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class DonationTest {
    /**
     * The stepper activity under test, built from the intent the donate button started. Every
     * helper below reads through it or through stepper, so none of them may run before both are
     * assigned.
     */
    AddDonasiActivity screen;
    StepperLayout stepper;

    /**
     * Scans the fragments attached to the activity and returns the view of the first one of the
     * given type. If that step is not attached, this fails with an AssertionError that names the
     * type.
     */
    View step(Class<? extends Fragment> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    Button button(int index) {
        // Treats the stepper's last child as its button bar. Index 0 is the back button, which the
        // test expects to be invisible on the first step. Index 1 is the end button, which moves
        // forward or, on the last step, confirms.
        return (Button) ((ViewGroup) stepper.getChildAt(stepper.getChildCount() - 1)).getChildAt(index);
    }

    String title() {
        // Reads the stepper's first child as the step title, for example "Donatur" on step one and
        // "Pembayaran" on step three.
        return ((TextView) stepper.getChildAt(0)).getText().toString();
    }

    /** Presses the end button; a step that writes shows its progress for two seconds. */
    void next() {
        button(1).performClick();
        idle();
        // Advancing the paused main looper by those two seconds lets any task posted with that
        // delay run before the next title check reads the step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Casts the found view to EditText, so an id that belongs to another kind of view throws a
     * ClassCastException here.
     */
    static void type(View step, int id, String text) {
        ((EditText) step.findViewById(id)).setText(text);
    }

    @Test
    public void donorAmountAndPaymentStepsWriteTheDonationAndClose() {
        // Campaign c1 carries the bank code "bca", the account number, the holder and the
        // confirmation number. Step three later expects the bca drawable and those texts, and the
        // closing dialog expects "08123".
        freshDatabase().getReference("infaq_new/list_infaq/c1").setValue(map("judul", "Renovasi Masjid", "deskripsi", "Renovasi",
                "rekBank", "bca", "rekNomor", "1234567", "rekAtasNama", "Yayasan Masjid",
                "nomorWaKonfirmasi", "08123", "deadline", "0d-mm-yyyy", "targetDana", 1000000));
        InfaqDescriptionActivityNew detail = Robolectric.buildActivity(InfaqDescriptionActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), InfaqDescriptionActivityNew.class).putExtra("infaqId", "c1")).setup().get();
        idle();
        detail.findViewById(R.id.btnInfaqSekarang).performClick();
        // The stepper is built from the intent the detail screen started, so it receives whatever
        // extras the donate button put there.
        screen = Robolectric.buildActivity(AddDonasiActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        idle();
        stepper = screen.findViewById(R.id.stepperLayout);
        assertEquals("Renovasi Masjid", screen.getSupportActionBar().getTitle());

        // step one: the name, then the phone, may not be empty
        View one = step(StepOneFragment.class);
        assertEquals("Donatur", title());
        assertEquals("Renovasi Masjid", ((TextView) one.findViewById(R.id.txtJudul)).getText().toString());
        assertEquals(View.INVISIBLE, button(0).getVisibility());
        // An empty form is stopped at the name first: its input shows the error and the same text
        // appears as a toast, while the title stays "Donatur".
        next();
        assertEquals("Donatur", title());
        assertEquals("Tidak boleh kosong.", ((TextInputLayout) one.findViewById(R.id.wrapNamaDonatur)).getError().toString());
        assertEquals("Tidak boleh kosong.", ShadowToast.getTextOfLatestToast());
        type(one, R.id.txtNamaDonatur, "Ali");
        next();
        assertEquals("Donatur", title());
        assertEquals("Tidak boleh kosong.", ((TextInputLayout) one.findViewById(R.id.wrapNoTelp)).getError().toString());
        // With the name filled in, its error is cleared and the phone error appears instead, so
        // the fields are checked one at a time in order.
        assertNull(((TextInputLayout) one.findViewById(R.id.wrapNamaDonatur)).getError());
        // Turning the switch on reveals the message field, which is typed into next and later read
        // back as the donor's pesan.
        one.findViewById(R.id.simpleSwitch).performClick();
        assertEquals(View.VISIBLE, one.findViewById(R.id.wrapPesan).getVisibility());
        type(one, R.id.txtNoTelp, "0811");
        type(one, R.id.txtPesan, "Semoga berkah");
        next();
        assertEquals("Nominal Infaq", title());

        // The stepper keeps the new donor's key in the NEW_DONATUR preferences, and donor() reads
        // the record under c1's list_donatur with that key.
        SharedPreferences prefs = screen.getSharedPreferences("NEW_DONATUR", Context.MODE_PRIVATE);
        String donorId = prefs.getString("ID_NEW_DONATUR", "");
        InfaqDonaturModel donor = donor(donorId);
        assertEquals("Ali", donor.getNamaDonatur());
        assertEquals("0811", donor.getNoTelp());
        assertEquals("Semoga berkah", donor.getPesan());
        // A new donor starts with status 0, the status the campaign list leaves out of its totals,
        // and with today's date in the app's own format.
        assertEquals(0, donor.getStatus());
        assertEquals(Config.getCurrentDate().format(new Date()), donor.getTimestamp());

        // back to step one keeps what was typed; passing it again rewrites the same donor
        button(0).performClick();
        idle();
        assertEquals("Ali", ((EditText) one.findViewById(R.id.txtNamaDonatur)).getText().toString());
        next();
        // Going back and passing step one again still leaves one child under list_donatur, so the
        // second pass rewrites the stored key instead of adding a record.
        assertEquals(1, count(read("infaq_new/list_infaq/c1/list_donatur").getChildren()));

        // step two: at least 10000, from a button or typed
        View two = step(StepTwoFragment.class);
        // Pressing next with no amount chosen keeps step two and shows "Pilih nominal infaq." as a
        // toast.
        next();
        assertEquals("Nominal Infaq", title());
        assertEquals("Pilih nominal infaq.", ShadowToast.getTextOfLatestToast());
        // A preset button writes its amount into the same field used for typing, so a preset and a
        // typed amount go through one check.
        two.findViewById(R.id.btn20rb).performClick();
        assertEquals("20000", ((EditText) two.findViewById(R.id.txtNominalLain)).getText().toString());
        // 9999 is one below the 10000 minimum, so the step stays on "Nominal Infaq".
        type(two, R.id.txtNominalLain, "9999");
        next();
        assertEquals("Nominal Infaq", title());
        type(two, R.id.txtNominalLain, "75000");
        next();
        assertEquals("Pembayaran", title());
        // The unique code is kept in preferences as KODE_UNIK and must lie between 10 and 99. The
        // default of 0 would fail that range if it were never written.
        int code = prefs.getInt("KODE_UNIK", 0);
        assertTrue(code >= 10 && code <= 99);
        donor = donor(donorId);
        assertEquals(75000L, donor.getJumlahDonasi());
        assertEquals(code, donor.getNomorUnik());
        // The name survives step two's write, so saving the amount and code updates the donor
        // without erasing step one's fields.
        assertEquals("Ali", donor.getNamaDonatur());

        // step three: amount, code, total, the account, copy buttons and the confirmation
        View three = step(StepThreeFragment.class);
        assertEquals(Config.formatRupiah(75000), ((TextView) three.findViewById(R.id.txtJmlDonasi)).getText().toString());
        assertEquals(String.valueOf(code), ((TextView) three.findViewById(R.id.txtKodeUnik)).getText().toString());
        // The amount to pay is the amount plus the code, for example 75000 plus a code of 42 gives
        // 75042, shown in rupiah format.
        assertEquals(Config.formatRupiah(75000 + code), ((TextView) three.findViewById(R.id.txtJumlahBayar)).getText().toString());
        assertEquals(R.drawable.bca, shadowOf(((ImageView) three.findViewById(R.id.txtBank)).getDrawable()).getCreatedFromResId());
        assertEquals("1234567", ((TextView) three.findViewById(R.id.txtRek)).getText().toString());
        assertEquals("Yayasan Masjid", ((TextView) three.findViewById(R.id.txtAn)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        three.findViewById(R.id.btnSalinNominal).performClick();
        // The copy button puts the plain digits of the total on the clipboard, not the formatted
        // rupiah text.
        assertEquals(String.valueOf(75000 + code), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        three.findViewById(R.id.btnSalinRekening).performClick();
        assertEquals("1234567", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals("Konfirmasi Pembayaran", button(1).getText().toString());
        button(1).performClick();
        idle();
        // On the last step the end button opens a dialog whose phone button shows the campaign's
        // confirmation number.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("08123", ((Button) dialog.findViewById(R.id.btnPhone)).getText().toString());
        assertFalse(screen.isFinishing());
        // Pressing OK finishes the activity and empties the NEW_DONATUR preferences. The donor
        // count stays at one, so confirming writes no extra record.
        dialog.findViewById(R.id.btnOk).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(1, count(read("infaq_new/list_infaq/c1/list_donatur").getChildren()));
    }

    /**
     * Reads one donor of campaign c1 by key and maps the stored fields onto InfaqDonaturModel.
     */
    static InfaqDonaturModel donor(String id) {
        return read("infaq_new/list_infaq/c1/list_donatur/" + id).getValue(InfaqDonaturModel.class);
    }

    /**
     * Iterable has no size, so the count is taken by walking the items once.
     */
    static int count(Iterable<?> items) {
        int n = 0;
        for (Object item : items) n++;
        return n;
    }
}
