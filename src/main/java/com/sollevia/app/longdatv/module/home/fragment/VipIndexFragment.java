/*
 * Shows the VIP purchase screen: the user's avatar, nickname and VIP expiry, a grid of privilege
 * items, and three membership cards whose prices and ids come from the presenter. Tapping the
 * year, quarter or month row stores that card's id in cardid and moves the tick image to that row.
 * The buy button opens a pay-type dialog, which sets pay_type and requests an order for cardid.
 * setOrderInfo then starts an Alipay payment from the order's Asign string or a WeChat payment
 * from its Wsign string, matching pay_type. The Alipay result comes back through mHandler, which
 * on success requests user data again so that initTime redraws the expiry.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.meg7.widget.CircleImageView;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.bean.PayResult;
import com.sollevia.app.longdatv.bean.WxPayEntity;
import com.sollevia.app.longdatv.dialog.PayTypeDialog;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.http.res.OrderInfoRes;
import com.sollevia.app.longdatv.http.res.UserInfoRes;
import com.sollevia.app.longdatv.http.res.VipCardListEntity;
import com.sollevia.app.longdatv.module.home.adpter.HomeVipAdp;
import com.sollevia.app.longdatv.module.home.contract.VipFragmentContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.VipFragmentPresenter;
import com.sollevia.app.longdatv.module.home.entity.VipItem;
import com.sollevia.app.longdatv.module.vip.VipHistoryActivity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

public class VipIndexFragment extends BaseFragment<VipFragmentContract.Presenter> implements VipFragmentContract.View {

    public static VipIndexFragment getInstence(){
        return new VipIndexFragment();
    }

    @BindView(R.id.year_lin)
    LinearLayout mYearLin;
    @BindView(R.id.jidu_lin)
    LinearLayout mJiduLin;
    @BindView(R.id.yue_lin)
    LinearLayout mYueLin;
    @BindView(R.id.vip_month_tip_im)
    ImageView mMonthIm;
    @BindView(R.id.vip_year_tip_im)
    ImageView mYearIm;
    @BindView(R.id.vip_jidu_tip_im)
    ImageView mJiduIm;
    @BindView(R.id.vip_privileges_recy)
    RecyclerView mRecy;


    private HomeVipAdp mVipAdp;
    @BindView(R.id.vip_month_money_orgin_tv)
    TextView mMonthOrginTv;
    @BindView(R.id.vip_quarter_money_orgin_tv)
    TextView mQuarterOrginTv;
    @BindView(R.id.vip_year_money_orgin_tv)
    TextView mYearOrginTv;
    @BindView(R.id.vip_buy_tv)
    TextView mBuyTv;
    @BindView(R.id.vip_custom_icon)
    CircleImageView mIcon;
    @BindView(R.id.vip_custom_tv)
    TextView mCustomTv;
    @BindView(R.id.vip_time)
    TextView mTimeTv;
    @BindView(R.id.vip_buy_history)
    TextView mHistoryTv;
    @BindView(R.id.vip_month_money_special_tv)
    TextView mMonthSpecialTv;
    @BindView(R.id.vip_quarter_money_special_tv)
    TextView mQuarterSpecialTv;
    @BindView(R.id.vip_year_money_special_tv)
    TextView mYearSpecialTv;
    /**
     * Id of the card to buy; null until setVipCardList finds a type-1 card or the user taps a row.
     */
    private String cardid;
    /**
     * Card ids filled in by setVipCardList; tapping a row before the list arrives, or a row whose
     * type is absent from the list, sets cardid to the empty string.
     */
    private String yeatid = "";
    private String jiduid = "";
    private String yueid = "";
    @BindView(R.id.vip_huangguan_tip_im)
    ImageView mHuanggIm;
    @BindView(R.id.vip_tip)
    TextView mVipTimeTip;


    /**
     * 1 selects Alipay and 2 selects WeChat; set from the dialog choice and checked again when the
     * order comes back.
     */
    private int pay_type = 1;

    @Override
    public void setPresenter(VipFragmentContract.Presenter presenter) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_vip;
    }

    @Override
    protected void initView(View view) {
        mVipAdp = new HomeVipAdp(getActivity());
        mRecy.setLayoutManager(new GridLayoutManager(getActivity(),4));
        mRecy.setAdapter(mVipAdp);
    }

    @Override
    protected void initData() {
        mPresenter.getVipSpecial();
        mPresenter.getVipCardList();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws from the locally stored account right away, then asks for fresh user data, whose
        // setUserInfo callback runs initTime again to redraw.
        initTime();
        mPresenter.getUserData();
    }

    private void initTime(){
        // Nothing is drawn when no account info can be parsed from storage.
        UserInfoRes res = ParseUtil.parseObject(StorageHelper.getAccountInfo(), UserInfoRes.class);
        if (res != null) {
            if (!TextUtils.isEmpty(res.getUser_thumb())){
                // Only values containing "http" are loaded through Glide; any other non-empty
                // value, like an empty one, shows the default logo.
                if (res.getUser_thumb().contains("http")) {
                    Glide.with(getHolderActivity()).load(res.getUser_thumb()).into(mIcon);
                }else {
                    mIcon.setImageResource(R.drawable.login_logo);
                }
            }else {
               mIcon.setImageResource(R.drawable.login_logo);
            }

            if (!TextUtils.isEmpty(res.getNickname())){
                mCustomTv.setText(res.getNickname());
            }
            // VIP status comes from StorageHelper rather than from res. For a non-VIP, a vip_time
            // of "0" only hides the crown, any other non-empty value shows the expired label with
            // that time, and an empty value leaves the labels as they were.
            if (StorageHelper.isVip()) {
                mHuanggIm.setVisibility(View.VISIBLE);
                mVipTimeTip.setText(getHolderActivity().getResources().getString(R.string.daoqi_shijian));
                mTimeTv.setText("VIP:" + res.getVip_time());
            }else {
                if (!TextUtils.isEmpty(res.getVip_time())){
                    if ("0".equals(res.getVip_time())){
                        mHuanggIm.setVisibility(View.INVISIBLE);
                    }else {
                        mHuanggIm.setVisibility(View.INVISIBLE);
                        mVipTimeTip.setText(getHolderActivity().getResources().getString(R.string.daoqi_yidaoqi));
                        mTimeTv.setText("VIP:" + res.getVip_time());
                    }
                }
            }

        }
    }

    @Override
    protected void initEvent() {
        mHistoryTv.setOnClickListener((v)->{
            VipHistoryActivity.start(getActivity());
        });
        mBuyTv.setOnClickListener((v)->{
            showPayDialog();
        });
        mYearLin.setOnClickListener((v)->{
            // Each row handler selects that row's card id and shows only that row's tick image.
            cardid = yeatid;
            mYearIm.setVisibility(View.VISIBLE);
            mJiduIm.setVisibility(View.INVISIBLE);
            mMonthIm.setVisibility(View.INVISIBLE);
        });

        mJiduLin.setOnClickListener((v)->{
            cardid = jiduid;
            mYearIm.setVisibility(View.INVISIBLE);
            mJiduIm.setVisibility(View.VISIBLE);
            mMonthIm.setVisibility(View.INVISIBLE);
        });

        mYueLin.setOnClickListener((v)->{
            cardid = yueid;
            mYearIm.setVisibility(View.INVISIBLE);
            mJiduIm.setVisibility(View.INVISIBLE);
            mMonthIm.setVisibility(View.VISIBLE);
        });
    }

    @Override
    protected VipFragmentContract.Presenter createPresenter() {
        return new VipFragmentPresenter(this);
    }

    @Override
    public void setVipSpecial(List<VipItem> data) {
        mVipAdp.setData(data);
    }

    @Override
    public void setVipCardList(List<VipCardListEntity> data) {
        Log.d("dwqdqwdw","data:"+data.size());
        // Types 3, 2 and 1 fill the year, quarter and month rows; when a type repeats, the last
        // entry's price and id are kept, and other types are ignored.
        for (int i = 0;i<data.size();i++){
            if (3 == data.get(i).getType()){
                mYearOrginTv.setText("¥"+data.get(i).getPrice());
                yeatid = String.valueOf(data.get(i).getId());
            }else if (2 == data.get(i).getType()){
                mQuarterOrginTv.setText("¥"+data.get(i).getPrice());
                jiduid = String.valueOf(data.get(i).getId());
            }else if (1 == data.get(i).getType()){
                mMonthOrginTv.setText("¥"+data.get(i).getPrice());
                yueid = String.valueOf(data.get(i).getId());
                // The month card becomes the default selection, so buying without tapping a row
                // orders the month card.
                cardid = yueid;
                mYearIm.setVisibility(View.INVISIBLE);
                mJiduIm.setVisibility(View.INVISIBLE);
                mMonthIm.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setOrderInfo(OrderInfoRes res) {
        // Asign is checked first: when it is present, only pay_type 1 proceeds, and pay_type 2
        // gets the failure toast even if Wsign is also set. Wsign is used only when Asign is empty
        // and pay_type is 2.
        if (!TextUtils.isEmpty(res.getAsign())){
            if (pay_type==1){
                //支付宝支付
                startPay(res.getAsign());
            }else {
                showToast("生成订单失败");
            }
        }else {
            if (!TextUtils.isEmpty(res.getWsign())){
                if (pay_type==2){
                    //微信支付
                    onWxZhifu(res.getWsign());
                }else {
                    showToast("生成订单失败");
                }
            }else {
                showToast("生成订单失败");
            }
        }
    }

    @Override
    public void setUserInfo() {
        initTime();
    }

    private void showPayDialog() {
        PayTypeDialog payTypeDialog = new PayTypeDialog();
        payTypeDialog.setPayDialogListener(new PayTypeDialog.PayDialogListener() {
            @Override
            public void onItemClick(String type) {
                // Any label other than the Alipay one is treated as WeChat, type 2; pay_type is
                // remembered so that setOrderInfo can match the returned signature.
                if ("支付宝支付".equals(type)){
                    pay_type = 1;
                    mPresenter.getOrderInfo(1,cardid);
                }else {
                    pay_type = 2;
                    mPresenter.getOrderInfo(2,cardid);
                }
            }
        });
        payTypeDialog.show(getChildFragmentManager(),"pay");
    }

    /**************
     *    支付
     *****************/

    public static final int SDK_PAY_FLAG = 85;
    //支付宝
    private Handler mHandler = new Handler() {
        // Runs on the looper of the thread that created the fragment and receives the Alipay
        // result map posted by startPay; it handles only SDK_PAY_FLAG messages.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // The status string selects the toast; on the success status the user data is
                    // requested again, so setUserInfo redraws the VIP expiry.
                    String resultStatus = payResult.getResultStatus();
                       //判断resultStatus 为9000则代表支付成功

                    if (resultStatus.equals("9000")) {
                        //支付成功
                        mPresenter.getUserData();
                        showToast("支付成功");

                    } else if (resultStatus.equals("4000")){
                        showToast("支付失败");
                    }
                    else if (resultStatus.equals("6001")){
                        showToast("支付取消");
                    } else if (resultStatus.equals("8000")){
                        showToast("支付结果确认中");
                    }
                    else {
                        showToast("支付错误");
                    }
                    break;
                }
            }

        }

    };

    private void startPay(final String orderinfo){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(getHolderActivity());
                // payV2 blocks until the payment flow ends, so it runs on the new thread, and its
                // result map is handed to mHandler instead of touching views here.
                Map<String, String> result = alipay.payV2(orderinfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    //微信支付
    private void onWxZhifu(String orderInfo) {
        // Wsign holds a JSON object whose fields are copied into a WeChat PayReq; packageValue is
        // a fixed value, and the request is sent through the shared App.mWxApi instance.
        WxPayEntity wxPayEntity = ParseUtil.parseObject(orderInfo, WxPayEntity.class);
        PayReq request = new PayReq();
        request.appId = wxPayEntity.getAppid();
        request.partnerId = wxPayEntity.getPartnerid();
        request.prepayId = wxPayEntity.getPrepayid();
        request.packageValue = "Sign=WXPay";
        request.nonceStr = wxPayEntity.getNoncestr();
        request.timeStamp = wxPayEntity.getTimestamp();
        request.sign = wxPayEntity.getSign();
        App.mWxApi.sendReq(request);
    }

}
