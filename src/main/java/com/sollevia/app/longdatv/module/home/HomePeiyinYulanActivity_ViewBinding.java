/*
 * Connects the eight @BindView fields of HomePeiyinYulanActivity to views in its layout, and
 * releases them again. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each id under source and casts the view to its field's type,
 * using the quoted field name in any failure message. unbind nulls those fields and the stored
 * target.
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

import com.sollevia.app.longdatv.R;

public class HomePeiyinYulanActivity_ViewBinding implements Unbinder {
  private HomePeiyinYulanActivity target;

  @UiThread
  public HomePeiyinYulanActivity_ViewBinding(HomePeiyinYulanActivity target) {
    // Binding from the decor view reaches every view set through the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePeiyinYulanActivity_ViewBinding(HomePeiyinYulanActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mShareIm = Utils.findRequiredViewAsType(source, R.id.peiyin_yulan_share_im, "field 'mShareIm'", ImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.peiyin_yulan_title_tv, "field 'mTitleTv'", TextView.class);
    target.mLanyuanTv = Utils.findRequiredViewAsType(source, R.id.peiyin_yulan_laiyuan_tv, "field 'mLanyuanTv'", TextView.class);
    target.mRankRecy = Utils.findRequiredViewAsType(source, R.id.peiyin_yulan_rank_recy, "field 'mRankRecy'", RecyclerView.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, R.id.peiyin_yulan_num_tv, "field 'mNumTv'", TextView.class);
    target.mRecordTv = Utils.findRequiredViewAsType(source, R.id.peiyin_yulan_record_tv, "field 'mRecordTv'", TextView.class);
    target.mRoleLin = Utils.findRequiredViewAsType(source, R.id.peiyin_yulan_role_lin, "field 'mRoleLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePeiyinYulanActivity target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mShareIm = null;
    target.mTitleTv = null;
    target.mLanyuanTv = null;
    target.mRankRecy = null;
    target.mNumTv = null;
    target.mRecordTv = null;
    target.mRoleLin = null;
  }
}
