/*
 * Resolves the fragment's two lists, banner, label and refresh layout by id from the given root
 * view and assigns them to the fragment's fields, throwing if any required view is missing or of
 * another type. unbind nulls the same five fields, which is why the fragment null-checks refresh
 * in its delayed and network callbacks.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;
import com.youth.banner.Banner;

public class HomeIndexDubbingFragment_ViewBinding implements Unbinder {
    private HomeIndexDubbingFragment target;

    @UiThread
    public HomeIndexDubbingFragment_ViewBinding(HomeIndexDubbingFragment target, View source) {
        this.target = target;

        target.mMenuRecy = Utils.findRequiredViewAsType(source, R.id.home_index_dubbing_menu_recy, "field 'mMenuRecy'", RecyclerView.class);
        target.mContentRecy = Utils.findRequiredViewAsType(source, R.id.home_index_dubbing_content_recy, "field 'mContentRecy'", RecyclerView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mBanner'", Banner.class);
        target.mLabelTv = Utils.findRequiredViewAsType(source, R.id.home_index_dubbing_label_tv, "field 'mLabelTv'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeIndexDubbingFragment target = this.target;
        // A second unbind call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMenuRecy = null;
        target.mContentRecy = null;
        target.mBanner = null;
        target.mLabelTv = null;
        target.refresh = null;
    }
}
