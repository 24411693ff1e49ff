/*
 * Butter Knife binding for MineProductDetailActivity2. The constructor looks up six views by id
 * and writes them into the activity's package-visible fields, and unbind() clears them again.
 */
package com.sollevia.app.longdatv.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class MineProductDetailActivity2_ViewBinding implements Unbinder {
    private MineProductDetailActivity2 target;

    @UiThread
    public MineProductDetailActivity2_ViewBinding(MineProductDetailActivity2 target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineProductDetailActivity2_ViewBinding(MineProductDetailActivity2 target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has a different type, and the
        // message names the field.
        target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.item_hot_content_video_title, "field 'mTitleTv'", TextView.class);
        target.mScanTv = Utils.findRequiredViewAsType(source, R.id.item_hot_content_pinglun_num_tv, "field 'mScanTv'", TextView.class);
        target.mCollectIm = Utils.findRequiredViewAsType(source, R.id.item_hot_content_collect_im, "field 'mCollectIm'", ImageView.class);
        target.mShareIm = Utils.findRequiredViewAsType(source, R.id.item_hot_content_share_im, "field 'mShareIm'", ImageView.class);
        target.mMenLin = Utils.findRequiredViewAsType(source, R.id.vip_top_menu_rel, "field 'mMenLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineProductDetailActivity2 target = this.target;
        // A second unbind() throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIm = null;
        target.mTitleTv = null;
        target.mScanTv = null;
        target.mCollectIm = null;
        target.mShareIm = null;
        target.mMenLin = null;
    }
}
