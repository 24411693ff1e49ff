/*
 * Fills HomeCategoryActivity's back button and grid fields by looking up their ids in a root view,
 * which defaults to the window's decor view, and unbind() sets both fields back to null.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class HomeCategoryActivity_ViewBinding implements Unbinder {
    private HomeCategoryActivity target;

    @UiThread
    public HomeCategoryActivity_ViewBinding(HomeCategoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeCategoryActivity_ViewBinding(HomeCategoryActivity target, View source) {
        this.target = target;

        target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
        target.mCategoryRecy = Utils.findRequiredViewAsType(source, R.id.home_category_recy, "field 'mCategoryRecy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCategoryActivity target = this.target;
        // target is cleared on the first call, so a second unbind() fails here instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIm = null;
        target.mCategoryRecy = null;
    }
}
