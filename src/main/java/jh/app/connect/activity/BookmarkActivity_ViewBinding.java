/*
 * Copies views found by id under a root into the activity's fields and takes them back. The
 * one-argument constructor searches the whole window's decor view. Each binding may be unbound
 * once.
 */
package jh.app.connect.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jh.app.connect.R;

/**
 * Binds BookmarkActivity's toolbar and list from its view tree, and nulls them on unbind.
 */
public class BookmarkActivity_ViewBinding implements Unbinder {
  private BookmarkActivity target;

  public BookmarkActivity_ViewBinding(BookmarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookmarkActivity_ViewBinding(BookmarkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or names another view
    // type, and the quoted field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookmarkActivity target = this.target;
    // The target is nulled before the fields, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
