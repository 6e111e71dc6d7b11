/*
 * Fills the activity's view fields from its layout, with the search box among them. The
 * two-argument constructor takes any root view, so views outside the window can be bound too.
 * After unbind the three fields read null, so code running later must not touch them.
 */
package jh.app.connect.activity;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jh.app.connect.R;

/**
 * Binds IstighosahActivity's toolbar, list and search field from its view tree, and clears them again on
 * unbind.
 */
public class IstighosahActivity_ViewBinding implements Unbinder {
  private IstighosahActivity target;

  public IstighosahActivity_ViewBinding(IstighosahActivity target) {
    // The decor view spans the whole window, so ids set anywhere in the content layout are found.
    this(target, target.getWindow().getDecorView());
  }

  public IstighosahActivity_ViewBinding(IstighosahActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The search field must be an EditText; a view of another type under this id makes binding
    // throw.
    target.actionSearch = Utils.findRequiredViewAsType(source, R.id.action_search, "field 'actionSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    IstighosahActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first keeps the binding from acting on this activity again.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.actionSearch = null;
  }
}
