/*
 * Binds AddDonasiActivity's toolbar and StepperLayout by id, and nulls both on unbind. The lookups
 * must succeed before onCreate sets the action bar and the stepper's adapter.
 */
package jh.app.connect.adddonation;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.stepstone.stepper.StepperLayout;

import jh.app.connect.R;

/**
 * Binds AddDonasiActivity's toolbar and stepper.
 */
public class AddDonasiActivity_ViewBinding implements Unbinder {
  private AddDonasiActivity target;

  public AddDonasiActivity_ViewBinding(AddDonasiActivity target) {
    // The decor-view search works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public AddDonasiActivity_ViewBinding(AddDonasiActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stepperLayout = Utils.findRequiredViewAsType(source, R.id.stepperLayout, "field 'stepperLayout'", StepperLayout.class);
  }

  @Override
  public void unbind() {
    AddDonasiActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.stepperLayout = null;
  }
}
