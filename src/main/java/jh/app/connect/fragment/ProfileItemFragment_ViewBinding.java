/*
 * Binds the WebView and the coordinator layout of ProfileItemFragment from the inflated view. The
 * constructor stores each found view in the target's field, and unbind sets both fields to null.
 */
package jh.app.connect.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jh.app.connect.R;

public class ProfileItemFragment_ViewBinding implements Unbinder {
  private ProfileItemFragment target;

  @UiThread
  public ProfileItemFragment_ViewBinding(ProfileItemFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileItemFragment target = this.target;
    // Because target is cleared first, a second unbind call fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.coordinator = null;
  }
}
