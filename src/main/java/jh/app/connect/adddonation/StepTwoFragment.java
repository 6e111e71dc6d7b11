/*
 * Lets the donor pick an amount with four preset buttons or a free-entry field, and stores it in
 * the NEW_DONATUR preferences for the next step. Every change goes through saveNominalInfaq, which
 * keeps the field and the stored NOMINAL in step. verifyStep blocks amounts under 10000. On Next,
 * updateDonaturNominal makes sure a donor key and a two-digit code exist and writes both values
 * under the chosen infaq in Firebase. The stepper then advances after a fixed two-second pause.
 */
package jh.app.connect.adddonation;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.util.Random;

import jh.app.connect.R;

public class StepTwoFragment extends Fragment implements BlockingStep {

    private static final String TAG = StepTwoFragment.class.getSimpleName();

    @BindView(R.id.txtJudul)
    TextView txtJudul;
    @BindView(R.id.btn10rb)
    RelativeLayout btn10rb;
    @BindView(R.id.btn20rb)
    RelativeLayout btn20rb;
    @BindView(R.id.btn50rb)
    RelativeLayout btn50rb;
    @BindView(R.id.btn100rb)
    RelativeLayout btn100rb;
    @BindView(R.id.txtNominalLain)
    EditText txtNominalLain;

    /**
     * The latest chosen amount, or 0 when the field cannot be parsed. verifyStep checks it.
     */
    int nominalInfaq;
    /**
     * A code below 10, including the default 0 for a missing key, means no code has been drawn
     * yet.
     */
    int kodeUnik;

    String donaturId;

    FirebaseDatabase firebaseDatabase;
    SharedPreferences settings;
    /** The amount field's watcher; each onSelected replaces it. */
    TextWatcher nominalWatcher;

    public StepTwoFragment() {
        // Requires empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseDatabase = FirebaseDatabase.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.step_donation_two, container, false);
        ButterKnife.bind(this, view);
        return view;

    }

    /**
     * commit writes synchronously, so the value is already stored when the next step reads NOMINAL
     * in its own onSelected.
     */
    void saveNominalInfaq(int nominal) {
        nominalInfaq = nominal;
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("NOMINAL", nominalInfaq);
        editor.commit();

    }

    @Nullable
    @Override
    public VerificationError verifyStep() {
        // For example, an empty field or "5000" leaves 0 or 5000 here and shows the error. "10000"
        // passes.
        if (nominalInfaq < 10000) {

            return new VerificationError("Pilih nominal infaq.");
        } else {
            return null;
        }
    }

    @Override
    public void onSelected() {
        settings = getActivity().getSharedPreferences("NEW_DONATUR", 0);
        donaturId = settings.getString("ID_NEW_DONATUR", "");
        kodeUnik = settings.getInt("KODE_UNIK", 0);
        txtJudul.setText(getArguments().getString("judul"));
        Log.e("StepTwo", ":" + donaturId);

        btn10rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the field text afterwards also fires the watcher, which parses the same
                // number and stores it again.
                saveNominalInfaq(10000);
                txtNominalLain.setText("10000");
            }
        });

        btn20rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveNominalInfaq(20000);
                txtNominalLain.setText("20000");
            }
        });

        btn50rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveNominalInfaq(50000);
                txtNominalLain.setText("50000");
            }
        });

        btn100rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveNominalInfaq(100000);
                txtNominalLain.setText("100000");

            }
        });

        // Removing the previous watcher before adding a new one keeps exactly one watcher on the
        // field, however often the step is selected.
        txtNominalLain.removeTextChangedListener(nominalWatcher);
        txtNominalLain.addTextChangedListener(nominalWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Non-numeric text, an empty field or a number beyond int range throws
                    // NumberFormatException, which stores 0 and so fails verifyStep.
                    saveNominalInfaq(Integer.parseInt(txtNominalLain.getText().toString()));
                } catch (NumberFormatException e) {
                    saveNominalInfaq(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    saveNominalInfaq(Integer.parseInt(txtNominalLain.getText().toString()));
                } catch (NumberFormatException e) {
                    saveNominalInfaq(0);
                }
            }
        });
    }

    @Override
    public void onError(@NonNull VerificationError error) {

    }

    @Override
    public void onNextClicked(final StepperLayout.OnNextClickedCallback callback) {
        callback.getStepperLayout().showProgress("Operation in progress, please wait...");
        // The Firebase writes are started without waiting for them. The stepper moves on after
        // 2000 ms whether or not they have finished or succeeded.
        updateDonaturNominal();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.goToNextStep();
                callback.getStepperLayout().hideProgress();
            }
        }, 2000L);


    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {

    }

    void updateDonaturNominal() {
        String infaqId = getArguments().getString("infaqId");

        final DatabaseReference donaturReference = firebaseDatabase.getReference("infaq_new").child("list_infaq").child(infaqId).child("list_donatur");

        // Reads back the stored amount, which saveNominalInfaq keeps equal to the last valid
        // input.
        nominalInfaq = settings.getInt("NOMINAL", 0);
        Log.e("NominalInfaq", ":" + nominalInfaq);

        if (TextUtils.isEmpty(donaturId)) {
            // Without a stored id, push creates a new unique child key under list_donatur to use
            // as this donor's node.
            donaturId = donaturReference.push().getKey();
        }
        // The code is drawn once and saved, so going back and pressing Next again reuses the same
        // code rather than changing the amount to pay.
        if (kodeUnik < 10) {
            kodeUnik = randomKode();
            SharedPreferences.Editor editor = settings.edit();
            editor.putInt("KODE_UNIK", kodeUnik);
            editor.commit();
        }
        // Both values go under infaq_new/list_infaq/<infaqId>/list_donatur/<donaturId>.
        donaturReference.child(donaturId).child("jumlahDonasi").setValue(nominalInfaq);
        donaturReference.child(donaturId).child("nomorUnik").setValue(kodeUnik);

    }

    public int randomKode() {
        // nextInt(90) returns 0 to 89, so the code is always 10 to 99. For example, 27 becomes 37.
        return new Random().nextInt(90) + 10;
    }

    @Override
    public void onBackClicked(StepperLayout.OnBackClickedCallback callback) {
        callback.goToPrevStep();
    }
}
