/*
 * Binds the four annotated views of HomePeiyinEndPreActivity and clears them again. The
 * one-argument constructor uses the window's decor view as the root. Each lookup throws if the id
 * is missing or the view has a different type. unbind nulls the fields and may run only once.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.sollevia.app.longdatv.R;

public class HomePeiyinEndPreActivity_ViewBinding implements Unbinder {
  private HomePeiyinEndPreActivity target;

  @UiThread
  public HomePeiyinEndPreActivity_ViewBinding(HomePeiyinEndPreActivity target) {
    // Uses the decor view, so setContentView must already have run or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePeiyinEndPreActivity_ViewBinding(HomePeiyinEndPreActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mCompeleteTv = Utils.findRequiredViewAsType(source, R.id.endpre_compelete_tv, "field 'mCompeleteTv'", TextView.class);
    target.mProgressBarDeterminate = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBarDeterminate'", ProgressBar.class);
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'myJzvdStd'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePeiyinEndPreActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.mBackIm = null;
    target.mCompeleteTv = null;
    target.mProgressBarDeterminate = null;
    target.myJzvdStd = null;
  }
}
