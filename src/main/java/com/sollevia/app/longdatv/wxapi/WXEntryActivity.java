/*
 * Receives WeChat SDK responses, mainly for login: onCreate passes its launching intent to the
 * shared App.mWxApi, which parses it and calls onResp on this activity. A successful response that
 * is neither a payment nor a send-message response is read as an authorization result. Its code is
 * wrapped in a WeiLoginRes and posted on RxBus2 for whatever subscribes to that type. The activity
 * then closes on every outcome.
 */
package com.sollevia.app.longdatv.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.http.res.WeiLoginRes;
import com.sollevia.app.longdatv.utils.RxBus2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;
    private static final String TAG = "WXEntryActivity";
    private Handler mHandler = new Handler();
    private Context mContext;
    /**
     * Set once a login code has been posted, so a later successful callback on the same instance
     * posts nothing.
     */
    private boolean isFinish=false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;

        /**
         * 处理Wechat端发送过来的
         */
        App.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public int getLayoutId() {
        // The same layout as WXPayEntryActivity.
        return R.layout.act_pay_result;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }


    @Override
    public void onResp(BaseResp baseResp) {

        Log.d("dwqdwqdsssddwqwqdwqdqwd", "baseResp:" + baseResp.errCode + ",type:" + baseResp.getType());
        // Denied and cancelled share one branch, and it posts nothing; codes not listed here reach
        // default and only close the activity.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d("dwqdwqdsssddwqwqdwqdqwd", "登录用户取消");
                if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX){
                    baseResp.getType();
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                //登录授权的回调（排除支付和分享）
                if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX && baseResp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && !isFinish) {
                    isFinish=true;
                    WeiLoginRes res =new WeiLoginRes();

                    String code = ((SendAuth.Resp) baseResp).code;
                    res.setCode(code);
                    Log.d("dwqdwqdsssddwqwqdwqdqwd", "登录成功回调,获取code"+code);
                    // The code reaches the login flow only through this event; nothing is returned
                    // to the caller.
                    RxBus2.getInstance().post(res);
                    finish();

                }
                break;
            default:
                break;
        }
        // Every branch reaches this finish, including the success branch that already called
        // finish.
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

}
