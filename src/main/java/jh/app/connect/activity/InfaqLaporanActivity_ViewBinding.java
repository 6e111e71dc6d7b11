/*
 * Fills the five @BindView fields of InfaqLaporanActivity from the window's decor view or a given
 * view. unbind clears target first, then nulls each field.
 */
package jh.app.connect.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jh.app.connect.R;

/**
 * Binds InfaqLaporanActivity's toolbar, date, amount, description and image.
 */
public class InfaqLaporanActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null before nulling the fields.
   */
  private InfaqLaporanActivity target;

  public InfaqLaporanActivity_ViewBinding(InfaqLaporanActivity target) {
    // Looking up from the decor view requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public InfaqLaporanActivity_ViewBinding(InfaqLaporanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with this id exists under source.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTanggal = Utils.findRequiredViewAsType(source, R.id.txtTanggal, "field 'txtTanggal'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    target.txtDeskripsi = Utils.findRequiredViewAsType(source, R.id.txtDeskripsi, "field 'txtDeskripsi'", TextView.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
  }

  @Override
  public void unbind() {
    InfaqLaporanActivity target = this.target;
    // Because target is nulled just below, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtTanggal = null;
    target.txtTotal = null;
    target.txtDeskripsi = null;
    target.imgThumbnail = null;
  }
}
