/*
 * Loads a ranking list and a material's detail for a preview screen. getRankData parses a raw JSON
 * string of PeiyinRankRes and maps each item into a HomePeiyinYulanEntity the view can display.
 * getSucaiDetail passes a typed reply through unchanged. Both deliver on the main thread and share
 * one CompositeDisposable, which detch disposes.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.PeiyinRankRes;
import com.sollevia.app.longdatv.http.res.SucaiDetailRes;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinYulanContract;
import com.sollevia.app.longdatv.module.home.entity.HomePeiyinYulanEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomePeiyinYulanPresenter implements HomePeiyinYulanContract.Presenter {

    private HomePeiyinYulanContract.View mContractView;
    private CompositeDisposable disposable;

    public HomePeiyinYulanPresenter(HomePeiyinYulanContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void getRankData(int materialId, int page) {
        Request.getIntence().getPeiyinRankList(materialId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String s) {

                        // Unlike the other list loaders, a "{}" body produces no callback at all,
                        // so the view keeps whatever it showed before.
                        if (!"{}".equals(s)) {
                            List<PeiyinRankRes> datas = ParseUtil.parseArray(s, PeiyinRankRes.class);
                            List<HomePeiyinYulanEntity> results = new ArrayList<>();
                            // Records map one to one in server order. Example: a record with
                            // nickname "A", vod_visit 15 and vod_id 7 becomes title "A", num "15"
                            // and id 7.
                            for (int i = 0; i < datas.size(); i++) {
                                HomePeiyinYulanEntity entity = new HomePeiyinYulanEntity();
                                entity.setTitle(datas.get(i).getNickname());
                                // num is set through String.valueOf, so the entity holds the visit
                                // count as text.
                                entity.setNum(String.valueOf(datas.get(i).getVod_visit()));
                                entity.setId(datas.get(i).getVod_id());
                                entity.setType_id(datas.get(i).getType_id());
                                entity.setIconUrl(datas.get(i).getUser_thumb());
                                entity.setPlayUrl(datas.get(i).getVod_play_url());
                                results.add(entity);
                            }

                            // The check comes after the mapping, so the mapping work is done even
                            // if the view has gone.
                            if (mContractView != null) {
                                mContractView.setRankDataResults(results);
                            }
                        }
                    }
                });
    }

    @Override
    public void getSucaiDetail(int id) {
        // Calls getPeiyinSource on the request layer; the typed SucaiDetailRes goes to the view as
        // received.
        Request.getIntence().getPeiyinSource(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<SucaiDetailRes>(mContractView, disposable, true) {
                    @Override
                    public void onNext(SucaiDetailRes result) {
                        if (mContractView != null) {
                            mContractView.setSucaiDetail(result);
                        }
                    }
                });
    }

    @Override
    public void detch() {
        // After this, replies still in flight are not delivered, and the disposable is null.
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
