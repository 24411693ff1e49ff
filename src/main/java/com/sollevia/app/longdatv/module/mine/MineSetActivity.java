/*
 * Settings screen: shows the image cache size and clears it, opens the about page, dials the
 * support number and logs out. initData() asks the presenter for protocol info, which comes back
 * in setProtocal() and fills des and phone. Until then the about page gets an empty text and the
 * contact row does nothing. The login state in StorageHelper decides whether the logout entry is
 * visible. setLogoutResults(), the presenter's callback, clears the same stored values that the
 * logout click clears.
 */
package com.sollevia.app.longdatv.module.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.ProtocalEntityRes;
import com.sollevia.app.longdatv.module.login.LoginActivity;
import com.sollevia.app.longdatv.module.mine.contract.MineSetContract;
import com.sollevia.app.longdatv.module.mine.contract.impl.MineSetPresenter;
import com.sollevia.app.longdatv.utils.GlideCacheUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.sollevia.app.longdatv.weight.LineViewText;
import com.tencent.tauth.Tencent;

public class MineSetActivity extends BaseActivity<MineSetContract.Presenter> implements MineSetContract.View {
    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.ckb_network_switch)
    CheckBox mNetWorkCheckBox;
    @BindView(R.id.ckb_background_switch)
    CheckBox mBgCheckBox;
    @BindView(R.id.set_cache_tv)
    TextView mCacheTv;
    @BindView(R.id.cache_rel)
    RelativeLayout mCacheRel;
    @BindView(R.id.set_logout)
    TextView mLogoutTv;
    @BindView(R.id.set_contract_rel)
    RelativeLayout mContractRel;
    @BindView(R.id.set_contract_tv)
    TextView mContractTv;
    @BindView(R.id.set_about_us_lvt)
    LineViewText mAboutLvt;
    /**
     * About-page text from setProtocal(); empty until the presenter answers.
     */
    private String des = "";
    /**
     * Support phone from setProtocal(); it is null before that, and callPhone() treats null as
     * empty.
     */
    private String phone;
    private Tencent mTencent;

    @Override
    public void setPresenter(MineSetContract.Presenter presenter) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_layout;
    }

    @Override
    public void initView() {
        // Used here only so that logout can end the QQ session.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    public void initData() {
        // The cache size label is read once here and afterwards changes only through the clear
        // action.
        mCacheTv.setText(GlideCacheUtil.getInstance().getCacheSize(this));
        mPresenter.getProtocal();
        if (StorageHelper.isLogin()) {
            mLogoutTv.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the row's space in the layout.
            mLogoutTv.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mAboutLvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AboutUsActivity.start(MineSetActivity.this, des);
            }
        });
        mLogoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logout clears the token, account info, uid and VIP flag, the same as
                // setLogoutResults. It then ends the QQ session, opens the login screen and
                // finishes this one. The server is told first, while the token is still stored.
                mPresenter.getLogout();
                StorageHelper.removeToken();
                StorageHelper.removeAccountInfo();
                StorageHelper.removeUid();
                StorageHelper.saveIsVip(false);
                showToast(getString(R.string.set_tuichu));
                mLogoutTv.setVisibility(View.INVISIBLE);
                mTencent.logout(MineSetActivity.this);
                LoginActivity.start(MineSetActivity.this);

                finish();
            }
        });
        mContractRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callPhone(phone);
            }
        });
        mCacheRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After clearing, the label is set to a fixed zero text instead of being measured
                // again.
                GlideCacheUtil.getInstance().clearImageAllCache(MineSetActivity.this);
                mCacheTv.setText("0.00Byte");
                showToast("清理成功");
            }
        });
    }

    @Override
    public MineSetContract.Presenter createPresenter() {
        return new MineSetPresenter(this);
    }

    @Override
    public void setLogoutResults() {
        // Presenter callback; it clears the same stored values as the logout click, so running
        // both leaves the same state.
        StorageHelper.removeToken();
        StorageHelper.removeAccountInfo();
        StorageHelper.removeUid();
        StorageHelper.saveIsVip(false);
    }

    @Override
    public void setProtocal(ProtocalEntityRes response) {
        // Keeps the description for the about page and the phone for dialing, and shows the phone
        // in the contact row.
        des = response.getDescription();
        phone = response.getPhone();
        mContractTv.setText(phone);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, MineSetActivity.class);
        context.startActivity(intent);
    }

    public void callPhone(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call. An empty or null number does nothing.
        if (!TextUtils.isEmpty(phoneNum)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phoneNum);
            intent.setData(data);
            startActivity(intent);
        }
    }
}
