/*
 * Binds the video view and close button of a HomeLiveFullActivity by id and clears them on unbind.
 * The one-argument form looks views up under the activity's decor view. Each lookup throws if a
 * view is missing or of the wrong type. A second unbind throws IllegalStateException because the
 * target is nulled first.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class HomeLiveFullActivity_ViewBinding implements Unbinder {
  private HomeLiveFullActivity target;

  @UiThread
  public HomeLiveFullActivity_ViewBinding(HomeLiveFullActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLiveFullActivity_ViewBinding(HomeLiveFullActivity target, View source) {
    this.target = target;

    target.mvideoview = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mvideoview'", TXCloudVideoView.class);
    target.mCloseIm = Utils.findRequiredViewAsType(source, R.id.close_live_im, "field 'mCloseIm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveFullActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mvideoview = null;
    target.mCloseIm = null;
  }
}
