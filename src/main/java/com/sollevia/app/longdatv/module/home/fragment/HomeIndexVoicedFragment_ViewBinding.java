/*
 * Assigns the four ButterKnife-bound view fields of HomeIndexVoicedFragment from the inflated
 * layout and clears them on unbind. findRequiredViewAsType throws when an id is missing or its
 * view has another type, so the layout must hold all four views.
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

public class HomeIndexVoicedFragment_ViewBinding implements Unbinder {
    private HomeIndexVoicedFragment target;

    @UiThread
    public HomeIndexVoicedFragment_ViewBinding(HomeIndexVoicedFragment target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_pager, "field 'mBanner'", Banner.class);
        target.mMenuRecy = Utils.findRequiredViewAsType(source, R.id.home_index_dubbing_menu_recy, "field 'mMenuRecy'", RecyclerView.class);
        target.mIndexVoicedRecy = Utils.findRequiredViewAsType(source, R.id.home_index_voiced_recy, "field 'mIndexVoicedRecy'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeIndexVoicedFragment target = this.target;
        // Unbinding works once; a second call throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment's view fields are null, which its delayed and presenter
        // callbacks check for.
        target.mBanner = null;
        target.mMenuRecy = null;
        target.mIndexVoicedRecy = null;
        target.mRefresh = null;
    }
}
