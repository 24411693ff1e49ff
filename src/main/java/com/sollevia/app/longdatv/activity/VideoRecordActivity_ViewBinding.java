/*
 * Fills the four bound view fields of VideoRecordActivity by looking up their ids in a view tree,
 * and unbind sets them back to null.
 */
package com.sollevia.app.longdatv.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class VideoRecordActivity_ViewBinding implements Unbinder {
  private VideoRecordActivity target;

  @UiThread
  public VideoRecordActivity_ViewBinding(VideoRecordActivity target) {
    // Without a given root, the lookup starts from the window's decor view, which holds the whole
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecordActivity_ViewBinding(VideoRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.record_surface, "field 'mSurfaceView'", SurfaceView.class);
    target.mRecordTv = Utils.findRequiredViewAsType(source, R.id.record_tv, "field 'mRecordTv'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecordActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, which is what makes a second call fail.
    this.target = null;

    target.mBackIm = null;
    target.mSurfaceView = null;
    target.mRecordTv = null;
    target.mProgressBar = null;
  }
}
