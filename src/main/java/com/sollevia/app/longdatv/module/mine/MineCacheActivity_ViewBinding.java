/*
 * Binds the eight views of the cache screen to fields of a MineCacheActivity and later clears
 * them. The constructor looks up each view by id under a root view and assigns it to the
 * activity's field. unbind nulls those fields and drops the target. unbind can run only once per
 * binding; a second call throws.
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

public class MineCacheActivity_ViewBinding implements Unbinder {
  private MineCacheActivity target;

  @UiThread
  public MineCacheActivity_ViewBinding(MineCacheActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCacheActivity_ViewBinding(MineCacheActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException, naming the quoted field,
    // when the id is absent under source. No field is optional here.
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mEditTv = Utils.findRequiredViewAsType(source, R.id.cache_edit_tv, "field 'mEditTv'", TextView.class);
    target.mDowingRecy = Utils.findRequiredViewAsType(source, R.id.cache_dowing_recy, "field 'mDowingRecy'", RecyclerView.class);
    target.mCompleteRecy = Utils.findRequiredViewAsType(source, R.id.cache_complete_recy, "field 'mCompleteRecy'", RecyclerView.class);
    target.mMoreTv = Utils.findRequiredViewAsType(source, R.id.cache_more_tv, "field 'mMoreTv'", TextView.class);
    target.mEditLin = Utils.findRequiredViewAsType(source, R.id.cache_edit_lin, "field 'mEditLin'", LinearLayout.class);
    target.mAllTv = Utils.findRequiredViewAsType(source, R.id.cache_all_tv, "field 'mAllTv'", TextView.class);
    target.mDeleteTv = Utils.findRequiredViewAsType(source, R.id.cache_delete_tv, "field 'mDeleteTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCacheActivity target = this.target;
    // A second unbind finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the guard above trips on any later
    // call.
    this.target = null;

    target.mBackIm = null;
    target.mEditTv = null;
    target.mDowingRecy = null;
    target.mCompleteRecy = null;
    target.mMoreTv = null;
    target.mEditLin = null;
    target.mAllTv = null;
    target.mDeleteTv = null;
  }
}
