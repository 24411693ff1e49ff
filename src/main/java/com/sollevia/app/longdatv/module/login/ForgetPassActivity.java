/*
 * Lets the user reset a password by entering an account name, a password and an SMS code, with a
 * button that requests the code. Input flows from the three EditTexts through the private getters
 * into the presenter's getVerify and confirm. The contract callbacks setSmsBackTime and
 * setConfirmResults then update the SMS button and close the screen.
 */
package com.sollevia.app.longdatv.module.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.login.contract.ForgetPassContract;
import com.sollevia.app.longdatv.module.login.contract.impl.ForgetPassPresenter;

public class ForgetPassActivity extends BaseActivity<ForgetPassContract.Presenter> implements ForgetPassContract.View{

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.forget_user_et)
    EditText mUserEt;
    @BindView(R.id.forget_pwd_et)
    EditText mPassEt;
    @BindView(R.id.forget_sms_et)
    EditText mSmsEt;
    @BindView(R.id.forget_sms_tv)
    TextView mSmsTv;
    @BindView(R.id.forget_tv)
    TextView mConfirmTv;

    /**
     * Started without a request code, so no result goes back to the caller.
     */
    public static void start(Context mContext) {
        mContext.startActivity(new Intent(mContext, ForgetPassActivity.class));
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

    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty toasts the first blank field itself, so nothing reaches the presenter
                // unless all three fields are filled.
                if (!isEmpty()){
                    mPresenter.confirm(getUserName(),getPass(),getSms());
                }
            }
        });
        mSmsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requesting a code needs only the account name; the password and SMS fields may
                // still be blank.
                if (!TextUtils.isEmpty(getUserName())){
                    mPresenter.getVerify(getUserName());
                } else {
                    showToast(getString(R.string.forget_tip1));
                }
            }
        });
    }

    @Override
    public ForgetPassContract.Presenter createPresenter() {
        return new ForgetPassPresenter(this);
    }

    /**
     * Checks the account, then the password, then the SMS code. For example, with the account and
     * SMS filled but the password blank, it shows forget_tip2 and returns true.
     */
    private boolean isEmpty(){
        if (TextUtils.isEmpty(getUserName())){
            showToast(getString(R.string.forget_tip1));
            return  true;
        }
        if (TextUtils.isEmpty(getPass())){
            showToast(getString(R.string.forget_tip2));
            return  true;
        }
        if (TextUtils.isEmpty(getSms())){
            showToast(getString(R.string.forget_tip3));
            return true;
        }
        return  false;
    }

    private String getUserName(){ return mUserEt.getText().toString(); }
    private String getPass(){ return  mPassEt.getText().toString(); }
    private String getSms(){ return  mSmsEt.getText().toString(); }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_layout;
    }

    @Override
    public void setPresenter(ForgetPassContract.Presenter presenter) {

    }

    @Override
    public void setVerify(String verify) {

    }

    /**
     * Shows the success toast and closes without setting any result intent.
     */
    @Override
    public void setConfirmResults() {
        showToast(getString(R.string.forget_tip6));
        finish();
    }

    /**
     * A false isClick disables the button, so no new code can be requested until a later call
     * passes true.
     */
    @Override
    public void setSmsBackTime(String time, boolean isClick) {
        mSmsTv.setText(time);
        mSmsTv.setEnabled(isClick);
    }


}
