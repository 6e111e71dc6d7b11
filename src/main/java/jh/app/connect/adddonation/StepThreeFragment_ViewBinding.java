/*
 * Fills the ten view fields of StepThreeFragment from an inflated layout and clears them again.
 * The constructor looks up each view by id and casts it to the field's type. unbind releases the
 * fragment and nulls every field.
 */
package jh.app.connect.adddonation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jh.app.connect.R;

public class StepThreeFragment_ViewBinding implements Unbinder {
  private StepThreeFragment target;

  /**
   * Each lookup fails with an exception if the id is missing or the view has another type, naming
   * the field in the message.
   */
  public StepThreeFragment_ViewBinding(StepThreeFragment target, View source) {
    this.target = target;

    target.txtJudul = Utils.findRequiredViewAsType(source, R.id.txtJudul, "field 'txtJudul'", TextView.class);
    target.txtJumlahBayar = Utils.findRequiredViewAsType(source, R.id.txtJumlahBayar, "field 'txtJumlahBayar'", TextView.class);
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txtBank, "field 'txtBank'", ImageView.class);
    target.txtRek = Utils.findRequiredViewAsType(source, R.id.txtRek, "field 'txtRek'", TextView.class);
    target.txtAn = Utils.findRequiredViewAsType(source, R.id.txtAn, "field 'txtAn'", TextView.class);
    target.btnKonfirmasi = Utils.findRequiredViewAsType(source, R.id.btnKonfirmasi, "field 'btnKonfirmasi'", Button.class);
    target.btnSalinNominal = Utils.findRequiredViewAsType(source, R.id.btnSalinNominal, "field 'btnSalinNominal'", TextView.class);
    target.btnSalinRekening = Utils.findRequiredViewAsType(source, R.id.btnSalinRekening, "field 'btnSalinRekening'", TextView.class);
    target.txtJmlDonasi = Utils.findRequiredViewAsType(source, R.id.txtJmlDonasi, "field 'txtJmlDonasi'", TextView.class);
    target.txtKodeUnik = Utils.findRequiredViewAsType(source, R.id.txtKodeUnik, "field 'txtKodeUnik'", TextView.class);
  }

  /**
   * A second call finds target already null and throws, so each binding can be cleared only once.
   */
  @Override
  public void unbind() {
    StepThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtJudul = null;
    target.txtJumlahBayar = null;
    target.txtBank = null;
    target.txtRek = null;
    target.txtAn = null;
    target.btnKonfirmasi = null;
    target.btnSalinNominal = null;
    target.btnSalinRekening = null;
    target.txtJmlDonasi = null;
    target.txtKodeUnik = null;
  }
}
