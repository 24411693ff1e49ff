/*
 * Connects HomeVoiceDetailPlayActivity's twenty bound fields to views in its layout. Each lookup
 * is by id under a root view and is cast to the field's declared type. The views are the back,
 * share and control icons, two titles, a circular image, a WebView, collection labels, time labels
 * and a SeekBar. unbind releases every one of those fields and the stored target, and may be
 * called only once per binding.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meg7.widget.CircleImageView;
import com.sollevia.app.longdatv.R;

public class HomeVoiceDetailPlayActivity_ViewBinding implements Unbinder {
  private HomeVoiceDetailPlayActivity target;

  @UiThread
  public HomeVoiceDetailPlayActivity_ViewBinding(HomeVoiceDetailPlayActivity target) {
    // Uses the activity window's decor view as the search root, so views anywhere in the content
    // layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeVoiceDetailPlayActivity_ViewBinding(HomeVoiceDetailPlayActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view's class does not match. The quoted string
    // names the field in that error.
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mShareIm = Utils.findRequiredViewAsType(source, R.id.share_im, "field 'mShareIm'", ImageView.class);
    target.mTopTitleTv = Utils.findRequiredViewAsType(source, R.id.voice_detail_play_title, "field 'mTopTitleTv'", TextView.class);
    target.mCenterTitleTv = Utils.findRequiredViewAsType(source, R.id.voice_detail_play_center_title, "field 'mCenterTitleTv'", TextView.class);
    // This view is looked up as a CircleImageView from the com.meg7 widget library, so the layout
    // must use that widget at this id.
    target.mCenterIcon = Utils.findRequiredViewAsType(source, R.id.voice_detail_play_center_img, "field 'mCenterIcon'", CircleImageView.class);
    // The rich detail content is shown in a WebView bound here, alongside a separate TextView
    // bound to voice_detail_web_tv.
    target.mRichDetailWebView = Utils.findRequiredViewAsType(source, R.id.voice_detail_web, "field 'mRichDetailWebView'", WebView.class);
    target.mCollectNumTv = Utils.findRequiredViewAsType(source, R.id.voice_detail_play_bottom_collect_num, "field 'mCollectNumTv'", TextView.class);
    target.mPreIm = Utils.findRequiredViewAsType(source, R.id.voice_detail_play_center_previous_im, "field 'mPreIm'", ImageView.class);
    target.mNextIm = Utils.findRequiredViewAsType(source, R.id.voice_detail_play_center_next_im, "field 'mNextIm'", ImageView.class);
    target.mPlayIm = Utils.findRequiredViewAsType(source, R.id.voice_detail_play_center_pause_im, "field 'mPlayIm'", ImageView.class);
    target.mBottomIcon = Utils.findRequiredViewAsType(source, R.id.voice_detail_play_bottom_icon, "field 'mBottomIcon'", ImageView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'mTotalTime'", TextView.class);
    target.mCurrentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'mCurrentTime'", TextView.class);
    // Bound as a TextView despite its name, so the activity field must have a TextView-compatible
    // type.
    target.mBofangListIm = Utils.findRequiredViewAsType(source, R.id.voice_detail_play_center_play_list, "field 'mBofangListIm'", TextView.class);
    target.mBottomTv = Utils.findRequiredViewAsType(source, R.id.voice_detail_play_bottom_title, "field 'mBottomTv'", TextView.class);
    // The SeekBar at id seekbar is bound together with the two time labels above it.
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mBofangshijianTv = Utils.findRequiredViewAsType(source, R.id.voice_detail_play_center_time_tv, "field 'mBofangshijianTv'", TextView.class);
    target.mCollectTv = Utils.findRequiredViewAsType(source, R.id.voice_detail_play_bottom_collect_add, "field 'mCollectTv'", TextView.class);
    target.mXuanzhuanRel = Utils.findRequiredViewAsType(source, R.id.xuanzhuan_rel, "field 'mXuanzhuanRel'", RelativeLayout.class);
    target.mDetailWebTv = Utils.findRequiredViewAsType(source, R.id.voice_detail_web_tv, "field 'mDetailWebTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeVoiceDetailPlayActivity target = this.target;
    // Calling unbind twice throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field nulled here matches one assignment in the constructor, so no view reference stays
    // in the activity.
    target.mBackIm = null;
    target.mShareIm = null;
    target.mTopTitleTv = null;
    target.mCenterTitleTv = null;
    target.mCenterIcon = null;
    target.mRichDetailWebView = null;
    target.mCollectNumTv = null;
    target.mPreIm = null;
    target.mNextIm = null;
    target.mPlayIm = null;
    target.mBottomIcon = null;
    target.mTotalTime = null;
    target.mCurrentTime = null;
    target.mBofangListIm = null;
    target.mBottomTv = null;
    target.mSeekBar = null;
    target.mBofangshijianTv = null;
    target.mCollectTv = null;
    target.mXuanzhuanRel = null;
    target.mDetailWebTv = null;
  }
}
