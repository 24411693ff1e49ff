/*
 * Butter Knife binding for VideoPlayerDubActivity. It fills each of the activity's @BindView
 * fields by looking up its view id under a root view, and nulls them all again on unbind.
 */
package com.sollevia.app.longdatv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.weight.LrcView;
import com.sollevia.app.longdatv.weight.VideoJZ;

public class VideoPlayerDubActivity_ViewBinding implements Unbinder {
  private VideoPlayerDubActivity target;

  /**
   * Uses the window's decor view as the root, so every bound id must exist somewhere in the
   * activity's content.
   */
  @UiThread
  public VideoPlayerDubActivity_ViewBinding(VideoPlayerDubActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerDubActivity_ViewBinding(VideoPlayerDubActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name appears in that error.
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'myJzvdStd'", VideoJZ.class);
    target.mLrcView = Utils.findRequiredViewAsType(source, R.id.lrc, "field 'mLrcView'", LrcView.class);
    target.mRecord = Utils.findRequiredViewAsType(source, R.id.record, "field 'mRecord'", ImageView.class);
    target.mCurrentTv = Utils.findRequiredViewAsType(source, R.id.video_dub_current_time_tv, "field 'mCurrentTv'", TextView.class);
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.video_dub_total_time_tv, "field 'mTotalTv'", TextView.class);
    target.mDubBtn = Utils.findRequiredViewAsType(source, R.id.save_dub_button, "field 'mDubBtn'", ImageView.class);
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_button, "field 'mBackIm'", ImageView.class);
    target.mTv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'mTv3'", TextView.class);
    target.mTv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'mTv2'", TextView.class);
    target.mTv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'mTv1'", TextView.class);
    target.mResetTv = Utils.findRequiredViewAsType(source, R.id.chongxinluzhi, "field 'mResetTv'", TextView.class);
    target.mZbTv = Utils.findRequiredViewAsType(source, R.id.tv_zb, "field 'mZbTv'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException, because the target reference is cleared on the
   * first call before the fields are nulled.
   */
  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerDubActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myJzvdStd = null;
    target.mLrcView = null;
    target.mRecord = null;
    target.mCurrentTv = null;
    target.mTotalTv = null;
    target.mDubBtn = null;
    target.mBackIm = null;
    target.mTv3 = null;
    target.mTv2 = null;
    target.mTv1 = null;
    target.mResetTv = null;
    target.mZbTv = null;
  }
}
