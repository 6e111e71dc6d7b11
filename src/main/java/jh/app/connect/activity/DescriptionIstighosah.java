/*
 * Displays the lines of one istighosah, chosen by the "id" extra, as a live list. onCreate reads
 * the extras, builds the adapter over itemList and calls loadData. The listener that loadData
 * registers refills that same list on every change to the node, tags each entry with the
 * istighosah id and its numeric key, sorts the list and notifies the adapter. The listener stays
 * registered until onDestroy removes it from the path built from strId, so strId must keep its
 * value in between.
 */
package jh.app.connect.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jh.app.connect.R;
import jh.app.connect.adapter.IstighosahAdapterSingle;
import jh.app.connect.models.IstighosahModelSingle;
import jh.app.connect.utils.Config;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the lines of one istighosah from the "istighosah_item" node, in the order of their numeric
 * keys.
 */
public class DescriptionIstighosah extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.txtJudul) TextView txtJudul;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    FirebaseDatabase mFDatabase = FirebaseDatabase.getInstance();
    /**
     * Shared with the adapter. The listener changes this list in place and then notifies, so it
     * must remain the same instance.
     */
    List<IstighosahModelSingle> itemList = new ArrayList<>();
    IstighosahAdapterSingle adapter;
    /**
     * Key of the istighosah under "istighosah_item". Both loadData and onDestroy build their
     * reference from it.
     */
    String strId;
    /** Listens to the lines while the screen is open; onDestroy removes it. */
    ValueEventListener itemsListener;

    @Override  protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deskripsi_istighosah);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        strId = getIntent().getStringExtra("id");
        String strFrom = getIntent().getStringExtra("from");
        // The "from" extra is used twice: through Config.toTheUpperCaseSingle for the toolbar
        // title, and as the adapter's third argument.
        getSupportActionBar().setTitle(Config.toTheUpperCaseSingle(strFrom));
        txtJudul.setText(getIntent().getStringExtra("judul"));

        adapter = new IstighosahAdapterSingle(this, itemList, strFrom);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadData();
    }

    void loadData() {
        // addValueEventListener delivers the current value and then every later change, so the
        // list follows edits to the node while the screen is open.
        itemsListener = mFDatabase.getReference("istighosah_item").child(strId).addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snap) {
                // Each delivery carries the whole node, so the list is rebuilt from empty rather
                // than appended to.
                itemList.clear();
                for (DataSnapshot snapshot : snap.getChildren()) {
                    IstighosahModelSingle model = snapshot.getValue(IstighosahModelSingle.class);
                    model.setIstighosahId(strId);
                    // The child key becomes the line number. Integer.parseInt throws
                    // NumberFormatException for a key that is not a number.
                    model.setIstighosahItem(Integer.parseInt(snapshot.getKey()));
                    itemList.add(model);
                }
                // Sorting by the parsed number makes the order independent of the order in which
                // children arrive. For example, keys 1, 10, 2 end up as 1, 2, 10.
                Collections.sort(itemList, new Comparator<IstighosahModelSingle>() {
                    public int compare(IstighosahModelSingle o1, IstighosahModelSingle o2) {
                        return Integer.compare(o1.getIstighosahItem(), o2.getIstighosahItem());
                    }
                });
                // The adapter is notified once per delivery, after the list is complete and
                // sorted.
                adapter.notifyDataSetChanged();
            }
            // A cancelled read leaves the last list on screen.
            @Override public void onCancelled(DatabaseError error) {
            }
        });
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // The listener is removed from the same path it was added to, rebuilt from strId.
        mFDatabase.getReference("istighosah_item").child(strId).removeEventListener(itemsListener);
    }
}
