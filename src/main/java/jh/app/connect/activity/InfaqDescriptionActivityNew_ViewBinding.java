/*
 * Binds nine views of an InfaqDescriptionActivityNew layout to its fields: the toolbar, tabs,
 * pager, image, title, progress bar, two total texts and the donate button. Each lookup throws
 * when the view is missing or has another type. unbind sets every field back to null and throws if
 * called again.
 */
package jh.app.connect.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import jh.app.connect.R;

public class InfaqDescriptionActivityNew_ViewBinding implements Unbinder {
  private InfaqDescriptionActivityNew target;

  /**
   * Falls back to the window's decor view as the root, so the content view must already be set.
   */
  public InfaqDescriptionActivityNew_ViewBinding(InfaqDescriptionActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  public InfaqDescriptionActivityNew_ViewBinding(InfaqDescriptionActivityNew target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // Here the field name differs from the layout id: id image fills imgThumbnail, and below, id
    // txtJumlahDonatur fills txtJmlDonatur.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.image, "field 'imgThumbnail'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txtJmlDonatur = Utils.findRequiredViewAsType(source, R.id.txtJumlahDonatur, "field 'txtJmlDonatur'", TextView.class);
    target.txtTerkumpul = Utils.findRequiredViewAsType(source, R.id.txtTerkumpul, "field 'txtTerkumpul'", TextView.class);
    target.btnInfaqSekarang = Utils.findRequiredViewAsType(source, R.id.btnInfaqSekarang, "field 'btnInfaqSekarang'", Button.class);
  }

  @Override
  public void unbind() {
    InfaqDescriptionActivityNew target = this.target;
    // The first unbind clears target, so this guard makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.viewpager = null;
    target.imgThumbnail = null;
    target.txtTitle = null;
    target.progressBar = null;
    target.txtJmlDonatur = null;
    target.txtTerkumpul = null;
    target.btnInfaqSekarang = null;
  }
}
