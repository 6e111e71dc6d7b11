/*
 * Serves as the common base for the searchable list screens: a subclass names the title, the
 * database node and the model class, and supplies the adapter and key setter. onCreate binds the
 * views, attaches the adapter over the shared modelList, and wires typing in the search field to
 * the adapter's filter. It then starts a value listener on the node. Each time the node changes,
 * the listener rebuilds modelList from the node's children and notifies the adapter. onDestroy
 * detaches that same listener.
 */
package jh.app.connect.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Filterable;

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
import jh.app.connect.utils.SimpleDividerItemDecoration;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The form of the doa, istighosah and program lists: the children of one database node, shown
 * through the screen's adapter and filtered by the text typed in the search field.
 */
public abstract class SearchListActivity<M, A extends RecyclerView.Adapter<?> & Filterable> extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.action_search) EditText actionSearch;
    /**
     * Field initialisation fetches the default database instance, so onCreate and onDestroy
     * resolve the node against the same instance.
     */
    FirebaseDatabase mFDatabase = FirebaseDatabase.getInstance();
    /**
     * The adapter is built over this list instance, so the clear and add calls in onDataChange are
     * what it shows; the list is final so that reference never changes.
     */
    final List<M> modelList = new ArrayList<>();
    A adapter;
    private final String title, node;
    private final Class<M> modelType;
    /** Listens to the node while the screen is open; onDestroy removes it. */
    private ValueEventListener listListener;

    /**
     * Package-private so only screens in this package extend it. node is the path listened to, and
     * modelType is the class each child is read into.
     */
    SearchListActivity(String title, String node, Class<M> modelType) {
        this.title = title;
        this.node = node;
        this.modelType = modelType;
    }

    /** The adapter over modelList. */
    abstract A createAdapter();

    /** Copies the node key into the model, since keys are not stored inside the values. */
    abstract void setKey(M model, String key);

    /**
     * The Calligraphy wrapper must be applied here, before the activity inflates anything, for its
     * font handling to reach this screen's views.
     */
    @Override  protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_search);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(title);

        // The adapter must exist before loadData, since the listener's first callback calls
        // adapter.notifyDataSetChanged.
        adapter = createAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        recyclerView.setAdapter(adapter);
        actionSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke passes the whole current text to the adapter's Filterable
                // filter; with empty text the subclass's filter decides what is shown.
                adapter.getFilter().filter(s);
            }
            @Override public void afterTextChanged(Editable s) {
            }
        });
        // loadData runs last, once the list view and adapter are attached.
        loadData();
    }

    void loadData() {
        // The returned listener is kept so onDestroy can remove this exact instance.
        listListener = mFDatabase.getReference(node).addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snap) {
                // Each callback carries the whole node, so the list is rebuilt from scratch rather
                // than appended to; without the clear, every change would duplicate rows.
                modelList.clear();
                for (DataSnapshot snapshot : snap.getChildren()) {
                    M model = snapshot.getValue(modelType);
                    // The key is not part of the child's value, so it is copied in here. For
                    // example, child "d2" gives a model whose id is "d2".
                    setKey(model, snapshot.getKey());
                    modelList.add(model);
                }
                adapter.notifyDataSetChanged();
            }
            // A cancelled read does nothing, so the list keeps whatever it last held.
            @Override public void onCancelled(DatabaseError error) {
            }
        });
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and acts like the back button.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // removeEventListener is called on a reference to the same node path with the stored
        // listener, so no callbacks reach the destroyed screen.
        mFDatabase.getReference(node).removeEventListener(listListener);
    }
}
