/*
 * Binds four views of a DoaDeskripsiActivity layout, the toolbar, the title and source texts and
 * the list, to that activity's fields. It throws when a required view is missing or has another
 * type, and unbind clears those fields only once.
 */
package jh.app.connect.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jh.app.connect.R;

public class DoaDeskripsiActivity_ViewBinding implements Unbinder {
  private DoaDeskripsiActivity target;

  /**
   * The window's decor view is the default root, so setContentView must have run before this.
   */
  public DoaDeskripsiActivity_ViewBinding(DoaDeskripsiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoaDeskripsiActivity_ViewBinding(DoaDeskripsiActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtJudul = Utils.findRequiredViewAsType(source, R.id.txtJudul, "field 'txtJudul'", TextView.class);
    target.txtSumber = Utils.findRequiredViewAsType(source, R.id.txtSumber, "field 'txtSumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DoaDeskripsiActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtJudul = null;
    target.txtSumber = null;
    target.recyclerView = null;
  }
}
