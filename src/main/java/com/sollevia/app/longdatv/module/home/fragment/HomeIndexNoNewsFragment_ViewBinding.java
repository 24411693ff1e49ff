/*
 * Connects the fragment's four bound fields to views found by id in the given root view, and
 * clears them again on unbind. Butter Knife's findRequiredViewAsType throws if a view is missing
 * or has the wrong type.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;
import com.youth.banner.Banner;

public class HomeIndexNoNewsFragment_ViewBinding implements Unbinder {
  private HomeIndexNoNewsFragment target;

  @UiThread
  public HomeIndexNoNewsFragment_ViewBinding(HomeIndexNoNewsFragment target, View source) {
    this.target = target;

    target.mMeunRecy = Utils.findRequiredViewAsType(source, R.id.home_index_dubbing_menu_recy, "field 'mMeunRecy'", RecyclerView.class);
    target.mCategoryRecy = Utils.findRequiredViewAsType(source, R.id.home_index_dubbing_content_recy, "field 'mCategoryRecy'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mBanner'", Banner.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexNoNewsFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its callbacks check refresh for
    // null.
    target.mMeunRecy = null;
    target.mCategoryRecy = null;
    target.mBanner = null;
    target.refresh = null;
  }
}
