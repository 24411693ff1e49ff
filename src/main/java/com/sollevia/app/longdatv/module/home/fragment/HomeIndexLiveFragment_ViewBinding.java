/*
 * Connects the fragment's annotated view fields to views in the inflated layout and clears them
 * again on unbind. The constructor finds each id in the source view with a required, typed lookup.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.youth.banner.Banner;

public class HomeIndexLiveFragment_ViewBinding implements Unbinder {
  private HomeIndexLiveFragment target;

  @UiThread
  public HomeIndexLiveFragment_ViewBinding(HomeIndexLiveFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the layout must contain all six ids.
    target.mMeunRecy = Utils.findRequiredViewAsType(source, R.id.home_index_dubbing_menu_recy, "field 'mMeunRecy'", RecyclerView.class);
    target.mCategoryRecy = Utils.findRequiredViewAsType(source, R.id.home_index_dubbing_content_recy, "field 'mCategoryRecy'", RecyclerView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mBanner'", Banner.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    target.mvideoview = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mvideoview'", TXCloudVideoView.class);
    target.mFullIm = Utils.findRequiredViewAsType(source, R.id.video_full, "field 'mFullIm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeIndexLiveFragment target = this.target;
    // Unbind may run only once, because the target is cleared first and a second call throws.
    // Afterwards the fragment's view fields are null, which fragment code reached later, such as
    // the mRefresh null checks, will see.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMeunRecy = null;
    target.mCategoryRecy = null;
    target.mBanner = null;
    target.mRefresh = null;
    target.mvideoview = null;
    target.mFullIm = null;
  }
}
