package com.sollevia.app.longdatv.module.login;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.login.contract.RegisterContract;
import com.sollevia.app.longdatv.module.login.contract.impl.RegisterPresenter;

/**
 * Registration with phone, SMS code and password; the agreement text is shown below the button.
 */
public class RegisterActivity extends BaseActivity<RegisterContract.Presenter> implements RegisterContract.View {

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.register_phone_et)
    EditText mPhoneEt;
    @BindView(R.id.register_sms_et)
    EditText mSmsEt;
    @BindView(R.id.register_sms_tv)
    TextView mSmsTv;
    @BindView(R.id.register_pwd_et)
    EditText mPassEt;
    @BindView(R.id.register_tv)
    TextView mRegisterTv;
    @BindView(R.id.register_protocal_tv)
    TextView mProtocalTv;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected void onDestroy() {
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        mPresenter.getProtocal();
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(v -> finish());
        mSmsTv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(getPhone())) {
                showToast(getString(R.string.register_phone));
            } else {
                mPresenter.getSms(getPhone());
            }
        });
        mRegisterTv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(getPhone())) {
                showToast(getString(R.string.register_phone));
            } else if (TextUtils.isEmpty(getSms())) {
                showToast(getString(R.string.register_sms));
            } else if (TextUtils.isEmpty(getPass())) {
                showToast("请输入密码");
            } else {
                // RegisterPresenter hands its arguments to getRegister as (first, third, second), so
                // (phone, sms, password) go out as mobile, password, code.
                mPresenter.register(getPhone(), getSms(), getPass());
            }
        });
    }

    private String getPhone() { return mPhoneEt.getText().toString(); }
    private String getSms() { return mSmsEt.getText().toString(); }
    private String getPass() { return mPassEt.getText().toString(); }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public RegisterContract.Presenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {

    }

    @Override
    public void setSmsResults(String data) {

    }

    @Override
    public void setSmsBackTime(String time, boolean isable) {
        mSmsTv.setText(time);
        mSmsTv.setEnabled(isable);
    }

    @Override
    public void setRegisterResults() {
        showToast("注册成功");
        finish();
    }

    @Override
    public void setProtocal(String msg) {
        mProtocalTv.setText(Html.fromHtml(msg));
    }
}
