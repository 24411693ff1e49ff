package com.sollevia.app.longdatv.module.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.WeiLoginRes;
import com.sollevia.app.longdatv.module.login.contract.LoginContract;
import com.sollevia.app.longdatv.module.login.contract.impl.LoginPresenter;
import com.sollevia.app.longdatv.utils.RxBus2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * Login with phone and password, or through QQ / WeChat. A WeChat code (posted by WXEntryActivity as
 * WeiLoginRes) goes to BindPhoneActivity; a QQ openid goes to the server first, and only a 201 answer
 * asks for the phone. Both bind screens answer 86 with "login" on request code 85.
 */
public class LoginActivity extends BaseActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.login_user_et)
    EditText mUserEt;
    @BindView(R.id.login_pwd_et)
    EditText mPassEt;
    @BindView(R.id.login_tv)
    TextView mLoginTv;
    @BindView(R.id.login_register_tv)
    TextView mRegisterTv;
    @BindView(R.id.login_forget_tv)
    TextView mForgetTv;
    @BindView(R.id.login_wx_tv)
    TextView mWxTv;
    @BindView(R.id.login_qq_tv)
    TextView mQqTv;

    private Tencent mTencent;
    private Disposable disposable;
    /**
     * QQ is third-party type 1 (BindPhoneActivity's default typeid); its openid is kept for the bind
     * screen.
     */
    private int typeid = 1;
    private String openid = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public void initView() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(v -> finish());
        mLoginTv.setOnClickListener(v -> {
            if (TextUtils.isEmpty(getUserName())) {
                showToast(getString(R.string.register_phone));
            } else if (TextUtils.isEmpty(getPass())) {
                showToast("请输入密码");
            } else {
                mPresenter.login(getUserName(), getPass());
            }
        });
        mRegisterTv.setOnClickListener(v -> RegisterActivity.start(this));
        mForgetTv.setOnClickListener(v -> ForgetPassActivity.start(this));
        mWxTv.setOnClickListener(v -> {
            // The SDK reports false when WeChat is missing, and sendReq would then do nothing.
            if (!App.mWxApi.isWXAppInstalled()) {
                showToast("您还未安装微信客户端");
                return;
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            App.mWxApi.sendReq(req);
        });
        mQqTv.setOnClickListener(v -> mTencent.login(this, "all", qqListener));
        // WXEntryActivity posts the code of a successful auth; the server exchanges it in index/oauth.
        disposable = RxBus2.getInstance().toObservable(WeiLoginRes.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> BindPhoneActivity.start(this, res.getCode(), 2));
    }

    private IUiListener qqListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            openid = ((JSONObject) response).optString("openid");
            mPresenter.getthreelogin(typeid, openid);
        }

        @Override
        public void onError(UiError e) {
            showToast(e.errorMessage);
        }

        @Override
        public void onCancel() {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mTencent.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 85 && resultCode == 86 && data != null && data.getBooleanExtra("login", false)) {
            finish();
        }
    }

    private String getUserName() { return mUserEt.getText().toString(); }
    private String getPass() { return mPassEt.getText().toString(); }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public LoginContract.Presenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void setPresenter(LoginContract.Presenter presenter) {

    }

    @Override
    public void setLoginResults() {
        finish();
    }

    @Override
    public void setBindPhone() {
        // The QQ profile (nickname, avatar) is not fetched, so both go empty.
        BindPhoneActivity.start(this, typeid, openid, "", "");
    }

    @Override
    public void setLogin() {
        finish();
    }
}
