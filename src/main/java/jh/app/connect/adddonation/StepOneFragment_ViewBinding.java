/*
 * Fills StepOneFragment's view fields by looking up each ID in the inflated layout, and clears
 * them again on unbind.
 */
package jh.app.connect.adddonation;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import jh.app.connect.R;

public class StepOneFragment_ViewBinding implements Unbinder {
  private StepOneFragment target;

  public StepOneFragment_ViewBinding(StepOneFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or has another view type.
    // The quoted field name appears in that error.
    target.txtJudul = Utils.findRequiredViewAsType(source, R.id.txtJudul, "field 'txtJudul'", TextView.class);
    target.wrapNamaDonatur = Utils.findRequiredViewAsType(source, R.id.wrapNamaDonatur, "field 'wrapNamaDonatur'", TextInputLayout.class);
    target.txtNamaDonatur = Utils.findRequiredViewAsType(source, R.id.txtNamaDonatur, "field 'txtNamaDonatur'", EditText.class);
    target.wrapNoTelp = Utils.findRequiredViewAsType(source, R.id.wrapNoTelp, "field 'wrapNoTelp'", TextInputLayout.class);
    target.txtNoTelp = Utils.findRequiredViewAsType(source, R.id.txtNoTelp, "field 'txtNoTelp'", EditText.class);
    target.simpleSwitch = Utils.findRequiredViewAsType(source, R.id.simpleSwitch, "field 'simpleSwitch'", Switch.class);
    target.pesanInfo = Utils.findRequiredViewAsType(source, R.id.pesanInfo, "field 'pesanInfo'", TextView.class);
    target.wrapPesan = Utils.findRequiredViewAsType(source, R.id.wrapPesan, "field 'wrapPesan'", TextInputLayout.class);
    target.txtPesan = Utils.findRequiredViewAsType(source, R.id.txtPesan, "field 'txtPesan'", EditText.class);
  }

  @Override
  public void unbind() {
    StepOneFragment target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped first, then each field is set to null so the fragment no
    // longer holds the views.
    this.target = null;

    target.txtJudul = null;
    target.wrapNamaDonatur = null;
    target.txtNamaDonatur = null;
    target.wrapNoTelp = null;
    target.txtNoTelp = null;
    target.simpleSwitch = null;
    target.pesanInfo = null;
    target.wrapPesan = null;
    target.txtPesan = null;
  }
}
