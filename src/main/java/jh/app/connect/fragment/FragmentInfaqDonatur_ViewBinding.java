/*
 * Binds FragmentInfaqDonatur's recyclerView from the given view and nulls it on unbind. The
 * fragment binds in onViewCreated, so the field is usable only from then on.
 */
package jh.app.connect.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jh.app.connect.R;

/**
 * Binder for FragmentInfaqDonatur: its donor list.
 */
public class FragmentInfaqDonatur_ViewBinding implements Unbinder {
  private FragmentInfaqDonatur target;

  /**
   * The source is the fragment's inflated view; binding must happen on the UI thread.
   */
  @UiThread
  public FragmentInfaqDonatur_ViewBinding(FragmentInfaqDonatur target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInfaqDonatur target = this.target;
    // A repeated unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
