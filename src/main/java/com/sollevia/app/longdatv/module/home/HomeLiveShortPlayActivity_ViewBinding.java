/*
 * Binds the share button and the top bar of a HomeLiveShortPlayActivity by id and nulls them on
 * unbind. The one-argument constructor looks views up under the activity's decor view. A lookup
 * throws when a view is missing or of another type. unbind clears the target before the fields, so
 * a repeat call throws IllegalStateException.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class HomeLiveShortPlayActivity_ViewBinding implements Unbinder {
  private HomeLiveShortPlayActivity target;

  @UiThread
  public HomeLiveShortPlayActivity_ViewBinding(HomeLiveShortPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeLiveShortPlayActivity_ViewBinding(HomeLiveShortPlayActivity target, View source) {
    this.target = target;

    target.mShareIm = Utils.findRequiredViewAsType(source, R.id.live_share_im, "field 'mShareIm'", ImageView.class);
    target.mMenLin = Utils.findRequiredViewAsType(source, R.id.top, "field 'mMenLin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLiveShortPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareIm = null;
    target.mMenLin = null;
  }
}
