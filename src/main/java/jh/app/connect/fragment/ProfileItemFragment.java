/*
 * Shows one profile page as HTML in a WebView, taken from the string stored at profil/<url>, where
 * url is a fragment argument. onCreateView inflates and binds the view and attaches a value
 * listener that styles and reloads the page on each change. onDestroyView detaches that listener
 * by rebuilding the same path.
 */
package jh.app.connect.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import jh.app.connect.R;
import jh.app.connect.utils.Config;

public class ProfileItemFragment extends Fragment {

    /**
     * Set as a field initializer, so the handle exists before any lifecycle method runs.
     */
    FirebaseDatabase mFDatabase = FirebaseDatabase.getInstance();

    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.coordinator)
    RelativeLayout coordinator;
    /** Redraws the page while the view exists; onDestroyView removes it. */
    ValueEventListener profilListener;

    public ProfileItemFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profil_item, container, false);
        ButterKnife.bind(this, view);

        // The "url" argument is the child key under profil and must be present.
        String url = getArguments().getString("url");
        final DatabaseReference refer = mFDatabase.getReference("profil").child(url);
        refer.keepSynced(true);
        // The listener redraws the page each time the stored value changes, until the view is
        // destroyed. keepSynced keeps a local copy.
        profilListener = refer.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // When no value is stored there, nothing is loaded and the WebView keeps what it
                // showed before.
                if (dataSnapshot.exists()) {
                    // The stored value is read as a String and styled with the given color string
                    // and size 18.
                    String html = Config.getStyledFont(dataSnapshot.getValue(String.class), "#00FFFFFF", 18);
                    webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html; charset=UTF-8", null, "about:blank");
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e("profilItem",""+databaseError.getMessage());
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Rebuilds the reference from the same argument so the listener is removed from the node
        // it was added to.
        mFDatabase.getReference("profil").child(getArguments().getString("url")).removeEventListener(profilListener);
    }

}
