/*
 * Connects HomeLivebroadcastActivity to its layout. The constructor looks up each view by id under
 * a root view, checks its class and stores it in the matching activity field, and unbind clears
 * those same fields again. The fields cover the chat list, viewer count, share and emoji buttons,
 * the message input, the emoji pager with five numbered RelativeLayouts, the video player view and
 * the fullscreen button. A binding may be unbound at most once.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class HomeLivebroadcastActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private HomeLivebroadcastActivity target;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set
   * before this constructor runs; otherwise the lookups find nothing and throw.
   */
  @UiThread
  public HomeLivebroadcastActivity_ViewBinding(HomeLivebroadcastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is absent or the view is not of the requested class, and the
   * quoted field name goes into that error message. Fields assigned before a failing lookup stay
   * set.
   */
  @UiThread
  public HomeLivebroadcastActivity_ViewBinding(HomeLivebroadcastActivity target, View view) {
    this.target = target;

    target.mChatRecy = Utils.findRequiredViewAsType(view, R.id.live_chat_recy, "field 'mChatRecy'", RecyclerView.class);
    target.mNumTv = Utils.findRequiredViewAsType(view, R.id.live_num_tv, "field 'mNumTv'", TextView.class);
    target.mShareIm = Utils.findRequiredViewAsType(view, R.id.live_share_im, "field 'mShareIm'", ImageView.class);
    target.mEmojiIm = Utils.findRequiredViewAsType(view, R.id.live_emoji_im, "field 'mEmojiIm'", ImageView.class);
    target.et_send_content = Utils.findRequiredViewAsType(view, R.id.eidit, "field 'et_send_content'", EditText.class);
    target.rl_root = Utils.findRequiredViewAsType(view, R.id.root_lin, "field 'rl_root'", LinearLayout.class);
    target.mBottomLin = Utils.findRequiredViewAsType(view, R.id.bottom, "field 'mBottomLin'", LinearLayout.class);
    target.mEmojiRel = Utils.findRequiredViewAsType(view, R.id.news_detail_emoji_rel, "field 'mEmojiRel'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(view, R.id.news_detail_emoji_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mCircleRel1 = Utils.findRequiredViewAsType(view, R.id.news_detail_rel1, "field 'mCircleRel1'", RelativeLayout.class);
    target.mCircleRel2 = Utils.findRequiredViewAsType(view, R.id.news_detail_rel2, "field 'mCircleRel2'", RelativeLayout.class);
    target.mCircleRel3 = Utils.findRequiredViewAsType(view, R.id.news_detail_rel3, "field 'mCircleRel3'", RelativeLayout.class);
    target.mCircleRel4 = Utils.findRequiredViewAsType(view, R.id.news_detail_rel4, "field 'mCircleRel4'", RelativeLayout.class);
    target.mCircleRel5 = Utils.findRequiredViewAsType(view, R.id.news_detail_rel5, "field 'mCircleRel5'", RelativeLayout.class);
    // The player is typed as TXCloudVideoView, so a layout that puts another view class under this
    // id makes the lookup throw.
    target.mvideoview = Utils.findRequiredViewAsType(view, R.id.video_view_1, "field 'mvideoview'", TXCloudVideoView.class);
    target.mFullIm = Utils.findRequiredViewAsType(view, R.id.video_full, "field 'mFullIm'", ImageView.class);
    target.mLiveShowRel = Utils.findRequiredViewAsType(view, R.id.live_show_rel, "field 'mLiveShowRel'", RelativeLayout.class);
    target.mAllBottomLin = Utils.findRequiredViewAsType(view, R.id.bottom_lin, "field 'mAllBottomLin'", LinearLayout.class);
  }

  /**
   * Nulls every field the constructor set, so the activity no longer holds view references. Call
   * it once; after that the binding is unusable.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeLivebroadcastActivity target = this.target;
    // A second call fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own activity reference even though the
    // activity fields are reset afterwards.
    this.target = null;

    target.mChatRecy = null;
    target.mNumTv = null;
    target.mShareIm = null;
    target.mEmojiIm = null;
    target.et_send_content = null;
    target.rl_root = null;
    target.mBottomLin = null;
    target.mEmojiRel = null;
    target.mViewPager = null;
    target.mCircleRel1 = null;
    target.mCircleRel2 = null;
    target.mCircleRel3 = null;
    target.mCircleRel4 = null;
    target.mCircleRel5 = null;
    target.mvideoview = null;
    target.mFullIm = null;
    target.mLiveShowRel = null;
    target.mAllBottomLin = null;
  }
}
