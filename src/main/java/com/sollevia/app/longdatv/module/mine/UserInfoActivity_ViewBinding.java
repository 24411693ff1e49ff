/*
 * Looks up UserInfoActivity's six ButterKnife-bound views, including the custom LineViewEdit,
 * LineViewText and CircleImageView widgets, and assigns them to its fields, then clears them on
 * unbind. findRequiredViewAsType fails when a layout id is absent or its view is not the declared
 * type.
 */
package com.sollevia.app.longdatv.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meg7.widget.CircleImageView;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.weight.LineViewEdit;
import com.sollevia.app.longdatv.weight.LineViewText;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no root given, the search runs from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
    target.mIconIm = Utils.findRequiredViewAsType(source, R.id.userinfo_icon_im, "field 'mIconIm'", CircleImageView.class);
    target.mNickNameLve = Utils.findRequiredViewAsType(source, R.id.userinfo_nickname_lve, "field 'mNickNameLve'", LineViewEdit.class);
    target.mIDLvt = Utils.findRequiredViewAsType(source, R.id.userinfo_id_lvt, "field 'mIDLvt'", LineViewText.class);
    target.mGenderLvt = Utils.findRequiredViewAsType(source, R.id.userinfo_gender_lvt, "field 'mGenderLvt'", LineViewText.class);
    target.mSaveTv = Utils.findRequiredViewAsType(source, R.id.userinfo_save_tv, "field 'mSaveTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // The target is cleared first, so calling unbind twice throws instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIm = null;
    target.mIconIm = null;
    target.mNickNameLve = null;
    target.mIDLvt = null;
    target.mGenderLvt = null;
    target.mSaveTv = null;
  }
}
