package jh.app.connect.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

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
import jh.app.connect.adapter.PorgamAdapter;
import jh.app.connect.models.ProgramModel;
import jh.app.connect.utils.SimpleDividerItemDecoration;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Lists the programs of the "program" node, filtered by the text typed in the search field.
 */
public class ProgramActivity extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.action_search) EditText actionSearch;
    FirebaseDatabase mFDatabase = FirebaseDatabase.getInstance();
    List<ProgramModel> programList = new ArrayList<>();
    PorgamAdapter programAdapter;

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
        getSupportActionBar().setTitle("Program");

        programAdapter = new PorgamAdapter(this, programList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        recyclerView.setAdapter(programAdapter);
        actionSearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                programAdapter.getFilter().filter(s);
            }
            @Override public void afterTextChanged(Editable s) {
            }
        });
        loadData();
    }

    void loadData() {
        mFDatabase.getReference("program").addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snap) {
                programList.clear();
                for (DataSnapshot snapshot : snap.getChildren()) {
                    ProgramModel model = snapshot.getValue(ProgramModel.class);
                    model.setProgramId(snapshot.getKey());
                    programList.add(model);
                }
                programAdapter.notifyDataSetChanged();
            }
            @Override public void onCancelled(DatabaseError error) {
            }
        });
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
