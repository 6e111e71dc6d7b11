/*
 * Binds the five views that FragmentInfaqTentang's @BindView fields name. The constructor, called
 * through ButterKnife.bind, looks up each id in source and stores the view in the target's field.
 * unbind clears those fields again.
 */
package jh.app.connect.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jh.app.connect.R;

public class FragmentInfaqTentang_ViewBinding implements Unbinder {
  private FragmentInfaqTentang target;

  @UiThread
  public FragmentInfaqTentang_ViewBinding(FragmentInfaqTentang target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has another type; the quoted field name
    // appears in that error.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.txtRek = Utils.findRequiredViewAsType(source, R.id.txtRek, "field 'txtRek'", TextView.class);
    target.txtBank = Utils.findRequiredViewAsType(source, R.id.txtBank, "field 'txtBank'", ImageView.class);
    target.txtAn = Utils.findRequiredViewAsType(source, R.id.txtAn, "field 'txtAn'", TextView.class);
    target.txtInfo = Utils.findRequiredViewAsType(source, R.id.txtInfo, "field 'txtInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInfaqTentang target = this.target;
    // Clearing target before the fields means a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.txtRek = null;
    target.txtBank = null;
    target.txtAn = null;
    target.txtInfo = null;
  }
}
