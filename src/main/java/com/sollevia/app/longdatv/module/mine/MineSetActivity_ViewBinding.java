/*
 * Butter Knife binding for MineSetActivity. The constructor finds nine views by id, either in the
 * given root or in the window's decor view, and stores them in the activity's package-visible
 * fields. unbind() sets them all back to null and can run only once.
 */
package com.sollevia.app.longdatv.module.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.weight.LineViewText;

public class MineSetActivity_ViewBinding implements Unbinder {
    private MineSetActivity target;

    @UiThread
    public MineSetActivity_ViewBinding(MineSetActivity target) {
        // The decor view holds the layout only after it has been set, so binding must come after
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineSetActivity_ViewBinding(MineSetActivity target, View source) {
        this.target = target;

        target.mBackIm = Utils.findRequiredViewAsType(source, R.id.back_im, "field 'mBackIm'", ImageView.class);
        // Both check boxes are bound like the other views; a missing id or a wrong view type
        // throws at bind time and names the field.
        target.mNetWorkCheckBox = Utils.findRequiredViewAsType(source, R.id.ckb_network_switch, "field 'mNetWorkCheckBox'", CheckBox.class);
        target.mBgCheckBox = Utils.findRequiredViewAsType(source, R.id.ckb_background_switch, "field 'mBgCheckBox'", CheckBox.class);
        target.mCacheTv = Utils.findRequiredViewAsType(source, R.id.set_cache_tv, "field 'mCacheTv'", TextView.class);
        target.mLogoutTv = Utils.findRequiredViewAsType(source, R.id.set_logout, "field 'mLogoutTv'", TextView.class);
        target.mContractRel = Utils.findRequiredViewAsType(source, R.id.set_contract_rel, "field 'mContractRel'", RelativeLayout.class);
        target.mContractTv = Utils.findRequiredViewAsType(source, R.id.set_contract_tv, "field 'mContractTv'", TextView.class);
        target.mAboutLvt = Utils.findRequiredViewAsType(source, R.id.set_about_us_lvt, "field 'mAboutLvt'", LineViewText.class);
        // mCacheRel is bound last even though the activity declares it earlier; the order does not
        // matter because each lookup stands on its own.
        target.mCacheRel = Utils.findRequiredViewAsType(source, R.id.cache_rel, "field 'mCacheRel'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineSetActivity target = this.target;
        // Clearing target before the fields makes a second call throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBackIm = null;
        target.mNetWorkCheckBox = null;
        target.mBgCheckBox = null;
        target.mCacheTv = null;
        target.mLogoutTv = null;
        target.mContractRel = null;
        target.mContractTv = null;
        target.mAboutLvt = null;
        target.mCacheRel = null;
    }
}
