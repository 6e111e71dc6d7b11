/*
 * Shows one report of an infaq campaign, addressed by the idInfaq and laporanId extras. loadData
 * builds the report's reference, keeps it and its listener in fields, and on each delivery fills
 * the date and description, shows the amount only for one report type, and shows or hides the
 * image depending on whether an image address is present. onDestroy removes the listener through
 * the kept reference.
 */
package jh.app.connect.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import jh.app.connect.R;
import jh.app.connect.models.InfaqLaporanModel;
import jh.app.connect.utils.Config;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows one report of an infaq campaign: date, description, the amount of a disbursement and its
 * image.
 */
public class InfaqLaporanActivity extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.txtTanggal) TextView txtTanggal;
    @BindView(R.id.txtTotal) TextView txtTotal;
    @BindView(R.id.txtDeskripsi) TextView txtDeskripsi;
    @BindView(R.id.imgThumbnail) ImageView imgThumbnail;
    FirebaseDatabase mFDatabase = FirebaseDatabase.getInstance();
    /** The report read while the screen is open, and its listener; onDestroy removes it. */
    DatabaseReference laporanRef;
    ValueEventListener laporanListener;

    @Override  protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.infaq_laporan_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Laporan");
        // Both extras go straight into the database path, with no check for null.
        loadData(getIntent().getStringExtra("idInfaq"), getIntent().getStringExtra("laporanId"));
    }

    void loadData(String idInfaq, String laporanId) {
        // Builds the path from both ids. For example, idInfaq "a" and laporanId "b" give
        // infaq_new/list_infaq/a/laporan/b. The reference is kept so that onDestroy removes the
        // listener from this same reference.
        laporanRef = mFDatabase.getReference("infaq_new").child("list_infaq").child(idInfaq).child("laporan").child(laporanId);
        laporanListener = laporanRef.addValueEventListener(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) {
                // A missing or deleted report returns early and leaves the views as they were.
                if (!snapshot.exists()) return;
                InfaqLaporanModel model = snapshot.getValue(InfaqLaporanModel.class);
                // The stored timestamp is turned into display text by Config.convertTglIndo.
                txtTanggal.setText(Config.convertTglIndo(model.getTimestamp()));
                txtDeskripsi.setText(model.getDeskripsiLaporan());
                // Only a report whose type equals "pencairan" in any letter case shows an amount.
                // With the constant on the left, a null type counts as any other type and hides
                // it.
                if ("pencairan".equalsIgnoreCase(model.getJenisLaporan())) {
                    txtTotal.setText(Config.formatRupiah(model.getJumlahDana()));
                    // Setting VISIBLE explicitly undoes a GONE left by an earlier delivery of the
                    // same listener.
                    txtTotal.setVisibility(View.VISIBLE);
                } else {
                    txtTotal.setVisibility(View.GONE);
                }
                // TextUtils.isEmpty is true for both null and "", and in either case no image load
                // starts.
                if (TextUtils.isEmpty(model.getGambar())) {
                    imgThumbnail.setVisibility(View.GONE);
                } else {
                    // Made visible again because an earlier delivery may have hidden the view.
                    imgThumbnail.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext())
                            .load(model.getGambar())
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .error(R.drawable.no_image)
                            .into(imgThumbnail);
                }
            }
            // A cancelled read leaves the views as last filled.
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
        // Relies on loadData having set both fields during onCreate.
        laporanRef.removeEventListener(laporanListener);
    }
}
