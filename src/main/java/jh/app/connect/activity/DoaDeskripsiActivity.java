/*
 * Shows one prayer entry: its title and source come from intent extras, and its lines come from
 * the Firebase node doa_item/<id>. A value listener refills a shared list on every change, sorts
 * it by numeric key and tells the adapter to redraw. The menu shares all the lines as plain text
 * and switches a bookmark that is kept in the local DatabaseHelper. onDestroy removes the listener
 * from the same path, so strId must stay unchanged while the screen is open.
 */
package jh.app.connect.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jh.app.connect.R;
import jh.app.connect.adapter.DoaAdapterSingle;
import jh.app.connect.models.DoaItemModel;
import jh.app.connect.utils.Config;
import jh.app.connect.utils.DatabaseHelper;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class DoaDeskripsiActivity extends AppCompatActivity {
    /**
     * The adapter holds this same list, so loadData clears and refills it in place rather than
     * replacing it.
     */
    List<DoaItemModel> doaModelList;
    DoaAdapterSingle doaAdapter;
    /**
     * strId is both the Firebase child key and the bookmark key. strFrom gives the toolbar title,
     * the first line of the share text and the bookmark label.
     */
    String strId,strJudul,strFrom,strSumber;
    FirebaseDatabase mFDatabase =FirebaseDatabase.getInstance();
    /** The node whose child strId holds the lines; AmalanDeskripsiActivity reads "amalan_item". */
    String itemNode = "doa_item";
    /** Listens to the lines while the screen is open; onDestroy removes it. */
    ValueEventListener itemsListener;
    DatabaseHelper dbHelper;
    /**
     * Set in onCreateOptionsMenu. updateMenuTitles reads it, so it cannot run before the menu
     * exists.
     */
    Menu menu;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.txtJudul) TextView txtJudul;
    @BindView(R.id.txtSumber) TextView txtSumber;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @Override  protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deskripsi_doa);
        // Binding must come first because setSupportActionBar and loadDataFromIntent use the bound
        // views.
        ButterKnife.bind(this);
        dbHelper = new DatabaseHelper(this);
        dbHelper.initializeDataBase();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This must run after setSupportActionBar, since it sets the bar's title, and before
        // loadData, which needs strId.
        loadDataFromIntent();
        doaModelList = new ArrayList<>();
        doaAdapter = new DoaAdapterSingle(this,doaModelList,"Istighosah");
        loadData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(doaAdapter);
    }


    void loadDataFromIntent(){
        strId = getIntent().getStringExtra("id");
        strJudul = getIntent().getStringExtra("judul");
        strSumber = getIntent().getStringExtra("sumber");
        strFrom = getIntent().getStringExtra("from");
        getSupportActionBar().setTitle(Config.toTheUpperCaseSingle(strFrom));
        txtJudul.setText(strJudul);
        // strSumber is inserted into HTML, so any markup in it is rendered after the bold-italic
        // label and line break.
        txtSumber.setText(Html.fromHtml("<b><i>Sumber:</i></b><br>"+strSumber));
    }

    void loadData(){
        DatabaseReference myRef = mFDatabase.getReference(itemNode).child(strId);
        myRef.keepSynced(true);
        // Fires once with the current data and then on every change. The returned listener is kept
        // so onDestroy can remove it.
        itemsListener = myRef.addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snap) {
                // Each callback carries the whole node, so the list is rebuilt from scratch
                // instead of merged.
                doaModelList.clear();
                for ( DataSnapshot snapshot:snap.getChildren()){
                    DoaItemModel model = snapshot.getValue(DoaItemModel.class);
                    model.setDoaId(strId);
                    // Child keys must be decimal integers, because Integer.parseInt throws on
                    // anything else. The parsed number is also the sort key.
                    model.setDoaItemId(Integer.parseInt(snapshot.getKey()));
                    doaModelList.add(model);
                }
                // Sorting sets the order the adapter shows, whatever order the snapshot delivered
                // the children in.
                sortListById();
                doaAdapter.notifyDataSetChanged();
            }
            @Override public void onCancelled(DatabaseError error) {

            }
        });
    }

    /**
     * Orders items by numeric id ascending. Keys "10", "2", "1" come out as 1, 2, 10, not in text
     * order.
     */
    public void sortListById() {
        Collections.sort(doaModelList, new Comparator<DoaItemModel>() {
            public int compare(DoaItemModel o1, DoaItemModel o2) {
                return Integer.compare(o1.getDoaItemId()  ,o2.getDoaItemId() );
            }
        });
    }

    /**
     * Reads the bookmark state from the local database each time, so the icon and title follow the
     * latest toggle.
     */
    private void updateMenuTitles() {
        MenuItem bookmarkMenu = menu.findItem(R.id.action_bookmark);
        if (dbHelper.checkIsBookmarked(strId)) {
            bookmarkMenu.setIcon(R.drawable.ic_bookmark_black_24dp);
            bookmarkMenu.setTitle("Hapus bookmark");
        } else {
            bookmarkMenu.setIcon(R.drawable.ic_bookmark_border_black_24dp);
            bookmarkMenu.setTitle("Tambah bookmark");
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        this.menu = menu;
        updateMenuTitles();
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) onBackPressed();
        else if (item.getItemId() == R.id.action_share) {
            // For from "Doa", title "X" and lines "a" and "b", this builds "Doa\nX\na\nb\n\n"
            // followed by a download line that points to this package's store page.
            String shareText = strFrom+"\n"+strJudul+"\n";
            String strKonten="";
            for (int i=0;i<doaModelList.size();i++){
                strKonten = strKonten +doaModelList.get(i).getText();
                strKonten = strKonten +"\n";
            }
            shareText = shareText+strKonten+"\n";
            shareText = shareText+"Download "+getString(R.string.app_name)+" on \n"+"https://play.google.com/store/apps/details?id="+this.getPackageName();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT,shareText);
            shareIntent.setType("text/plain");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } else if (item.getItemId() == R.id.action_bookmark) {
            // Toggles the bookmark: an entry that already exists is deleted, otherwise one is
            // added.
            if (dbHelper.checkIsBookmarked(strId)) {
                dbHelper.deleteBookmark(strId);
                Toast.makeText(this, "Dihapus dari bookmark", Toast.LENGTH_SHORT).show();
            } else {
                // The stored label is strFrom lowercased, trimmed and stripped of apostrophes, so
                // " Do'a " is saved as "doa".
                dbHelper.addBookmark(strId,strFrom.toLowerCase().trim().replace("'","" ));
                Toast.makeText(this, "Ditambahkan ke bookmark", Toast.LENGTH_SHORT).show();
            }
            // Refreshes the icon and title so they match the state just written.
            updateMenuTitles();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
        // Runs after the normal back handling, so that any shared-element transition can finish
        // the activity.
        supportFinishAfterTransition();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mFDatabase.getReference(itemNode).child(strId).removeEventListener(itemsListener);
    }
}
