/*
 * Runs a paged keyword search and gives the view either an empty state or a list of SearchEntity
 * objects built from the JSON response. onSearchStart sends the request through the Request
 * singleton. The stream is moved from IO to the main thread by RxSchedulers, which is given the
 * view cast to a Context. It is then observed by an HttpObserver that receives the presenter's
 * CompositeDisposable. detch drops the view and disposes of every pending request, so results that
 * arrive afterwards are ignored by the null check in onNext.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import android.content.Context;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.SearchContentEntityRes;
import com.sollevia.app.longdatv.http.utils.RxSchedulers;
import com.sollevia.app.longdatv.module.home.contract.HomeSearchResultsContract;
import com.sollevia.app.longdatv.module.home.entity.SearchEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchResultsPresenter implements HomeSearchResultsContract.Presenter {

    /**
     * Set to null by detch, which is why the callback checks it before every use.
     */
    private HomeSearchResultsContract.View mContractView;
    /**
     * Container handed to each HttpObserver; detch disposes of it and then drops the reference.
     */
    private CompositeDisposable disposable;

    public HomeSearchResultsPresenter(HomeSearchResultsContract.View view) {
        this.mContractView = view;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void onSearchStart(String keyword, int page) {
        Request.getIntence()
                .getSearchContentData(keyword, page)
                .compose(RxSchedulers.observableIO2Main((Context) mContractView))
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String json) {
                        if (mContractView != null) {
                            // Only the exact string "{}" counts as no results; any other body,
                            // including an empty JSON array, goes to parseArray.
                            if ("{}".equals(json)) {
                                mContractView.setEmpty();
                            } else {
                                List<SearchContentEntityRes> info = ParseUtil.parseArray(json, SearchContentEntityRes.class);
                                List<SearchEntity> entities = new ArrayList<>();
                                SearchEntity entity;
                                // Each parsed item becomes one SearchEntity in the same order, so
                                // a three-element array yields three entities; note that vod_score
                                // goes into source and vod_area into from.
                                for (int i = 0; i < info.size(); i++) {
                                    entity = new SearchEntity();
                                    entity.setTitle(info.get(i).getVod_name());
                                    entity.setSource(info.get(i).getVod_score());
                                    entity.setFrom(info.get(i).getVod_area());
                                    entity.setDirector(info.get(i).getVod_director());
                                    entity.setIconUrl(info.get(i).getVod_pic());
                                    entity.setActor(info.get(i).getVod_actor());
                                    entity.setId(info.get(i).getVod_id());
                                    entities.add(entity);
                                }
                                // An empty array still reaches this call with an empty list rather
                                // than triggering setEmpty.
                                mContractView.setSearchResults(entities);
                            }
                        }
                    }
                });
    }

    @Override
    public void detch() {
        mContractView = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
