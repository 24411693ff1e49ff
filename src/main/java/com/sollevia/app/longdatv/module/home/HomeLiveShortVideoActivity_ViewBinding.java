/*
 * Binds the back button, refresh layout, list and title text of a HomeLiveShortVideoActivity by
 * id, and nulls them in unbind. The one-argument constructor uses the activity's decor view as the
 * lookup root, so the content view must already be set. Each lookup throws if the id is absent or
 * the view has another class. unbind clears its target reference first, so calling it twice throws
 * IllegalStateException.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;

public class HomeLiveShortVideoActivity_ViewBinding implements Unbinder {
  private HomeLiveShortVideoActivity target;

  @UiThread
  public HomeLiveShortVideoActivity_ViewBinding(HomeLiveShortVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLiveShortVideoActivity_ViewBinding(HomeLiveShortVideoActivity target,
      View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    // The refresh layout id here is short_refersh, not the live_refersh id that HomeLiveActivity's
    // binding uses.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.short_refersh, "field 'refresh'", SmartRefreshLayout.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.short_recy, "field 'mRecy'", RecyclerView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveShortVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.refresh = null;
    target.mRecy = null;
    target.mTitleTv = null;
  }
}
