/*
 * Supplies a detail screen with one record loaded over the network and three lists built locally.
 * getPeiyinSource fetches a typed record by id on an IO thread and delivers it on the main thread.
 * getDidu, getYuyan and getSucai build their lists synchronously from data held in this class and
 * hand them straight to the view. Every callback checks the view for null, since detch clears it
 * and disposes the shared subscriptions.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.PeiyinDetailRes;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinDetailContract;
import com.sollevia.app.longdatv.module.home.entity.HomeThridTypeEntity;
import com.sollevia.app.longdatv.module.mine.entity.ProductEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomePeiyinDetailPresenter implements HomePeiyinDetailContract.Presenter {

    /**
     * A value's index in this array becomes its entity id in getDidu, so reordering the array
     * changes the ids the view receives.
     */
    String[] diqus = new String[]{"全国", "国语", "日语"};
    String[] yuyan = new String[]{"全国", "男", "女"};
    private HomePeiyinDetailContract.View mContractView;
    private CompositeDisposable disposable;

    public HomePeiyinDetailPresenter(HomePeiyinDetailContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void getPeiyinSource(int id) {
        Request.getIntence().getDubingData(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<PeiyinDetailRes>(mContractView, disposable, true) {
                    @Override
                    public void onNext(PeiyinDetailRes result) {
                        // Null once detch has run, so a reply arriving afterwards is dropped.
                        if (mContractView != null) {
                            mContractView.setPeiyinSource(result);
                        }
                    }
                });
    }

    @Override
    public void getDidu() {
        // Example: diqus yields three entities with ids 0, 1 and 2 in array order, so "国语" gets id
        // 1.
        List<HomeThridTypeEntity> results = new ArrayList<>();
        for (int i = 0; i < diqus.length; i++) {
            HomeThridTypeEntity entity = new HomeThridTypeEntity();
            entity.setContent(diqus[i]);
            entity.setId(i);
            results.add(entity);
        }

        if (mContractView != null) {
            mContractView.setDidu(results);
        }
    }

    @Override
    public void getYuyan() {
        // Same construction as getDidu, but over yuyan; each id is the array index, from 0 to 2.
        List<HomeThridTypeEntity> results = new ArrayList<>();
        for (int i = 0; i < yuyan.length; i++) {
            HomeThridTypeEntity entity = new HomeThridTypeEntity();
            entity.setContent(yuyan[i]);
            entity.setId(i);
            results.add(entity);
        }

        if (mContractView != null) {
            mContractView.setYuyan(results);
        }
    }

    @Override
    public void getSucai() {

        // The loop bound alone fixes the count at seven identical entries, all with an empty icon
        // URL; no request is made.
        List<ProductEntity> results = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ProductEntity entity = new ProductEntity();
            entity.setTitle("蜡笔小新片段");
            entity.setFrom("内地");
            entity.setRole("小新");
            entity.setTime("00:32");
            entity.setIconUrl("");
            results.add(entity);
        }

        if (mContractView != null) {
            mContractView.setSucaiResults(results);
        }
    }

    /**
     * Disposing the composite cancels the requests added to it. The field is then nulled, so a
     * later call to getPeiyinSource would pass null to HttpObserver.
     */
    @Override
    public void detch() {
        mContractView = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void start() {

    }
}
