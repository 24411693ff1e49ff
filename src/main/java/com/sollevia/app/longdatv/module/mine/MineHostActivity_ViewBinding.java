/*
 * Attaches MineHostActivity's back button, host RecyclerView and SmartRefreshLayout to their
 * layout ids, using the window's decor view as the default search root. A missing or mistyped view
 * makes the lookup throw, naming the field. unbind forgets the target and nulls all three fields,
 * which is why the activity's result callbacks check refresh for null. A repeated unbind throws
 * IllegalStateException.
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

public class MineHostActivity_ViewBinding implements Unbinder {
  private MineHostActivity target;

  @UiThread
  public MineHostActivity_ViewBinding(MineHostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineHostActivity_ViewBinding(MineHostActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mRecy = Utils.findRequiredViewAsType(source, R.id.host_recy, "field 'mRecy'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineHostActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mRecy = null;
    target.refresh = null;
  }
}
