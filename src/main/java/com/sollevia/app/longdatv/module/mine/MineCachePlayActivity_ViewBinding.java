/*
 * Fills MineCachePlayActivity's title, back button and video player fields from the layout by id,
 * searching the window's decor view unless another root is given. A missing id or a mismatched
 * type makes the lookup throw, naming the field. unbind drops the target reference before nulling
 * the three fields, so calling it twice throws IllegalStateException rather than clearing again.
 */
package com.sollevia.app.longdatv.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.sollevia.app.longdatv.R;

public class MineCachePlayActivity_ViewBinding implements Unbinder {
  private MineCachePlayActivity target;

  @UiThread
  public MineCachePlayActivity_ViewBinding(MineCachePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCachePlayActivity_ViewBinding(MineCachePlayActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.chace_more_title_tv, "field 'title'", TextView.class);
    target.backim = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'backim'", ImageView.class);
    target.myJzvdStd = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'myJzvdStd'", JzvdStd.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCachePlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backim = null;
    target.myJzvdStd = null;
  }
}
