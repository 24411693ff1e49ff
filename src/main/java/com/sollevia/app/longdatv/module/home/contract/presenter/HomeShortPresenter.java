/*
 * Fetches either a page of short videos or the live-history list. Both results reach the view
 * through setShortVideo as VideoShortEntityRes lists. getShortVideo parses the response straight
 * into that type. getLiveHisVideo parses LiveHisRes items and copies their fields across, so the
 * view handles one type for both sources. Both requests run on IO and are observed on the main
 * thread through HttpObservers sharing the presenter's CompositeDisposable. The two error paths
 * differ: the page request reports failure through an onError override, the history request
 * through errorMsg, and both call the view's onError after the base handling. detch disposes of
 * all pending requests and drops the view.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.LiveHisRes;
import com.sollevia.app.longdatv.http.res.VideoShortEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeShortContract;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeShortPresenter implements HomeShortContract.Presenter {

    private HomeShortContract.View mContractView;
    private CompositeDisposable disposable;

    public HomeShortPresenter(HomeShortContract.View view) {
        this.mContractView = view;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void getShortVideo(int page) {

        Request.getIntence()
                .getShortVideoList(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String s) {
                        // A literal "{}" body becomes an empty list, so the view always receives
                        // setShortVideo and never a separate empty callback.
                        if ("{}".equals(s)) {
                            List<VideoShortEntityRes> entities = new ArrayList<>();
                            if (mContractView != null) {
                                mContractView.setShortVideo(entities);
                            }
                        } else {
                            List<VideoShortEntityRes> entities = ParseUtil.parseArray(s, VideoShortEntityRes.class);
                            if (mContractView != null) {
                                mContractView.setShortVideo(entities);
                            }
                        }
                    }

                    // super runs first so the base error handling happens before the view is told;
                    // the view is skipped if already detached.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mContractView != null) {
                            mContractView.onError();
                        }
                    }
                });

    }

    @Override
    public void getLiveHisVideo() {
        Request.getIntence()
                .getLiveHisList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, false) {
                    @Override
                    public void onNext(String s) {
                        // Same "{}" rule as the page request: the view receives an empty list.
                        if ("{}".equals(s)) {
                            if (mContractView != null) {
                                List<VideoShortEntityRes> entities = new ArrayList<>();
                                mContractView.setShortVideo(entities);
                            }
                        } else {
                            // Ten fields are copied per item, from cover_path to vod_visit; any
                            // other VideoShortEntityRes field keeps its default value, so the view
                            // must not rely on it for history entries.
                            List<VideoShortEntityRes> newLists = new ArrayList<>();
                            List<LiveHisRes> oldDatas = ParseUtil.parseArray(s, LiveHisRes.class);
                            for (int i = 0; i < oldDatas.size(); i++) {
                                VideoShortEntityRes newData = new VideoShortEntityRes();
                                newData.setCover_path(oldDatas.get(i).getCover_path());
                                newData.setVod_name(oldDatas.get(i).getVod_name());
                                newData.setVideo_state(oldDatas.get(i).getVideo_state());
                                newData.setVod_blurb(oldDatas.get(i).getVod_blurb());
                                newData.setVod_id(oldDatas.get(i).getVod_id());
                                newData.setVod_hits_num(oldDatas.get(i).getVod_hits_num());
                                newData.setVod_play_num(oldDatas.get(i).getVod_play_num());
                                newData.setVod_play_url(oldDatas.get(i).getVod_play_url());
                                newData.setVod_time_add(oldDatas.get(i).getVod_time_add());
                                newData.setVod_visit(oldDatas.get(i).getVod_visit());
                                newLists.add(newData);
                            }
                            if (mContractView != null) {
                                mContractView.setShortVideo(newLists);
                            }
                        }
                    }

                    // This request reports failure through errorMsg rather than onError, so only
                    // failures that HttpObserver routes to errorMsg reach the view.
                    @Override
                    protected void errorMsg(String msg) {
                        super.errorMsg(msg);
                        if (mContractView != null) {
                            mContractView.onError();
                        }
                    }
                });
    }

    @Override
    public void detch() {
        // Disposing cancels any request still running; nulling the view afterwards stops late
        // callbacks from touching it.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        mContractView = null;
    }
}
