/*
 * Connects MineCacheMoreActivity's annotated view fields to the views in its layout and later
 * disconnects them. The one-argument constructor searches the window's decor view. Each lookup
 * throws if the id is missing or the view has another type, and the quoted field name goes into
 * that message. unbind clears the stored target first and then every field, so the activity cannot
 * reach stale views, and a second call throws instead of running twice.
 */
package com.sollevia.app.longdatv.module.mine;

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

public class MineCacheMoreActivity_ViewBinding implements Unbinder {
  private MineCacheMoreActivity target;

  @UiThread
  public MineCacheMoreActivity_ViewBinding(MineCacheMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCacheMoreActivity_ViewBinding(MineCacheMoreActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mDefinitionLin = Utils.findRequiredViewAsType(source, R.id.cache_more_definition_lin, "field 'mDefinitionLin'", LinearLayout.class);
    target.mDefinitionTv = Utils.findRequiredViewAsType(source, R.id.cache_more_definition_tv, "field 'mDefinitionTv'", TextView.class);
    target.mCacheMoreRecy = Utils.findRequiredViewAsType(source, R.id.cache_more_drama_recy, "field 'mCacheMoreRecy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCacheMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mDefinitionLin = null;
    target.mDefinitionTv = null;
    target.mCacheMoreRecy = null;
  }
}
