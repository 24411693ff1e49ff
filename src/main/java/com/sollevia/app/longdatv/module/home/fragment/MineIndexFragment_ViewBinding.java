/*
 * Binds the fourteen view fields of MineIndexFragment to the views with matching ids in the given
 * layout, and sets them back to null on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType. A missing id, or a view of another class, makes construction fail
 * with a message naming the field. unbind may run only once per binding.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meg7.widget.CircleImageView;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.weight.LineViewText;

public class MineIndexFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private MineIndexFragment target;

  @UiThread
  public MineIndexFragment_ViewBinding(MineIndexFragment target, View source) {
    this.target = target;

    // Both header sets are bound: the logged-in icon, name and ID, and the logged-out icon, ID and
    // name. The fragment decides at runtime which set is visible.
    target.mIconIm = Utils.findRequiredViewAsType(source, R.id.mine_icon_im, "field 'mIconIm'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.mine_user_name_tv, "field 'mNameTv'", TextView.class);
    target.mIdTv = Utils.findRequiredViewAsType(source, R.id.mine_user_id_tv, "field 'mIdTv'", TextView.class);
    target.mNoLoginIconIm = Utils.findRequiredViewAsType(source, R.id.mine_nologin_icon_im, "field 'mNoLoginIconIm'", CircleImageView.class);
    target.mNoLoginIdTv = Utils.findRequiredViewAsType(source, R.id.mine_nologin_user_id_tv, "field 'mNoLoginIdTv'", TextView.class);
    target.mNoLoginNameTv = Utils.findRequiredViewAsType(source, R.id.mine_nologin_user_name_tv, "field 'mNoLoginNameTv'", TextView.class);
    // The rows are LineViewText views; the fragment uses them only as click targets.
    target.mProductLvt = Utils.findRequiredViewAsType(source, R.id.mine_my_product_lvt, "field 'mProductLvt'", LineViewText.class);
    target.mHostLvt = Utils.findRequiredViewAsType(source, R.id.mine_my_host_lvt, "field 'mHostLvt'", LineViewText.class);
    target.mCacheLvt = Utils.findRequiredViewAsType(source, R.id.mine_cache_lvt, "field 'mCacheLvt'", LineViewText.class);
    target.mCollectLvt = Utils.findRequiredViewAsType(source, R.id.mine_collect_lvt, "field 'mCollectLvt'", LineViewText.class);
    target.mLocalLvt = Utils.findRequiredViewAsType(source, R.id.mine_local_lvt, "field 'mLocalLvt'", LineViewText.class);
    target.mFeedbackLvt = Utils.findRequiredViewAsType(source, R.id.mine_feedback_lvt, "field 'mFeedbackLvt'", LineViewText.class);
    target.mSetLvt = Utils.findRequiredViewAsType(source, R.id.mine_set_lvt, "field 'mSetLvt'", LineViewText.class);
    target.mHuangguanIm = Utils.findRequiredViewAsType(source, R.id.mine_vip_huangguan_im, "field 'mHuangguanIm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineIndexFragment target = this.target;
    // A second unbind finds target already null and throws, instead of clearing fields on a
    // fragment that may have been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no view references, so any later use of these
    // fields needs a new binding.
    target.mIconIm = null;
    target.mNameTv = null;
    target.mIdTv = null;
    target.mNoLoginIconIm = null;
    target.mNoLoginIdTv = null;
    target.mNoLoginNameTv = null;
    target.mProductLvt = null;
    target.mHostLvt = null;
    target.mCacheLvt = null;
    target.mCollectLvt = null;
    target.mLocalLvt = null;
    target.mFeedbackLvt = null;
    target.mSetLvt = null;
    target.mHuangguanIm = null;
  }
}
