/*
 * Fills the product activity's back button, list and refresh layout fields by looking them up by
 * id under a root view, and empties them on unbind.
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

public class MineProductActivity_ViewBinding implements Unbinder {
  private MineProductActivity target;

  @UiThread
  public MineProductActivity_ViewBinding(MineProductActivity target) {
    // The decor view serves as root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineProductActivity_ViewBinding(MineProductActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.product_recy, "field 'mRecy'", RecyclerView.class);
    // Throws when no view with this id exists under the root or the view has another class.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.referesh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineProductActivity target = this.target;
    // Calling unbind a second time throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mRecy = null;
    target.refresh = null;
  }
}
