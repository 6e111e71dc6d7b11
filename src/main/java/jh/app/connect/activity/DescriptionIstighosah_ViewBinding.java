/*
 * Fills DescriptionIstighosah's three @BindView fields. The one-argument constructor looks the
 * views up under the window's decor view, and the other looks them up under a given view. unbind
 * clears its target before nulling the fields.
 */
package jh.app.connect.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jh.app.connect.R;

/**
 * Binds DescriptionIstighosah's toolbar, title and list.
 */
public class DescriptionIstighosah_ViewBinding implements Unbinder {
  private DescriptionIstighosah target;

  public DescriptionIstighosah_ViewBinding(DescriptionIstighosah target) {
    // Looking up from the decor view requires setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  public DescriptionIstighosah_ViewBinding(DescriptionIstighosah target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if no view with this id exists under source.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtJudul = Utils.findRequiredViewAsType(source, R.id.txtJudul, "field 'txtJudul'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DescriptionIstighosah target = this.target;
    // Because target is set to null just below, a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtJudul = null;
    target.recyclerView = null;
  }
}
