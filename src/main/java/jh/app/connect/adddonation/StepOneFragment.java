/*
 * First step of the donation flow: it collects the donor's name, phone number and an optional
 * message. Next is allowed only when the name and phone are not empty. It then writes a donor
 * record under infaq_new/list_infaq/<infaqId>/list_donatur in the Firebase Realtime Database. The
 * donor key is kept in the "NEW_DONATUR" preferences, so a second pass through this step rewrites
 * the same record instead of adding another. The stepper moves on two seconds after the write is
 * issued.
 */
package jh.app.connect.adddonation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.IgnoreExtraProperties;
import com.stepstone.stepper.BlockingStep;
import com.stepstone.stepper.StepperLayout;
import com.stepstone.stepper.VerificationError;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jh.app.connect.R;
import jh.app.connect.utils.Config;

/**
 * As a BlockingStep, the stepper does not advance by itself; onNextClicked must call goToNextStep
 * on its callback.
 */
public class StepOneFragment extends Fragment implements BlockingStep {

    @BindView(R.id.txtJudul)
    TextView txtJudul;
    @BindView(R.id.wrapNamaDonatur)
    TextInputLayout wrapNamaDonatur;
    @BindView(R.id.txtNamaDonatur)
    EditText txtNamaDonatur;
    @BindView(R.id.wrapNoTelp)
    TextInputLayout wrapNoTelp;
    @BindView(R.id.txtNoTelp)
    EditText txtNoTelp;
    @BindView(R.id.simpleSwitch)
    Switch simpleSwitch;
    @BindView(R.id.pesanInfo)
    TextView pesanInfo;
    @BindView(R.id.wrapPesan)
    TextInputLayout wrapPesan;
    @BindView(R.id.txtPesan)
    EditText txtPesan;

    SharedPreferences settings;
    String donaturId;

    FirebaseDatabase firebaseDatabase;

    int kodeUnik, nominalInfaq;

    public StepOneFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The database handle is obtained once per fragment instance and reused by addDonatur.
        firebaseDatabase= FirebaseDatabase.getInstance(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.step_donation_one, container , false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public VerificationError verifyStep() {

        // The name is checked first. When both fields are empty, only the name field shows an
        // error in this pass.
        if(TextUtils.isEmpty(txtNamaDonatur.getText().toString())){
            wrapNamaDonatur.setError("Tidak boleh kosong.");
            return new VerificationError("Tidak boleh kosong.");
        }

        else if(TextUtils.isEmpty(txtNoTelp.getText().toString())){
            wrapNoTelp.setError("Tidak boleh kosong.");
            return new VerificationError("Tidak boleh kosong.");
        }
        // Returning null means verification passed, and the stepper goes on to onNextClicked.
        return null;
    }

    @Override
    public void onSelected() {
        // onSelected must run before onNextClicked, because addDonatur uses settings and
        // donaturId. An empty ID means no donor record has been saved yet.
        settings= getActivity().getSharedPreferences("NEW_DONATUR", 0);
        donaturId = settings.getString("ID_NEW_DONATUR", "");
        kodeUnik = settings.getInt("KODE_UNIK", 0);
        nominalInfaq= settings.getInt("NOMINAL", 0);

        txtJudul.setText(getArguments().getString("judul"));

        // Registered again on every selection, which replaces the previous listener. The message
        // field and its info text are shown only while the switch is on.
        simpleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(simpleSwitch.isChecked()) {
                    wrapPesan.setVisibility(View.VISIBLE);
                    pesanInfo.setVisibility(View.VISIBLE);

                }
                else {
                    wrapPesan.setVisibility(View.GONE);
                    pesanInfo.setVisibility(View.GONE);

                }
            }
        });

    }

    @Override
    public void onError(VerificationError error) {
        //handled the error if verification fails: a field filled in since loses its error

        if(!TextUtils.isEmpty(txtNamaDonatur.getText().toString())) {wrapNamaDonatur.setError(null);
        }
        if(!TextUtils.isEmpty(txtNoTelp.getText().toString())) {wrapNoTelp.setError(null);}
    }

    @Override
    public void onNextClicked(StepperLayout.OnNextClickedCallback callback) {
        //save to firebase
        callback.getStepperLayout().showProgress("Operation in progress, please wait...");


        String noTelp = txtNoTelp.getText().toString();
        String nama = txtNamaDonatur.getText().toString();
        // Read even when the switch is off and the field is hidden, so text typed earlier is still
        // saved.
        String pesan = txtPesan.getText().toString();

        // infaqId comes from the arguments Bundle filled by MyStepperAdapter.
        addDonatur(nama,noTelp,pesan,getArguments().getString("infaqId"),callback);
    }

    @Override
    public void onCompleteClicked(StepperLayout.OnCompleteClickedCallback callback) {
        
    }

    @Override
    public void onBackClicked(StepperLayout.OnBackClickedCallback callback) {

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
    }

    @Override
    public void onDetach() {

        super.onDetach();
    }

    void addDonatur(String namaDonatur,String noTelp,String pesan, String infaqId,StepperLayout.OnNextClickedCallback callback) {

        DatabaseReference donaturReference = firebaseDatabase.getReference("infaq_new").child("list_infaq").child(infaqId).child("list_donatur");

        // push().getKey() makes a new unique key on every call, but the key is used only when no
        // donor ID is stored yet.
        String key = donaturReference.push().getKey();

        // On the first submission the stored ID is empty, so the fresh key is adopted. Later
        // submissions keep the old ID and overwrite that same child.
        if(TextUtils.isEmpty(donaturId))
        {
            donaturId=key;
        }

        SharedPreferences.Editor editor = settings.edit();
        editor.putString("ID_NEW_DONATUR", donaturId);
        // commit writes synchronously, so the ID is saved before the database write is started.
        editor.commit();


        Date now = new Date();
        // Config.getCurrentDate() supplies the formatter that turns the current time into the
        // stored timestamp string.
        String timestamp = Config.getCurrentDate().format(now);

        // A new donor record always starts with status 0.
        PostDonatur postDonatur= new PostDonatur(namaDonatur,noTelp,pesan,0,timestamp);
        Map<String, Object> postValues = postDonatur.toMap();

        Map<String, Object> childUpdates = new HashMap<>();
        childUpdates.put(donaturId, postValues);

        // Only the child keyed by donaturId is replaced with postValues; other donors under
        // list_donatur are left alone. Nothing waits for the write to finish or checks whether it
        // succeeded.
        donaturReference.updateChildren(childUpdates);


        // A fixed 2000 ms delay, not the write's completion, decides when the stepper advances.
        // The Handler posts to the looper of the thread that called addDonatur.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                callback.goToNextStep();
                callback.getStepperLayout().hideProgress();


            }
        }, 2000L);

    }



    @IgnoreExtraProperties
    private class PostDonatur {

        String namaDonatur,noTelp, pesan, timestamp;
        int status;



        PostDonatur() {
        }

        PostDonatur(String namaDonatur,String noTelp, String pesan, int status, String timestamp) {

            this.namaDonatur = namaDonatur;
            this.noTelp = noTelp;
            this.pesan = pesan;
            this.timestamp = timestamp;
            this.status = status;


        }

        @Exclude
        Map<String, Object> toMap() {

            HashMap<String, Object> result = new HashMap<>();

            result.put("namaDonatur",namaDonatur);
            result.put("noTelp",noTelp);
            result.put("pesan",pesan);
            result.put("timestamp", timestamp);
            result.put("status", status);
            // jumlahDonasi and nomorUnik are written as 0 whenever this step saves the record.
            result.put("jumlahDonasi", 0);
            result.put("nomorUnik", 0);



            return result;
        }

    }
}
