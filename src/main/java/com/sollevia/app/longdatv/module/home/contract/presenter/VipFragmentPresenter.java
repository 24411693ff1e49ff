/*
 * Backs the VIP screen. It builds the fixed list of VIP privileges from resource ids, and fetches
 * the card list, an order for a chosen card and pay type, and the current user's profile. Each
 * request runs on the IO scheduler, delivers on the main thread, and goes through an HttpObserver
 * holding the shared CompositeDisposable, which detch disposes before clearing the view.
 * getUserData also writes the account JSON and the VIP flag to StorageHelper before notifying the
 * view.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.OrderInfoRes;
import com.sollevia.app.longdatv.http.res.UserInfoRes;
import com.sollevia.app.longdatv.http.res.VipCardListEntity;
import com.sollevia.app.longdatv.module.home.contract.VipFragmentContract;
import com.sollevia.app.longdatv.module.home.entity.VipItem;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VipFragmentPresenter implements VipFragmentContract.Presenter {
    private VipFragmentContract.View mContractView;
    private CompositeDisposable disposable;
    /**
     * Paired by index with reses: entry i of each array forms one VipItem, so both arrays must
     * keep the same order, and reses must be at least as long as models.
     */
    int[] models={R.string.vip_free, R.string.vip_no_ads, R.string.vip_cq, R.string.vip_qiangx, R.string.vip_vip};
    int[] reses={R.drawable.vip_tequan_mianfei, R.drawable.vip_tequan_no_ads, R.drawable.vip_tequan_4k, R.drawable.vip_tequan_qiangxian, R.drawable.vip_tequan_zungui};
    public VipFragmentPresenter(VipFragmentContract.View contractView) {
        this.mContractView=contractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void getVipSpecial() {
          initData();
    }

    @Override
    public void getVipCardList() {
        // The body is taken as a String so the "{}" case can be caught before any parsing.
        Request.getIntence().getVipCradlist().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {

                    @Override
                    public void onNext(String response) {
                        // A body of exactly "{}" is treated as no cards, and an empty list is
                        // passed on rather than parsed.
                        if ("{}".equals(response)){
                            List<VipCardListEntity> listEntities=new ArrayList<>();
                            if (mContractView!=null){
                                mContractView.setVipCardList(listEntities);
                            }
                        }else {
                            List<VipCardListEntity> listEntities= ParseUtil.parseArray(response, VipCardListEntity.class);
                            if (mContractView!=null){
                                mContractView.setVipCardList(listEntities);
                            }
                        }
                    }
                });
    }

    @Override
    public void getOrderInfo(int id, String payType) {
        // The response arrives already typed as OrderInfoRes and is forwarded unchanged.
        Request.getIntence().getOrderInfoRes(id,payType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<OrderInfoRes>(mContractView,disposable,true) {

                    @Override
                    public void onNext(OrderInfoRes infoRes) {
                        if(mContractView!=null){
                            mContractView.setOrderInfo(infoRes);
                        }
                    }
                });
    }

    @Override
    public void getUserData() {
        Request.getIntence().getUserData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<UserInfoRes>(mContractView, disposable, false) {
                    @Override
                    public void onNext(UserInfoRes response) {
                        // setUserInfo passes no data, so the account JSON and VIP flag are saved
                        // here first, before the view is notified.
                        StorageHelper.saveAccountInfo(ParseUtil.toJson(response));
                        // Only user_type 2 stores true. Every other value stores false, so a flag
                        // saved earlier as true is overwritten when the type changes.
                        if (response.getUser_type() == 2) {
                            StorageHelper.saveIsVip(true);
                        }else {
                            StorageHelper.saveIsVip(false);
                        }

                        if(mContractView!=null){
                            mContractView.setUserInfo();
                        }

                    }
                });
    }

    @Override
    public void detch() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        mContractView=null;

    }
    /**
     * Builds one VipItem per entry of models, five in all, pairing icon and text by index; for
     * example, index 1 pairs vip_no_ads with vip_tequan_no_ads.
     */
    private void initData(){
        List<VipItem> vipItems=new ArrayList<>();

        for(int i=0;i<models.length;i++){
            VipItem vipItem=new VipItem();
            vipItem.setRes(reses[i]);
            vipItem.setTips(models[i]);
            vipItems.add(vipItem);
        }
        if(mContractView!=null){
            mContractView.setVipSpecial(vipItems);
        }
    }
}
