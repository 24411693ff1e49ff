/*
 * Shows the VIP purchase screen: the user's avatar, nickname and VIP expiry, a grid of privileges,
 * and month, quarter and year cards, then starts an Alipay or WeChat payment for the selected
 * card. initData asks the presenter for the privileges and the card list. The presenter answers
 * through setVipSpecial and setVipCardList, which fill in the prices and the card ids that the
 * three tiles copy into cardid. Buying opens PayTypeDialog, records pay_type and requests an
 * order, and setOrderInfo then routes the returned sign to startPay or onWxZhifu. A successful
 * payment sets isChanged, which both exit paths return to the caller with result code 86.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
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
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.OrderInfoRes;
import com.sollevia.app.longdatv.http.res.UserInfoRes;
import com.sollevia.app.longdatv.http.res.VipCardListEntity;
import com.sollevia.app.longdatv.module.home.adpter.HomeVipAdp;
import com.sollevia.app.longdatv.module.home.contract.VipFragmentContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.VipFragmentPresenter;
import com.sollevia.app.longdatv.module.home.entity.VipItem;
import com.sollevia.app.longdatv.module.vip.VipHistoryActivity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.RxBus2;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 首页VIP(点击跳转页面)
 */

public class HomeVipActvity extends BaseActivity<VipFragmentContract.Presenter> implements VipFragmentContract.View{

    @BindView(R.id.vip_buy_history)
    TextView mHistoryTv; //购买历史

    @BindView(R.id.vip_buy_tv)
    TextView mBuyTv; //立即购买

    @BindView(R.id.vip_privileges_recy)
    RecyclerView mRecy;

    @BindView(R.id.vip_custom_icon)
    CircleImageView mIcon;

    @BindView(R.id.vip_custom_tv)
    TextView mCustomTv; //昵称

    @BindView(R.id.vip_month_money_special_tv)
    TextView mMonthSpecialTv; //月价格

    @BindView(R.id.vip_month_money_orgin_tv)
    TextView mMonthOrginTv; //月价格


    @BindView(R.id.vip_quarter_money_special_tv)
    TextView mQuarterSpecialTv; //季度价格

    @BindView(R.id.vip_quarter_money_orgin_tv)
    TextView mQuarterOrginTv; //季度价格

    @BindView(R.id.vip_year_money_special_tv)
    TextView mYearSpecialTv; //年价格

    @BindView(R.id.vip_year_money_orgin_tv)
    TextView mYearOrginTv; //年价格

    @BindView(R.id.yue_lin)
    LinearLayout mYueLin;

    @BindView(R.id.jidu_lin)
    LinearLayout mJiduLin;

    @BindView(R.id.year_lin)
    LinearLayout mYearLin;

    @BindView(R.id.vip_year_tip_im)
    ImageView mYearIm;

    @BindView(R.id.vip_jidu_tip_im)
    ImageView mJiduIm;

    @BindView(R.id.vip_month_tip_im)
    ImageView mMonthIm;

    @BindView(R.id.vip_time)
    TextView mTimeTv;

    @BindView(R.id.vip_tip)
    TextView mVipTimeTip;

    @BindView(R.id.vip_huangguan_tip_im)
    ImageView mHuanggIm;

    @BindView(R.id.back_im)
    ImageView mBackIm;


    /**
     * Privilege grid adapter, created in initView and filled by setVipSpecial.
     */
    private HomeVipAdp mVipAdp;

    /**
     * Id of the card to buy, passed to getOrderInfo. It is null until setVipCardList finds a
     * type-1 card or a tile is tapped, so a buy tap before then sends null.
     */
    private String cardid;
    /**
     * Card ids per tier, filled by setVipCardList. An empty string remains if the list has no card
     * of that type, and tapping that tile then selects the empty id.
     */
    private String yeatid = "";
    private String jiduid = "";
    private String yueid = "";
    private boolean isChanged = false;//只有支付成功了 页面才有刷新相关的动作
    /**
     * Set in the pay dialog before the order request, so setOrderInfo can reject a sign that does
     * not match the chosen method.
     */
    private int pay_type = 1;//1  支付宝  2 微信

    /**
     * Subscription to the RxBus payment stream, kept so onDestroy can dispose it.
     */
    private Disposable mPayDisposable;

    public static void start(Context context){
        Intent intent = new Intent(context,HomeVipActvity.class);
        context.startActivity(intent);
    }
    @Override
    public void initView() {
        mVipAdp = new HomeVipAdp(this);
        // Four privilege items per row.
        mRecy.setLayoutManager(new GridLayoutManager(this,4));
        mRecy.setAdapter(mVipAdp);
    }

    @Override
    protected void onResume() {
        // The header is first drawn from stored account info, then the presenter is asked for
        // fresh user data, which comes back through setUserInfo.
        initTime();
        mPresenter.getUserData();
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_vip;
    }

    @Override
    public void initData() {
        mBackIm.setVisibility(View.VISIBLE);
        // Prices and card ids arrive later through the view callbacks; until setVipCardList runs,
        // tapping a tile selects an empty id.
        mPresenter.getVipSpecial();
        mPresenter.getVipCardList();
    }

    @Override
    public void initEvent() {
        //购买历史
        mHistoryTv.setOnClickListener(view-> VipHistoryActivity.start(this));

        //立即购买
        mBuyTv.setOnClickListener(view-> {
            showPayDialog();
        });
        //年费
        mYearLin.setOnClickListener(view->{
            // Each tile copies its tier id into cardid and shows only its own tick image. The
            // three handlers must stay in step so exactly one indicator is visible.
            cardid = yeatid;
            mYearIm.setVisibility(View.VISIBLE);
            mJiduIm.setVisibility(View.INVISIBLE);
            mMonthIm.setVisibility(View.INVISIBLE);
        });
        //季费
        mJiduLin.setOnClickListener(view->{
            cardid = jiduid;
            mYearIm.setVisibility(View.INVISIBLE);
            mJiduIm.setVisibility(View.VISIBLE);
            mMonthIm.setVisibility(View.INVISIBLE);
        });
        //月费
        mYueLin.setOnClickListener(view->{
            cardid = yueid;
            mYearIm.setVisibility(View.INVISIBLE);
            mJiduIm.setVisibility(View.INVISIBLE);
            mMonthIm.setVisibility(View.VISIBLE);
        });
        //返回
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same result as the back key in onKeyDown: code 86 with the changed flag, so the
                // caller can decide whether to refresh.
                Intent intent = new Intent();
                intent.putExtra("changed",isChanged);
                setResult(86, intent);
                finish();
            }
        });
        //监听支付状态
        RxBus2.getInstance().toObservable(String.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mPayDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                        if ("支付成功".equals(s)){
                            isChanged = true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("dwqdwqd","获取token错误:"+e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public VipFragmentContract.Presenter createPresenter() {
        return new VipFragmentPresenter(this);
    }

    @Override
    public void setPresenter(VipFragmentContract.Presenter presenter) {}


    @Override
    public void setVipSpecial(List<VipItem> data) {
        mVipAdp.setData(data);
    }

    @Override
    public void setVipCardList(List<VipCardListEntity> data) {
        // Maps card type to tier: 3 is year, 2 is quarter, 1 is month, and other types are
        // skipped. If two cards share a type, the later one wins. Only the month card also becomes
        // the default selection: for types [3, 1], cardid ends on the month id with the month tick
        // shown. An empty list changes nothing.
        for(int i = 0;i<data.size();i++){
            if(3 == data.get(i).getType()){
                mYearOrginTv.setText("¥"+data.get(i).getPrice());
                yeatid = String.valueOf(data.get(i).getId());
            }else if (2 == data.get(i).getType()) {
                mQuarterOrginTv.setText("¥"+data.get(i).getPrice());
                jiduid = String.valueOf(data.get(i).getId());
            }else if(1 == data.get(i).getType()){
                mMonthOrginTv.setText("¥"+data.get(i).getPrice());
                yueid = String.valueOf(data.get(i).getId());
                cardid = yueid;
                mYearIm.setVisibility(View.INVISIBLE);
                mJiduIm.setVisibility(View.INVISIBLE);
                mMonthIm.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setOrderInfo(OrderInfoRes res) {
        // The Alipay sign is checked first, so if both signs are present the WeChat one is never
        // used, and a pay_type of 2 then shows the failure toast. A sign that does not match the
        // method chosen in the dialog is treated as a failed order.
        if (!TextUtils.isEmpty(res.getAsign())){
            if (pay_type == 1){
                startPay(res.getAsign());
            }else{
                showToast("生成订单失败");
            }
        }else if (!TextUtils.isEmpty(res.getWsign())){
            if (pay_type == 2){
                onWxZhifu(res.getWsign());
            }else{
                showToast("生成订单失败");
            }
        }else{
            showToast("生成订单失败");
        }
    }

    @Override
    public void setUserInfo() {
        initTime(); //初始化时间
    }

    private void initTime(){
       // Reads the cached account JSON. If parsing yields null, the header is left as it was.
       UserInfoRes resp = ParseUtil.parseObject(StorageHelper.getAccountInfo(),UserInfoRes.class);
       if(resp != null){
           if(!TextUtils.isEmpty(resp.getUser_thumb())){
               // Only a thumbnail containing http is loaded through Glide; anything else falls
               // back to the bundled logo.
               if(resp.getUser_thumb().contains("http")){
                   Glide.with(this).load(resp.getUser_thumb()).into(mIcon);
               }else{
                   mIcon.setImageResource(R.drawable.login_logo);
               }
           }else{
               mIcon.setImageResource(R.drawable.login_logo);
           }
           if(!TextUtils.isEmpty(resp.getNickname())){
               mCustomTv.setText(resp.getNickname());
           }
           // VIP status comes from StorageHelper, not from resp. A non-VIP whose vip_time is "0"
           // only has the crown hidden, while any other non-empty value shows the expired label
           // with that time. An empty vip_time changes nothing.
           if(StorageHelper.isVip()){
               mHuanggIm.setVisibility(View.VISIBLE);
               mVipTimeTip.setText(getResources().getString(R.string.daoqi_shijian));
               mTimeTv.setText("VIP:"+resp.getVip_time());
           }else{
               if(!TextUtils.isEmpty(resp.getVip_time())){
                   if("0".equals(resp.getVip_time())){
                       mHuanggIm.setVisibility(View.INVISIBLE);
                   }else{
                       mHuanggIm.setVisibility(View.INVISIBLE);
                       mVipTimeTip.setText(getResources().getString(R.string.daoqi_yidaoqi));
                       mTimeTv.setText("VIP:"+resp.getVip_time());
                   }
               }
           }
       }
    }
    /*显示支付方式*/
    private void showPayDialog(){
        PayTypeDialog dialog = new PayTypeDialog();
        dialog.setPayDialogListener(new PayTypeDialog.PayDialogListener() {
            @Override
            public void onItemClick(String str) {
                // Any choice other than the Alipay label is treated as WeChat. pay_type is set
                // before the request so setOrderInfo can match the reply.
                if ("支付宝支付".equals(str)){
                    pay_type = 1;
                    mPresenter.getOrderInfo(1,cardid);
                }else {
                    pay_type = 2;
                    mPresenter.getOrderInfo(2,cardid);
                }
            }
        });
        dialog.show(getSupportFragmentManager(),"pay");
    }


    /*支付宝支付*/
    public static final int SDK_PAY_FLAG = 85;
    /**
     * payV2 runs on a new thread, off the main thread. Its result map comes back through mHandler
     * with what set to SDK_PAY_FLAG.
     */
    private void startPay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(HomeVipActvity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created during construction on the main thread, so its messages are handled there and may
     * touch views.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Result codes other than 9000 only show a toast and leave isChanged false. On
                    // success, user data is requested again.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (resultStatus.equals("9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        isChanged = true;
                        mPresenter.getUserData();
                        showToast("支付成功");
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (resultStatus.equals("4000")){
                            showToast("支付失败");
                        }else if (resultStatus.equals("6001")){
                            showToast("支付取消");
                        }else if (resultStatus.equals("8000")) {
                            showToast("支付结果确认中");
                        }else {
                            showToast("支付错误");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /*微信支付*/
    private void onWxZhifu(String json){
        // Copies the server's prepay fields into a PayReq with the fixed package value and hands
        // it to the shared WeChat API. No result is returned here, so on this path isChanged is
        // set only by the RxBus listener.
        WxPayEntity entity = ParseUtil.parseObject(json, WxPayEntity.class);
        final PayReq payReq = new PayReq();     //微信支付类
        payReq.appId = entity.getAppid();
        payReq.partnerId =entity.getPartnerid();
        payReq.prepayId = entity.getPrepayid();
        payReq.packageValue = "Sign=WXPay";
        payReq.nonceStr = entity.getNoncestr();
        payReq.timeStamp = entity.getTimestamp();
        payReq.sign = entity.getSign();
        App.mWxApi.sendReq(payReq);
    }

    @Override
    protected void onDestroy() {
        // Stops the RxBus listener so it no longer holds this activity once destroyed.
        if (mPayDisposable != null && !mPayDisposable.isDisposed()) {
            mPayDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the same result as the back icon instead of the default
        // behaviour; other keys go to the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent intent = new Intent();
            intent.putExtra("changed",isChanged);
            setResult(86, intent);
            finish();
            return true;
        }else{
            return super.onKeyDown(keyCode, event);
        }

    }
}
