/*
 * Fills the activity's view fields by looking each one up by id under a root view, and empties
 * them again on unbind.
 */
package com.sollevia.app.longdatv.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sollevia.app.longdatv.R;

public class MineLocalActivity_ViewBinding implements Unbinder {
  private MineLocalActivity target;

  @UiThread
  public MineLocalActivity_ViewBinding(MineLocalActivity target) {
    // Uses the window's decor view as root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineLocalActivity_ViewBinding(MineLocalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists under the root or the view is
    // not of the given class.
    target.referesh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'referesh'", SmartRefreshLayout.class);
    target.mLocalRecy = Utils.findRequiredViewAsType(source, R.id.local_recy, "field 'mLocalRecy'", RecyclerView.class);
    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLocalActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referesh = null;
    target.mLocalRecy = null;
    target.mBackIm = null;
  }
}
