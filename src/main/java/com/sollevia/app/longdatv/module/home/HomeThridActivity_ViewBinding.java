/*
 * Binds the activity's annotated view fields to views in its layout by id, and clears them again.
 * The one-argument constructor searches under the activity window's decor view, while the
 * two-argument one searches the given root. Each lookup throws if no view has that id or if the
 * view has a different type. unbind nulls every bound field once and throws IllegalStateException
 * if called again.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;

public class HomeThridActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private HomeThridActivity target;

  @UiThread
  public HomeThridActivity_ViewBinding(HomeThridActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeThridActivity_ViewBinding(HomeThridActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the view is missing or
    // of the wrong type.
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.thrid_title_tv, "field 'mTitleTv'", TextView.class);
    target.mHotRecy = Utils.findRequiredViewAsType(source, R.id.thrid_hot_recy, "field 'mHotRecy'", RecyclerView.class);
    target.mTypeRecy = Utils.findRequiredViewAsType(source, R.id.thrid_type_recy, "field 'mTypeRecy'", RecyclerView.class);
    target.mFromRecy = Utils.findRequiredViewAsType(source, R.id.thrid_from_recy, "field 'mFromRecy'", RecyclerView.class);
    target.mYearRecy = Utils.findRequiredViewAsType(source, R.id.thrid_year_recy, "field 'mYearRecy'", RecyclerView.class);
    target.mAgeRecy = Utils.findRequiredViewAsType(source, R.id.thrid_age_recy, "field 'mAgeRecy'", RecyclerView.class);
    target.mContentRecy = Utils.findRequiredViewAsType(source, R.id.thrid_content_recy, "field 'mContentRecy'", RecyclerView.class);
    // The id is spelled refersh here and in the activity's @BindView, so a renamed layout id must
    // change in both places.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refersh, "field 'refresh'", SmartRefreshLayout.class);
    target.mTypeLin = Utils.findRequiredViewAsType(source, R.id.type_lin, "field 'mTypeLin'", LinearLayout.class);
    target.mLanguageLin = Utils.findRequiredViewAsType(source, R.id.language_lin, "field 'mLanguageLin'", LinearLayout.class);
    target.mAreaLin = Utils.findRequiredViewAsType(source, R.id.area_lin, "field 'mAreaLin'", LinearLayout.class);
    target.mDateLin = Utils.findRequiredViewAsType(source, R.id.date_lin, "field 'mDateLin'", LinearLayout.class);
    target.mAgeLin = Utils.findRequiredViewAsType(source, R.id.age_lin, "field 'mAgeLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeThridActivity target = this.target;
    // Checking and clearing target first makes a second unbind fail at once instead of touching a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards, any activity code that reads these view fields gets null.
    target.mBackIm = null;
    target.mTitleTv = null;
    target.mHotRecy = null;
    target.mTypeRecy = null;
    target.mFromRecy = null;
    target.mYearRecy = null;
    target.mAgeRecy = null;
    target.mContentRecy = null;
    target.refresh = null;
    target.mTypeLin = null;
    target.mLanguageLin = null;
    target.mAreaLin = null;
    target.mDateLin = null;
    target.mAgeLin = null;
  }
}
