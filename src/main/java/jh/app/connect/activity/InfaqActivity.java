/*
 * Lists infaq campaigns live from the database. onCreate sets up the toolbar and the adapter over
 * infaqList, then loadData registers a listener on "infaq_new/list_infaq". On each change the
 * listener rebuilds that list, stamps each entry with its child key and notifies the adapter.
 * onDestroy removes the listener from the same path.
 */
package jh.app.connect.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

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
import java.util.List;

import jh.app.connect.R;
import jh.app.connect.adapter.InfaqAdapter;
import jh.app.connect.models.InfaqNewModel;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lists the infaq campaigns of "infaq_new/list_infaq" as cards; a card opens its detail screen.
 */
public class InfaqActivity extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    FirebaseDatabase mFDatabase = FirebaseDatabase.getInstance();
    /**
     * Shared with InfaqAdapter. Only the listener changes it, and it does so in place, so the
     * adapter always reads the current data.
     */
    List<InfaqNewModel> infaqList = new ArrayList<>();
    InfaqAdapter infaqAdapter;
    /** Listens to the campaigns while the screen is open; onDestroy removes it. */
    ValueEventListener infaqListener;

    @Override  protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Infaq");

        infaqAdapter = new InfaqAdapter(this, infaqList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(infaqAdapter);
        loadData();
    }

    void loadData() {
        // The listener receives the current campaigns first and then every later change, each time
        // as the whole "list_infaq" node.
        infaqListener = mFDatabase.getReference("infaq_new").child("list_infaq").addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snap) {
                // Clearing first keeps the list equal to the node. Without it, each change would
                // append every campaign again.
                infaqList.clear();
                for (DataSnapshot snapshot : snap.getChildren()) {
                    InfaqNewModel model = snapshot.getValue(InfaqNewModel.class);
                    // The child key is stored as the campaign id. That key is what addresses a
                    // campaign under list_infaq, as the path in InfaqLaporanActivity shows.
                    model.setInfaqId(snapshot.getKey());
                    infaqList.add(model);
                }
                // Called once per delivery, after all children have been added.
                infaqAdapter.notifyDataSetChanged();
            }
            // A cancelled read leaves the last list shown.
            @Override public void onCancelled(DatabaseError error) {
            }
        });
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts like Back.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Removed from the same "infaq_new/list_infaq" reference the listener was added to.
        mFDatabase.getReference("infaq_new").child("list_infaq").removeEventListener(infaqListener);
    }
}
