/*
 * Fills the nine @BindView fields of InfaqDeskripsiActivity from a view tree. By default that tree
 * is the window's decor view, otherwise a given view. unbind clears target first and then nulls
 * each field, so the activity no longer holds the views after unbinding.
 */
package jh.app.connect.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jh.app.connect.R;

/**
 * Binds InfaqDeskripsiActivity's toolbar, image, texts, bank logo and description view.
 */
public class InfaqDeskripsiActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and cleared there before the fields are nulled.
   */
  private InfaqDeskripsiActivity target;

  public InfaqDeskripsiActivity_ViewBinding(InfaqDeskripsiActivity target) {
    // Looking up from the decor view requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public InfaqDeskripsiActivity_ViewBinding(InfaqDeskripsiActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.image, "field 'imgThumbnail'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txtTotal, "field 'txtTotal'", TextView.class);
    // txtBank is looked up as an ImageView, matching its declared type, so a view of another type
    // under R.id.txtBank makes this lookup fail.
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txtBank, "field 'txtBank'", ImageView.class);
    target.txtRek = Utils.findRequiredViewAsType(source, R.id.txtRek, "field 'txtRek'", TextView.class);
    target.txtAn = Utils.findRequiredViewAsType(source, R.id.txtAn, "field 'txtAn'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    InfaqDeskripsiActivity target = this.target;
    // Because target is nulled just below, a repeated unbind call throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgThumbnail = null;
    target.txtTitle = null;
    target.txtTotal = null;
    target.txtBank = null;
    target.txtRek = null;
    target.txtAn = null;
    target.txtInfo = null;
    target.webview = null;
  }
}
