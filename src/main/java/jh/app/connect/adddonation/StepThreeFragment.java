/*
 * Shows the last step of a donation: the chosen amount, a two-digit unique code, their sum to
 * transfer, and the bank account to pay into, then closes the flow once the donor confirms.
 * onSelected reads the NEW_DONATUR preferences written by the previous step and the fragment
 * arguments, fills the views bound in onCreateView, and wires the copy buttons. onCompleteClicked
 * builds a dialog whose two buttons both finish the stepper, wipe those preferences and close the
 * activity. One of them first sends a WhatsApp confirmation message. onSelected must have run
 * before completion, because it sets settings, nominal and kodeUnik, which the dialog uses.
 */
package jh.app.connect.adddonation;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.FirebaseDatabase;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.net.URLEncoder;
import java.util.Objects;

import jh.app.connect.R;
import jh.app.connect.utils.Config;

public class StepThreeFragment extends Fragment implements BlockingStep {

    @BindView(R.id.txtJudul)
    TextView txtJudul;
    @BindView(R.id.txtJumlahBayar)
    TextView txtJumlahBayar;
    @BindView(R.id.txtBank)
    ImageView txtBank;
    @BindView(R.id.txtRek)
    TextView txtRek;
    @BindView(R.id.txtAn)
    TextView txtAn;
    @BindView(R.id.btnKonfirmasi)
    Button btnKonfirmasi;
    @BindView(R.id.btnSalinNominal)
    TextView btnSalinNominal;
    @BindView(R.id.btnSalinRekening)
    TextView btnSalinRekening;
    @BindView(R.id.txtJmlDonasi)
    TextView txtJmlDonasi;
    @BindView(R.id.txtKodeUnik)
    TextView txtKodeUnik;

    /**
     * Created anew by konfirmDialog on every completion attempt and shown by onCompleteClicked.
     */
    private Dialog dialog;
    FirebaseDatabase firebaseDatabase;
    SharedPreferences settings;
    String donaturId;
    String idInfaq;

    /**
     * Amount and code loaded from preferences in onSelected. Their sum is what the donor
     * transfers, what the copy button puts on the clipboard, and what the WhatsApp message
     * reports.
     */
    int nominal;
    int kodeUnik;


    public StepThreeFragment() {
        // Requires empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseDatabase = FirebaseDatabase.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.step_donation_three, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onSelected() {
        // Reloaded on every selection so that values written by the previous step just before
        // moving here are picked up. A missing key falls back to "" or 0.
        settings = getActivity().getSharedPreferences("NEW_DONATUR", 0);
        donaturId = settings.getString("ID_NEW_DONATUR", "");
        kodeUnik = settings.getInt("KODE_UNIK", 0);
        nominal = settings.getInt("NOMINAL", 0);

        txtJmlDonasi.setText(Config.formatRupiah(nominal));
        txtKodeUnik.setText(String.valueOf(kodeUnik));
        // For example, nominal 50000 plus kodeUnik 37 gives 50037. The final two characters of its
        // formatted text are wrapped in a font tag so they render in the accent color. Text of two
        // characters or fewer is shown unstyled.
        String formattedString = Config.formatRupiah(nominal + kodeUnik);

        String strKodeUnik = "";
        String strTotal = "";
        if (formattedString.length() > 2) {
            // Highlight the last two digits of the amount to pay
            strKodeUnik = formattedString.substring(formattedString.length() - 2);
            strTotal = formattedString.substring(0, formattedString.length() - 2);
            strTotal = strTotal + "<font color='#45BBC2'>" + strKodeUnik + "</font>";
            txtJumlahBayar.setText(HtmlCompat.fromHtml(strTotal, 0));
        } else {
            txtJumlahBayar.setText(formattedString);
        }


        txtJudul.setText(getArguments().getString("judul"));
        Drawable bank;
        // Bank names match without regard to case. Any other name shows the launcher icon instead
        // of a bank logo.
        if (getArguments().getString("bank").equalsIgnoreCase("bri")) {
            bank = ContextCompat.getDrawable(getActivity(), R.drawable.bri);
        } else if (getArguments().getString("bank").equalsIgnoreCase("bca")) {
            bank = ContextCompat.getDrawable(getActivity(), R.drawable.bca);
        } else if (getArguments().getString("bank").equalsIgnoreCase("mandiri")) {
            bank = ContextCompat.getDrawable(getActivity(), R.drawable.mandiri);
        } else if (getArguments().getString("bank").equalsIgnoreCase("bni")) {
            bank = ContextCompat.getDrawable(getActivity(), R.drawable.bni);
        } else {
            bank = ContextCompat.getDrawable(getActivity(), R.drawable.ic_launcher);
        }

        txtBank.setImageDrawable(bank);
        txtRek.setText(getArguments().getString("rek"));
        txtAn.setText(getArguments().getString("an"));
        idInfaq = getArguments().getString("infaqId");


        btnKonfirmasi.setVisibility(View.GONE);

        btnKonfirmasi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        btnSalinNominal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                // Copies the raw integer sum, such as 50037, rather than the formatted text, so it
                // pastes as plain digits. The toast shows the formatted text.
                clipboard.setPrimaryClip(ClipData.newPlainText("nominal", String.valueOf(nominal + kodeUnik)));

                Toast.makeText(getActivity(), txtJumlahBayar.getText().toString() + " telah di copy", Toast.LENGTH_SHORT).show();
            }
        });

        btnSalinRekening.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                // Copies whatever account text the view currently shows, which comes from the
                // "rek" argument.
                clipboard.setPrimaryClip(ClipData.newPlainText("rekening", txtRek.getText().toString()));

                Toast.makeText(getActivity(), txtRek.getText().toString() + " telah di copy", Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    public void onError(@NonNull VerificationError error) {
        if (error != null) {
            Toast.makeText(getActivity(), error.getErrorMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Nullable
    @Override
    public VerificationError verifyStep() {
        // This step has no input to check, so it never blocks completion.
        return null;
    }

    @Override
    public void onNextClicked(StepperLayout.OnNextClickedCallback callback) {

    }

    @Override
    public void onCompleteClicked(final StepperLayout.OnCompleteClickedCallback callback) {
        // konfirmDialog must run first because it is what creates the dialog that the next line
        // shows.
        konfirmDialog(callback);
        dialog.show();

    }

    @Override
    public void onBackClicked(StepperLayout.OnBackClickedCallback callback) {
        callback.goToPrevStep();
    }

    /**
     * The dialog is not cancelable, so back presses and outside taps cannot close it. Only its two
     * buttons end it, and both finish the donation.
     */
    void konfirmDialog(@NonNull final StepperLayout.OnCompleteClickedCallback callback) {
        dialog = new Dialog(getActivity(), R.style.CustomDialog);
        dialog.setContentView(R.layout.konfirmasi_layout);
        dialog.setCancelable(false);
        Button btnPhone = dialog.findViewById(R.id.btnPhone);
        Button btnOk = dialog.findViewById(R.id.btnOk);
        // Without a "nomorWa" argument the button keeps the text from the layout, and that text is
        // what openWhatsApp later receives as the number.
        if (!TextUtils.isEmpty(getArguments().getString("nomorWa"))) {
            btnPhone.setText(getArguments().getString("nomorWa"));

        }

        btnPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The message carries the amount and the code separately, not their sum, along
                // with the bank name and the account number from the arguments. The asterisks make
                // parts of it bold in WhatsApp.
                String text = "*Konfirmasi Pembayaran Infaq*\n"
                        + "Judul Infaq : "
                        + txtJudul.getText().toString() + "\n"
                        + "Nominal : "
                        + nominal + "\n"
                        + "Kode Unik : "
                        + kodeUnik + "\n"
                        + "Rekening : "
                        + getArguments().getString("bank") + "\n"
                        + "Nomor : "
                        + "*" + getArguments().getString("rek") + "*";
                String no = btnPhone.getText().toString();

                // openWhatsApp starts the chat without waiting for it, so the dialog is torn down
                // and the activity finished right after.
                openWhatsApp(no, text);

                dialog.dismiss();
                callback.complete();
                SharedPreferences.Editor editor = settings.edit();
                // Clearing every key in NEW_DONATUR removes the stored id, amount and code, so the
                // next donation starts from empty values and a new code is drawn.
                editor.clear();
                editor.commit();
                Objects.requireNonNull(getActivity()).finish();
                Toast.makeText(getActivity(), "Nama Donatur akan tampil setelah di verifikasi oleh Admin", Toast.LENGTH_LONG).show();
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Same ending as the phone button, just without sending a message.
                callback.complete();
                SharedPreferences.Editor editor = settings.edit();
                editor.clear();
                editor.commit();
                Objects.requireNonNull(getActivity()).finish();
                Toast.makeText(getActivity(), "Nama Donatur akan tampil setelah di verifikasi oleh Admin", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens the WhatsApp send link for the number with the message URL-encoded as UTF-8. The
     * intent is limited to the WhatsApp package. If no activity can handle it, nothing happens,
     * and any exception is only logged, so failures never reach the caller.
     */
    private void openWhatsApp(String number, String message) {
        try {
            PackageManager packageManager = getActivity().getPackageManager();
            Intent i = new Intent(Intent.ACTION_VIEW);
            String url = "https://api.whatsapp.com/send?phone=" + number + "&text=" + URLEncoder.encode(message, "UTF-8");

            i.setPackage("com.whatsapp");
            i.setData(Uri.parse(url));
            if (i.resolveActivity(packageManager) != null) {
                startActivity(i);
            }
        } catch (Exception e) {
            Log.e("ERROR WHATSAPP", e.toString());
        }
    }

}
