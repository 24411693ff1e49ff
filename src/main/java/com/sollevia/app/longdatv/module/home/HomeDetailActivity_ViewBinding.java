/*
 * Fills the seventeen view fields of HomeDetailActivity by looking up their ids in a root view,
 * which defaults to the window's decor view. unbind() sets the same fields back to null and then
 * refuses any later call. Each lookup is required: a missing id, or a view of another class,
 * throws during construction, so the layout has to contain every listed view.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class HomeDetailActivity_ViewBinding implements Unbinder {
    private HomeDetailActivity target;

    @UiThread
    public HomeDetailActivity_ViewBinding(HomeDetailActivity target) {
        // The one-argument form binds against the whole window, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HomeDetailActivity_ViewBinding(HomeDetailActivity target, View source) {
        // The target is stored first so that unbind() can find the same activity later.
        this.target = target;

        // The string names the field and is used only in the exception message when the lookup
        // fails.
        target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.detail_title_tv, "field 'mDetailTv'", TextView.class);
        target.mDesTv = Utils.findRequiredViewAsType(source, R.id.detail_des_tv, "field 'mDesTv'", TextView.class);
        target.mPlayNumTv = Utils.findRequiredViewAsType(source, R.id.detail_play_num_tv, "field 'mPlayNumTv'", TextView.class);
        target.mDownIm = Utils.findRequiredViewAsType(source, R.id.detail_down_im, "field 'mDownIm'", ImageView.class);
        target.mShareIm = Utils.findRequiredViewAsType(source, R.id.detail_share_im, "field 'mShareIm'", ImageView.class);
        target.mCollectIm = Utils.findRequiredViewAsType(source, R.id.detail_collect_im, "field 'mCollectIm'", ImageView.class);
        target.mUpdatejishuTv = Utils.findRequiredViewAsType(source, R.id.detail_update_jishu_tv, "field 'mUpdatejishuTv'", TextView.class);
        target.mXuanjiRecy = Utils.findRequiredViewAsType(source, R.id.detail_xuanji_recy, "field 'mXuanjiRecy'", RecyclerView.class);
        target.mHuaxuNumTv = Utils.findRequiredViewAsType(source, R.id.detail_huaxu_num_tv, "field 'mHuaxuNumTv'", TextView.class);
        target.mHuaxuRecy = Utils.findRequiredViewAsType(source, R.id.detail_huaxu_recy, "field 'mHuaxuRecy'", RecyclerView.class);
        target.mDianshijuNumTv = Utils.findRequiredViewAsType(source, R.id.detail_dianshiju_num_tv, "field 'mDianshijuNumTv'", TextView.class);
        target.mDianshijuRecy = Utils.findRequiredViewAsType(source, R.id.detail_dianshiju_recy, "field 'mDianshijuRecy'", RecyclerView.class);
        // The last four lookups fetch layout containers rather than content views, so the activity
        // can show or hide whole sections.
        target.mXuanjRel = Utils.findRequiredViewAsType(source, R.id.xuanji_rel, "field 'mXuanjRel'", RelativeLayout.class);
        target.mXuanjiLin = Utils.findRequiredViewAsType(source, R.id.xuanji_lin, "field 'mXuanjiLin'", LinearLayout.class);
        target.mXiangguanLin = Utils.findRequiredViewAsType(source, R.id.xiangguan_lin, "field 'mXiangguanLin'", LinearLayout.class);
        target.mPeiyinLin = Utils.findRequiredViewAsType(source, R.id.peiyin_lin, "field 'mPeiyinLin'", LinearLayout.class);
        target.mVipMianFeikan = Utils.findRequiredViewAsType(source, R.id.vip_mianfeikan, "field 'mVipMianFeikan'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDetailActivity target = this.target;
        // The first call clears target, so a second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is cleared here, which drops the activity's
        // references to the views.
        target.mDetailTv = null;
        target.mDesTv = null;
        target.mPlayNumTv = null;
        target.mDownIm = null;
        target.mShareIm = null;
        target.mCollectIm = null;
        target.mUpdatejishuTv = null;
        target.mXuanjiRecy = null;
        target.mHuaxuNumTv = null;
        target.mHuaxuRecy = null;
        target.mDianshijuNumTv = null;
        target.mDianshijuRecy = null;
        target.mXuanjRel = null;
        target.mXuanjiLin = null;
        target.mXiangguanLin = null;
        target.mPeiyinLin = null;
        target.mVipMianFeikan = null;
    }
}
