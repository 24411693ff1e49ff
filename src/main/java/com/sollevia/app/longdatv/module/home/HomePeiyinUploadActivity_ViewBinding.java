/*
 * Finds the nine views of HomePeiyinUploadActivity by resource id, assigns each to its field, and
 * clears those fields again in unbind. findRequiredViewAsType fails when an id is absent from the
 * searched root or the view has a different type. Note that the peiyin_upload_changed_icon view is
 * bound as a TextView, matching mChangedIconIm's declared type. The single-argument constructor
 * searches from the window's decor view, so it has to run after the activity's content view is
 * set.
 */
package com.sollevia.app.longdatv.module.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;

public class HomePeiyinUploadActivity_ViewBinding implements Unbinder {
  private HomePeiyinUploadActivity target;

  @UiThread
  public HomePeiyinUploadActivity_ViewBinding(HomePeiyinUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePeiyinUploadActivity_ViewBinding(HomePeiyinUploadActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mIconIm = Utils.findRequiredViewAsType(source, R.id.peiyin_upload_icon_im, "field 'mIconIm'", ImageView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.peiyin_upload_content_et, "field 'mContentEt'", EditText.class);
    target.mShareWxFreIm = Utils.findRequiredViewAsType(source, R.id.share_wx_fre, "field 'mShareWxFreIm'", ImageView.class);
    target.mShareWXIm = Utils.findRequiredViewAsType(source, R.id.share_wx, "field 'mShareWXIm'", ImageView.class);
    target.mShareQQIm = Utils.findRequiredViewAsType(source, R.id.share_qq, "field 'mShareQQIm'", ImageView.class);
    target.mShareZoneIm = Utils.findRequiredViewAsType(source, R.id.share_qq_zone, "field 'mShareZoneIm'", ImageView.class);
    target.mUploadTv = Utils.findRequiredViewAsType(source, R.id.peiyin_upload_tv, "field 'mUploadTv'", TextView.class);
    target.mChangedIconIm = Utils.findRequiredViewAsType(source, R.id.peiyin_upload_changed_icon, "field 'mChangedIconIm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePeiyinUploadActivity target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code that touches them later
    // has to check for null first.
    target.mBackIm = null;
    target.mIconIm = null;
    target.mContentEt = null;
    target.mShareWxFreIm = null;
    target.mShareWXIm = null;
    target.mShareQQIm = null;
    target.mShareZoneIm = null;
    target.mUploadTv = null;
    target.mChangedIconIm = null;
  }
}
