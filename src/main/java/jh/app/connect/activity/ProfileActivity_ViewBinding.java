/*
 * Binds ProfileActivity's toolbar, tab strip and pager, looking each view up by id and writing it
 * into the activity's field. unbind() nulls those fields again. The one-argument constructor
 * searches the window's decor view, so it needs the activity's layout already set.
 * Utils.findRequiredViewAsType fails at bind time when an id is absent from the tree or names a
 * view of another type.
 */
package jh.app.connect.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import jh.app.connect.R;

/**
 * Binds ProfileActivity's toolbar, tabs and pager.
 */
public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  /**
   * With no source view given, the lookups run under the decor view, so setContentView must have
   * run before this.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.viewpager = null;
  }
}
