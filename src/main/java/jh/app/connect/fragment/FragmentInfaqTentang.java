/*
 * Shows the details of one infaq record: a bank logo, the account number, the account holder, an
 * info line and an HTML description in a WebView. onViewCreated makes the WebView background
 * transparent and calls loadData with the "infaqId" argument. The listener on infaq_new/list_infaq
 * finds the child with that key and fills the views again each time the node changes.
 * onDestroyView removes the listener from the same path.
 */
package jh.app.connect.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import jh.app.connect.R;
import jh.app.connect.models.InfaqNewModel;
import jh.app.connect.utils.Config;

public class FragmentInfaqTentang extends Fragment {

    FirebaseDatabase mFirebase;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.txtRek)
    TextView txtRek;
    @BindView(R.id.txtBank)
    ImageView txtBank;
    @BindView(R.id.txtAn)
    TextView txtAn;
    @BindView(R.id.txtInfo)
    TextView txtInfo;
    /** Fills the views while they exist; onDestroyView removes it. */
    ValueEventListener infaqListener;

    public FragmentInfaqTentang() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFirebase = FirebaseDatabase.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_infaq_tentang, null);

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Lets the layout behind the WebView show through the loaded page.
        webview.setBackgroundColor(Color.TRANSPARENT);

        loadData(getArguments().getString("infaqId", ""));
    }


    void loadData(String infaqId) {
        // The listener covers the whole list, so any child change fires it; the handler then scans
        // for the requested id.
        final DatabaseReference refer = mFirebase.getReference("infaq_new").child("list_infaq");
        refer.keepSynced(true);
        infaqListener = refer.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    final InfaqNewModel model = snapshot.getValue(InfaqNewModel.class);
                    model.setInfaqId(snapshot.getKey());

                    // The key is matched ignoring case; every other child is deserialized but left
                    // unused.
                    if (snapshot.getKey().equalsIgnoreCase(infaqId)) {

                        Drawable bank;
                        // rekBank is compared, ignoring case, with four codes, and any other value
                        // shows the launcher icon; for example "BCA" selects the bca drawable and
                        // "xyz" selects ic_launcher.
                        if (model.getRekBank().equalsIgnoreCase("bri")) {
                            bank = ContextCompat.getDrawable(getActivity(), R.drawable.bri);
                        } else if (model.getRekBank().equalsIgnoreCase("bca")) {
                            bank = ContextCompat.getDrawable(getActivity(), R.drawable.bca);
                        } else if (model.getRekBank().equalsIgnoreCase("mandiri")) {
                            bank = ContextCompat.getDrawable(getActivity(), R.drawable.mandiri);
                        } else if (model.getRekBank().equalsIgnoreCase("bni")) {
                            bank = ContextCompat.getDrawable(getActivity(), R.drawable.bni);
                        } else {
                            bank = ContextCompat.getDrawable(getActivity(), R.drawable.ic_launcher);
                        }

                        txtBank.setImageDrawable(bank);
                        // The value is wrapped in <b>, so Html.fromHtml shows the number in bold
                        // after the "Rek." prefix.
                        txtRek.setText(Html.fromHtml("Rek. <b>" + model.getRekNomor() + "</b>"));
                        txtAn.setText(Html.fromHtml("An. <b>" + model.getRekAtasNama() + "</b>"));
                        txtInfo.setText(Html.fromHtml("<b>" + model.getRekInfo() + "</b>"));

                        // The description is styled by Config.getStyledFont with an empty second
                        // argument and 18, then loaded with the app assets as base URL, so
                        // relative references in the page resolve there.
                        String html = Config.getStyledFont(model.getDeskripsi(), "", 18);
                        webview.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=UTF-8", null, "about:blank");

                    }
                }
            }
            // Errors are logged, and the views keep whatever they last showed.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e("infaqTentang", "" + databaseError.getMessage());
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the same path as loadData so the same listener object is detached.
        mFirebase.getReference("infaq_new").child("list_infaq").removeEventListener(infaqListener);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


}
