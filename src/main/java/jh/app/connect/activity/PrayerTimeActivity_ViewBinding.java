/*
 * ButterKnife binding for PrayerTimeActivity: the constructor looks up each bound view by id under
 * a root view and stores it in the matching activity field, and unbind clears those fields again.
 * ButterKnife.bind(this) in the activity's onCreate uses the one-argument constructor, with the
 * window's decor view as root.
 */
package jh.app.connect.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jh.app.connect.R;

/**
 * Holds the activity until unbind; the field doubles as a flag, with null meaning the bindings
 * were already cleared.
 */
public class PrayerTimeActivity_ViewBinding implements Unbinder {
  private PrayerTimeActivity target;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public PrayerTimeActivity_ViewBinding(PrayerTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field, through its description string,
   * when the id is missing under source or the view has another type. A layout without one of
   * these ids therefore fails here, during onCreate, rather than at first use.
   */
  public PrayerTimeActivity_ViewBinding(PrayerTimeActivity target, View source) {
    this.target = target;

    // One line per @BindView field; a new bound field needs a line here and a matching one in
    // unbind.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.txtCity = Utils.findRequiredViewAsType(source, R.id.txtCity, "field 'txtCity'", TextView.class);
    target.txtInfoJam = Utils.findRequiredViewAsType(source, R.id.txtInfoJam, "field 'txtInfoJam'", TextView.class);
    target.txtInfoMenit = Utils.findRequiredViewAsType(source, R.id.txtInfoMenit, "field 'txtInfoMenit'", TextView.class);
    target.txtInfoSholat = Utils.findRequiredViewAsType(source, R.id.txtInfoSholat, "field 'txtInfoSholat'", TextView.class);
    target.txtImsakTime = Utils.findRequiredViewAsType(source, R.id.txtImsakTime, "field 'txtImsakTime'", TextView.class);
    target.layoutImsak = Utils.findRequiredViewAsType(source, R.id.layoutImsak, "field 'layoutImsak'", RelativeLayout.class);
    target.txtSubuhTime = Utils.findRequiredViewAsType(source, R.id.txtSubuhTime, "field 'txtSubuhTime'", TextView.class);
    target.layoutSubuh = Utils.findRequiredViewAsType(source, R.id.layoutSubuh, "field 'layoutSubuh'", RelativeLayout.class);
    target.txtDzuhurTime = Utils.findRequiredViewAsType(source, R.id.txtDzuhurTime, "field 'txtDzuhurTime'", TextView.class);
    target.layoutDzuhur = Utils.findRequiredViewAsType(source, R.id.layoutDzuhur, "field 'layoutDzuhur'", RelativeLayout.class);
    target.txtAsharTime = Utils.findRequiredViewAsType(source, R.id.txtAsharTime, "field 'txtAsharTime'", TextView.class);
    target.layoutAshar = Utils.findRequiredViewAsType(source, R.id.layoutAshar, "field 'layoutAshar'", RelativeLayout.class);
    target.txtMaghribTime = Utils.findRequiredViewAsType(source, R.id.txtMaghribTime, "field 'txtMaghribTime'", TextView.class);
    target.layoutMaghrib = Utils.findRequiredViewAsType(source, R.id.layoutMaghrib, "field 'layoutMaghrib'", RelativeLayout.class);
    target.txtIsyaTime = Utils.findRequiredViewAsType(source, R.id.txtIsyaTime, "field 'txtIsyaTime'", TextView.class);
    target.layoutIsya = Utils.findRequiredViewAsType(source, R.id.layoutIsya, "field 'layoutIsya'", RelativeLayout.class);
    target.txtToday = Utils.findRequiredViewAsType(source, R.id.txtToday, "field 'txtToday'", TextView.class);
    target.txtTanggal = Utils.findRequiredViewAsType(source, R.id.txtTanggal, "field 'txtTanggal'", TextView.class);
    target.txtSubuh = Utils.findRequiredViewAsType(source, R.id.txtSubuh, "field 'txtSubuh'", TextView.class);
    target.txtDzuhur = Utils.findRequiredViewAsType(source, R.id.txtDzuhur, "field 'txtDzuhur'", TextView.class);
    target.txtAshar = Utils.findRequiredViewAsType(source, R.id.txtAshar, "field 'txtAshar'", TextView.class);
    target.txtMaghrib = Utils.findRequiredViewAsType(source, R.id.txtMaghrib, "field 'txtMaghrib'", TextView.class);
    target.txtIsha = Utils.findRequiredViewAsType(source, R.id.txtIsha, "field 'txtIsha'", TextView.class);
  }

  /**
   * Drops the reference to the activity and nulls every view field so the views can be released; a
   * second call throws because target is already null.
   */
  @Override
  public void unbind() {
    PrayerTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.txtCity = null;
    target.txtInfoJam = null;
    target.txtInfoMenit = null;
    target.txtInfoSholat = null;
    target.txtImsakTime = null;
    target.layoutImsak = null;
    target.txtSubuhTime = null;
    target.layoutSubuh = null;
    target.txtDzuhurTime = null;
    target.layoutDzuhur = null;
    target.txtAsharTime = null;
    target.layoutAshar = null;
    target.txtMaghribTime = null;
    target.layoutMaghrib = null;
    target.txtIsyaTime = null;
    target.layoutIsya = null;
    target.txtToday = null;
    target.txtTanggal = null;
    target.txtSubuh = null;
    target.txtDzuhur = null;
    target.txtAshar = null;
    target.txtMaghrib = null;
    target.txtIsha = null;
  }
}
