/*
 * Loads one page of the user's VIP purchase history and maps each order record to a
 * VipHistoryEntity for display. The request runs on the IO scheduler and delivers on the main
 * thread through an HttpObserver holding the shared CompositeDisposable. A body of exactly "{}"
 * yields an empty list, and failures call the view's onError. detch disposes the composite and
 * clears the view.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.VipHistoryEntityRes;
import com.sollevia.app.longdatv.module.home.contract.VipHistoryContract;
import com.sollevia.app.longdatv.module.vip.entity.VipHistoryEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VipHistoryPresenter implements VipHistoryContract.Presenter {
    private VipHistoryContract.View mContractView;
    private CompositeDisposable disposable;
    public VipHistoryPresenter(VipHistoryContract.View contractView) {
        this.mContractView=contractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void start() {
    }

    @Override
    public void getVipHistoryData(int page) {
        Request.getIntence().getVipBuyHistroy(page).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, false) {
                    @Override
                    public void onNext(String response) {
                        // No orders arrive as the literal "{}", which becomes an empty list
                        // instead of being parsed as an array.
                        if ("{}".equals(response)){
                            List<VipHistoryEntity> entities=new ArrayList<>();
                            if (mContractView!=null){
                                mContractView.setVipHistory(entities);
                            }
                        }else {
                            List<VipHistoryEntityRes> resList= ParseUtil.parseArray(response, VipHistoryEntityRes.class);
                            List<VipHistoryEntity> entities=new ArrayList<>();
                            for (int i=0;i<resList.size();i++){
                                VipHistoryEntity entity=new VipHistoryEntity();
                                entity.setId(resList.get(i).getOrder_id());
                                entity.setPayType(resList.get(i).getOrder_status());
                                entity.setPrice(resList.get(i).getOrder_price());
                                // "VIP" is appended to the card name, so a card named "Monthly"
                                // shows as "MonthlyVIP".
                                entity.setCardName(resList.get(i).getCard_name()+"VIP");
                                // Pay time is taken as seconds and scaled to milliseconds before
                                // formatting. The 1000L literal makes the product a long, so a
                                // value such as 1,700,000,000 becomes 1,700,000,000,000 without
                                // int overflow.
                                entity.setTime(TimeUtils.getTimeDataWithTime(resList.get(i).getOrder_pay_time()*1000L));
                                entities.add(entity);
                            }
                            if (mContractView!=null){
                                mContractView.setVipHistory(entities);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base handler runs first, then the view is told the page failed.
                        super.onError(e);
                        if(mContractView!=null){
                            mContractView.onError();
                        }
                    }

                });
    }

    @Override
    public void detch() {
        // The view is cleared before disposal, which is why every callback checks it for null.
        mContractView=null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
