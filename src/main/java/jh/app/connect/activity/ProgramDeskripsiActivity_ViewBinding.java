/*
 * Binds ProgramDeskripsiActivity's toolbar, thumbnail, title and date texts and WebView by id, and
 * nulls the same five fields on unbind. The bound fields are the ones onCreate uses right after
 * ButterKnife.bind, so binding must come before any of them is touched.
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
 * Binds ProgramDeskripsiActivity's toolbar, image, title, date and description view.
 */
public class ProgramDeskripsiActivity_ViewBinding implements Unbinder {
  private ProgramDeskripsiActivity target;

  public ProgramDeskripsiActivity_ViewBinding(ProgramDeskripsiActivity target) {
    // Searching from the decor view requires setContentView to have run, which
    // ProgramDeskripsiActivity does just before it binds.
    this(target, target.getWindow().getDecorView());
  }

  public ProgramDeskripsiActivity_ViewBinding(ProgramDeskripsiActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.imgThumbnail, "field 'imgThumbnail'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtTanggal = Utils.findRequiredViewAsType(source, R.id.txtTanggal, "field 'txtTanggal'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    ProgramDeskripsiActivity target = this.target;
    // Because this.target is nulled first, a repeated unbind throws instead of clearing
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imgThumbnail = null;
    target.txtTitle = null;
    target.txtTanggal = null;
    target.webview = null;
  }
}
