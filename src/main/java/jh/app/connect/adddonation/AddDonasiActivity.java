/*
 * Hosts the donation flow for one infaq campaign. A StepperLayout runs the steps that
 * MyStepperAdapter provides. The title is the campaign's "judul" extra. The adapter receives that
 * title together with the bank, account, account-name, infaq id and WhatsApp-number extras from
 * the launching intent.
 */
package jh.app.connect.adddonation;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stepstone.stepper.StepperLayout;

import jh.app.connect.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The donation to one infaq campaign, in the three steps of MyStepperAdapter.
 */
public class AddDonasiActivity extends AppCompatActivity {
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.stepperLayout) StepperLayout stepperLayout;

    @Override  protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_donasi);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // judul is read once because it serves both as the toolbar title and as an argument to the
        // stepper adapter.
        String judul = getIntent().getStringExtra("judul");
        getSupportActionBar().setTitle(judul);
        // Each extra is handed over as read from the intent, so a missing extra reaches the
        // adapter as null. The child fragment manager is not used here; the activity's own support
        // fragment manager is.
        stepperLayout.setAdapter(new MyStepperAdapter(getSupportFragmentManager(), this, judul,
                getIntent().getStringExtra("bank"), getIntent().getStringExtra("rek"),
                getIntent().getStringExtra("an"), getIntent().getStringExtra("infaqId"),
                getIntent().getStringExtra("nomorWa")));
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        return super.onOptionsItemSelected(item);
    }
}
