/*
 * Handles WeChat SDK responses for payments: onCreate hands its intent to App.mWxApi, which calls
 * back onResp. A successful pay response shows a toast and posts the String "支付成功" on RxBus2. A
 * denied or cancelled pay response shows a failure toast. Every path closes the activity.
 */
package com.sollevia.app.longdatv.wxapi;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.utils.RxBus2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {


    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;


        App.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    @Override
    public int getLayoutId() {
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
        // Denied and cancelled break out to the failure handling after the switch; the success and
        // default branches return from inside it.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_OK:
                //非支付的回调直接关闭
                if (baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
                    finish();
                    return;
                }
                showToast("支付成功");
                // The event is a plain String with the same text as the toast.
                RxBus2.getInstance().post("支付成功");
                finish();
                return;
            default:
                // Unlisted error codes, such as a send failure, close the activity with no toast
                // and no event.
                finish();
                return;
        }
        Log.d("dwqdwqdsssddwqwqdwqdqwd", "登录用户取消");
        // Only denied or cancelled responses get here, and the failure toast appears just for pay
        // responses.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            showToast("支付失败");
        }
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

}
