/*
 * Butter Knife binding for MineProductDetailActivity: it fills five view fields from the layout
 * and sets them back to null in unbind().
 */
package com.sollevia.app.longdatv.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class MineProductDetailActivity_ViewBinding implements Unbinder {
    private MineProductDetailActivity target;

    @UiThread
    public MineProductDetailActivity_ViewBinding(MineProductDetailActivity target) {
        // Uses the decor view as the search root, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineProductDetailActivity_ViewBinding(MineProductDetailActivity target, View source) {
        this.target = target;

        // Of these ids, only back_im is also bound by the MineProductDetailActivity2 binding; a
        // missing id or a wrong view type throws here.
        target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
        target.mIconIm = Utils.findRequiredViewAsType(source, R.id.icon_im, "field 'mIconIm'", ImageView.class);
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
        target.mDeleteIm = Utils.findRequiredViewAsType(source, R.id.delete_im, "field 'mDeleteIm'", ImageView.class);
        target.mShareIm = Utils.findRequiredViewAsType(source, R.id.share_im, "field 'mShareIm'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineProductDetailActivity target = this.target;
        // Because target is cleared first, a repeated unbind() fails with IllegalStateException
        // instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIm = null;
        target.mIconIm = null;
        target.mNameTv = null;
        target.mDeleteIm = null;
        target.mShareIm = null;
    }
}
