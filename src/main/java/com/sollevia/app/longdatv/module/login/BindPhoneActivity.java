/*
 * Lets the user bind a phone number by entering it with an SMS code, then reports back to the
 * caller with result code 86 and a boolean "login" extra. One of two start methods launches it,
 * and initView copies their extras into fields. On a confirm tap, the value of type decides which
 * presenter confirm overload receives those fields. The contract callbacks update the SMS button,
 * finish with success, or show a failure toast.
 */
package com.sollevia.app.longdatv.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.login.contract.BindPhoneContract;
import com.sollevia.app.longdatv.module.login.contract.impl.BindPhonePresenter;

public class BindPhoneActivity extends BaseActivity<BindPhoneContract.Presenter> implements BindPhoneContract.View {

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.bind_user_et)
    EditText mBindUserEt;
    @BindView(R.id.bind_sms_et)
    EditText mSmsEt;
    @BindView(R.id.bind_sms_tv)
    TextView mSmsTv;
    @BindView(R.id.bind_phone_tv)
    TextView mConfirmTv;
    /**
     * Reported in the "login" extra on every exit path. It becomes true only in setConfirmResults.
     */
    private boolean isLoginSuccess = false;
    String openid="";
    String nickname = "";
    String iconurl = "";
    /**
     * These defaults are overwritten in initView: absent extras give -1 for typeid and type, and
     * null for the strings.
     */
    int typeid = 1;
    int type = -1;
    String code = "";

    /**
     * Flow keyed by typeid plus the openid, nickname and icon URL. Both overloads use request code
     * 85.
     */
    public    static void start(Activity activity,int typeid,String openid,String nickname,String iconurl) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("typeid", typeid);
        intent.putExtra("openid", openid);
        intent.putExtra("nickname", nickname);
        intent.putExtra("iconurl", iconurl);
        activity.startActivityForResult(intent,85);
    }

    /**
     * Flow keyed by a code string and a type. With type 2, the confirm tap sends code instead of
     * the openid data.
     */
    public    static void start(Activity activity, String code,int type) {
        Intent intent = new Intent(activity, BindPhoneActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("code", code);
        activity.startActivityForResult(intent,85);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public void initView() {
        if (getIntent()!=null){
            // Each start overload sets only its own extras. For example, after the first one, code
            // is null and type is -1, which sends confirm down the openid branch.
            typeid = getIntent().getIntExtra("typeid",-1);
            openid = getIntent().getStringExtra("openid");
            nickname = getIntent().getStringExtra("nickname");
            iconurl = getIntent().getStringExtra("iconurl");
            code = getIntent().getStringExtra("code");
            type = getIntent().getIntExtra("type",-1);

        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back image returns the same result as the back key: code 86 with the current
                // isLoginSuccess, which is false unless binding succeeded.
                Intent intent = new Intent();
                intent.putExtra("login", isLoginSuccess);
                setResult(86, intent);
                finish();

            }
        });
        mConfirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty shows its own toast, so an incomplete form stops here without calling
                // the presenter.
                if (!isEmpty()) {
                    // Only type 2 uses the code overload. Any other value, including -1 when no
                    // type extra was passed, sends openid, nickname, iconurl and typeid.
                    if (type==2){
                        mPresenter.confirm(getPhone(),getSms(),code);

                    }else {
                        mPresenter.confirm(getPhone(),getSms(),openid,nickname,iconurl,typeid);
                    }
                }
            }
        });
        mSmsTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requesting an SMS code needs only the phone number, not the SMS field.
                if (TextUtils.isEmpty(getPhone())) {
                    showToast(getString(R.string.register_phone));
                } else {
                    mPresenter.getverfify(getPhone());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone_layout;
    }

    @Override
    public BindPhoneContract.Presenter createPresenter() {
        return new BindPhonePresenter(this);
    }

    private String getPhone() {
        return mBindUserEt.getText().toString();
    }

    private String getSms() {
        return mSmsEt.getText().toString();
    }

    /**
     * Checks the phone before the SMS code and returns at the first blank one, so at most one
     * toast shows per tap.
     */
    private boolean isEmpty() {
        if (TextUtils.isEmpty(getPhone())) {
            showToast(getString(R.string.register_phone));
            return true;
        }
        if (TextUtils.isEmpty(getSms())) {
            showToast(getString(R.string.register_sms));
            return true;
        }
        return false;
    }

    @Override
    public void setConfirmResults() {
        // Set before the result is built, so the "login" extra carries true.
        isLoginSuccess = true;
        showToast(getString(R.string.bind_tip1));
        Intent intent = new Intent();
        intent.putExtra("login", isLoginSuccess);
        setResult(86, intent);
        finish();
    }

    @Override
    public void setSmsBackTime(String time, boolean isClick) {
        // A false isClick disables the button and blocks repeat SMS requests until a later call
        // passes true.
        mSmsTv.setText(time);
        mSmsTv.setEnabled(isClick);
    }

    @Override
    public void onError() {
        showToast("绑定手机号失败");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true to consume the back key, so default back handling cannot finish the
        // activity without result 86. Other keys go to super.
        if (keyCode ==  KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("login", isLoginSuccess);
            setResult(86, intent);
            finish();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setPresenter(BindPhoneContract.Presenter presenter) {

    }

    @Override
    public void setVerfify(String verfify) {

    }


}
