/*
 * Fills StepTwoFragment's title, four preset buttons and amount field from an inflated layout, and
 * clears them again. The constructor resolves each id to a view of the expected type. unbind drops
 * the fragment reference and nulls the fields, and throws if called twice.
 */
package jh.app.connect.adddonation;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jh.app.connect.R;

public class StepTwoFragment_ViewBinding implements Unbinder {
  private StepTwoFragment target;

  /**
   * A missing id or wrong view type makes the lookup throw, with the field's name in the message.
   */
  public StepTwoFragment_ViewBinding(StepTwoFragment target, View source) {
    this.target = target;

    target.txtJudul = Utils.findRequiredViewAsType(source, R.id.txtJudul, "field 'txtJudul'", TextView.class);
    target.btn10rb = Utils.findRequiredViewAsType(source, R.id.btn10rb, "field 'btn10rb'", RelativeLayout.class);
    target.btn20rb = Utils.findRequiredViewAsType(source, R.id.btn20rb, "field 'btn20rb'", RelativeLayout.class);
    target.btn50rb = Utils.findRequiredViewAsType(source, R.id.btn50rb, "field 'btn50rb'", RelativeLayout.class);
    target.btn100rb = Utils.findRequiredViewAsType(source, R.id.btn100rb, "field 'btn100rb'", RelativeLayout.class);
    target.txtNominalLain = Utils.findRequiredViewAsType(source, R.id.txtNominalLain, "field 'txtNominalLain'", EditText.class);
  }

  @Override
  public void unbind() {
    StepTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment is detached before its fields are nulled, so a repeated call hits the exception
    // above.
    this.target = null;

    target.txtJudul = null;
    target.btn10rb = null;
    target.btn20rb = null;
    target.btn50rb = null;
    target.btn100rb = null;
    target.txtNominalLain = null;
  }
}
