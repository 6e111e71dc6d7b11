/*
 * Lists the donors of one infaq campaign, the one named by the "infaqId" argument. A value
 * listener on the whole "list_infaq" node rebuilds the list on every change. Only the matching
 * child's donors with status 1 are kept, each stamped with its donor key and infaq key. The list
 * is then sorted newest first by date and the adapter is notified. The listener is added in
 * onViewCreated and removed in onDestroyView, so it lives only as long as the view.
 */
package jh.app.connect.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jh.app.connect.R;
import jh.app.connect.adapter.InfaqDonaturAdapter;
import jh.app.connect.models.InfaqDonaturModel;
import jh.app.connect.models.InfaqNewModel;

/**
 * Shows the donors of one infaq item that the admin has verified (status 1), newest first.
 */
public class FragmentInfaqDonatur extends Fragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in onCreate, which runs before onViewCreated and onDestroyView, the two places that use
     * it.
     */
    FirebaseDatabase mFData;

    InfaqDonaturAdapter donaturAdapter;
    /**
     * A new list is made each time the view is created, and the adapter built then shows that
     * exact instance.
     */
    List<InfaqDonaturModel> donaturModel;
    /** Fills the list while the view exists; onDestroyView removes it. */
    ValueEventListener donaturListener;

    public FragmentInfaqDonatur() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFData = FirebaseDatabase.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, so root layout parameters from the XML are not
        // applied.
        return inflater.inflate(R.layout.fragment_infaq_donatur, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        donaturModel = new ArrayList<>();
        donaturAdapter = new InfaqDonaturAdapter(getActivity(), donaturModel);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(donaturAdapter);

        // This requires the arguments bundle to be set. A missing "infaqId" becomes "", which
        // matches no child key, so the list stays empty.
        loadData(getArguments().getString("infaqId", ""));
    }

    void loadData(final String infaqUid) {
        // The listener is on the whole list node, not on the one child, so any campaign's change
        // fires it and the matching is done in the loop below.
        donaturListener = mFData.getReference("infaq_new").child("list_infaq").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Clearing first is needed because each callback delivers the full node; without
                // it donors would repeat.
                donaturModel.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    InfaqNewModel model = snapshot.getValue(InfaqNewModel.class);
                    // Keys are matched ignoring case, so an argument "ABC" also selects child
                    // "abc". A campaign with no donor map is skipped.
                    if (snapshot.getKey().equalsIgnoreCase(infaqUid) && model.getList_donatur() != null) {
                        for (Map.Entry<String, InfaqDonaturModel> entry : model.getList_donatur().entrySet()) {
                            InfaqDonaturModel donatur = entry.getValue();
                            // Only donations the admin has verified are listed.
                            if (donatur.getStatus() == 1) {
                                // The donor map key and the campaign key are not inside the stored
                                // donor value, so they are copied in for the adapter's use.
                                donatur.setDonaturId(entry.getKey());
                                donatur.setInfaqId(snapshot.getKey());
                                donaturModel.add(donatur);
                            }
                        }
                    }
                }
                // Sorting runs before the notify, so the adapter draws the list already in order.
                sortListByDate();
                donaturAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener here stops callbacks from touching a recyclerView that has been
        // unbound.
        mFData.getReference("infaq_new").child("list_infaq").removeEventListener(donaturListener);
    }

    /**
     * Newest "dd/MM/yyyy" timestamp first; a pair that fails to parse compares as equal.
     */
    void sortListByDate() {
        // DateFormat.parse reads only a leading "dd/MM/yyyy" and ignores any trailing text, so
        // time of day plays no part. Entries from the same day compare equal, and the stable
        // Collections.sort keeps them in the order they were read.
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Collections.sort(donaturModel, new Comparator<InfaqDonaturModel>() {
            public int compare(InfaqDonaturModel o1, InfaqDonaturModel o2) {
                try {
                    Date date1 = sdf.parse(o1.getTimestamp());
                    Date date2 = sdf.parse(o2.getTimestamp());
                    // Arguments are reversed to get newest first. For example, o1 "01/02/2020" and
                    // o2 "05/02/2020" give a positive result, so o1 is placed after o2.
                    return date2.compareTo(date1);
                } catch (ParseException e) {
                    return 0;
                }
            }
        });
    }
}
