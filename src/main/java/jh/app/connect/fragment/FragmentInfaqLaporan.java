/*
 * Shows the report entries of one infaq record as a list, newest date first. onCreate gets the
 * database handle, and onViewCreated binds the views, gives the adapter the shared list
 * laporanModel and starts loadData with the "infaqId" argument. Each change under
 * infaq_new/list_infaq rebuilds that list from the matching child's laporan map, sorts it and
 * refreshes the adapter. onDestroyView detaches the listener from the same path.
 */
package jh.app.connect.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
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
import com.google.firebase.database.DatabaseReference;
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
import jh.app.connect.adapter.InfaqLaporanAdapter;
import jh.app.connect.models.InfaqLaporanModel;
import jh.app.connect.models.InfaqNewModel;

public class FragmentInfaqLaporan extends Fragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Set in onCreate; loadData and onDestroyView both use it to reach the same node.
     */
    FirebaseDatabase mFData;

    InfaqLaporanAdapter laporanAdapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place and then
     * notifyDataSetChanged shows the new content.
     */
    List<InfaqLaporanModel> laporanModel;
    /** Fills the list while the view exists; onDestroyView removes it. */
    ValueEventListener laporanListener;

    public FragmentInfaqLaporan() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFData = FirebaseDatabase.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_infaq_laporan, null);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        laporanModel = new ArrayList<>();
        laporanAdapter = new InfaqLaporanAdapter(getActivity(), laporanModel);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(laporanAdapter);

        // A missing "infaqId" key gives an empty id, and the arguments bundle must be present.
        String infaqId = getArguments().getString("infaqId", "");
        loadData(infaqId);

    }


    void loadData(String infaqUid) {
        // The listener watches the whole list_infaq node, so a change to any child fires it again
        // and the handler scans every child for the one id.
        final DatabaseReference refer = mFData.getReference("infaq_new").child("list_infaq");
        refer.keepSynced(true);
        laporanListener = refer.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Each callback carries the full node, so the old entries are dropped first;
                // without this, every change would add the entries again.
                laporanModel.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                    final InfaqNewModel model = snapshot.getValue(InfaqNewModel.class);
                    model.setInfaqId(snapshot.getKey());

                    // The key is matched ignoring case, and a record without a laporan map adds
                    // nothing.
                    if (snapshot.getKey().equalsIgnoreCase(infaqUid) && model.getLaporan() != null) {
                        for (Map.Entry<String, InfaqLaporanModel> entry : model.getLaporan().entrySet()) {
                            String key = entry.getKey();
                            InfaqLaporanModel listValue = entry.getValue();
                            // Each map key becomes the entry's laporanId and the parent key its
                            // idInfaq, because a deserialized value does not carry its own key.
                            listValue.setLaporanId(key);
                            listValue.setIdInfaq(snapshot.getKey());
                            laporanModel.add(listValue);
                        }
                    }

                    // The list is sorted and the adapter refreshed after each child, so the list
                    // is fully sorted once the last child has been scanned.
                    sortListByDate();
                    laporanAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Log.e("loadData", "" + databaseError.getMessage());

            }
        });
    }


    /**
     * Sorts laporanModel in place by timestamp parsed as dd/MM/yyyy, latest day first; entries
     * from the same day compare equal and keep their relative order, because Collections.sort is
     * stable.
     */
    public void sortListByDate() {
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        Collections.sort(laporanModel, new Comparator<InfaqLaporanModel>() {
            public int compare(InfaqLaporanModel o1, InfaqLaporanModel o2) {
                Date date1 = null;
                Date date2 = null;
                // If either timestamp fails to parse, the stack trace is printed and the pair
                // compares as equal (0).
                try {
                    date1 = sdf.parse(o1.getTimestamp());
                    date2 = sdf.parse(o2.getTimestamp());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Sort descending
                return date1 == null || date2 == null ? 0 : date2.compareTo(date1);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The path must match the one used in loadData, so the listener is removed from the node
        // it was added to.
        mFData.getReference("infaq_new").child("list_infaq").removeEventListener(laporanListener);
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
