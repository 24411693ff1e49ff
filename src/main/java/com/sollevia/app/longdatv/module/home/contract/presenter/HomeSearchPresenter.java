/*
 * Supplies a search screen with a history list and a list of hot words. getHistoryData copies the
 * fixed datas array in order and hands it over synchronously. getHotSearchData fetches a JSON
 * string, treats "{}" as empty and reduces each parsed SearchHotRes to its name. Replies are
 * delivered on the main thread, and detch clears the view and disposes the shared subscriptions.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.SearchHotRes;
import com.sollevia.app.longdatv.module.home.contract.HomeSearchContract;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchPresenter implements HomeSearchContract.Presenter {

    /**
     * Read by getHistoryData; the order here is the order in which the view receives the entries.
     */
    String[] datas = new String[]{"大江大河", "请回答1988", "笑傲江湖", "大上海", "西游记", "爱情公寓", "奔跑吧"};
    String[] datas2 = new String[]{"知否知否应只绿肥红瘦", "幻月之城","北方大地","士兵突击","香蜜沉沉烬如霜", "三生三世三十里桃花","延禧攻略", "如懿传","我的前半生"};
    private HomeSearchContract.View mContractView;
    private CompositeDisposable disposable;

    public HomeSearchPresenter(HomeSearchContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void startSearch(String oriUrl) {

    }

    @Override
    public void getHistoryData() {
        // Example result: seven strings, first "大江大河" and last "奔跑吧", matching the array's length
        // and order.
        List<String> results = new ArrayList<>();
        for (int i = 0; i < datas.length; i++) {
            results.add(datas[i]);
        }

        if (mContractView != null) {
            mContractView.setHistoryDataResults(results);
        }
    }

    @Override
    public void getHotSearchData() {

        Request.getIntence().getHotWords()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String s) {

                        // The view is checked before parsing, so a reply that arrives after detch
                        // is never parsed.
                        if (mContractView != null) {
                            if ("{}".equals(s)) {
                                List<String> results = new ArrayList<>();
                                mContractView.setHotSearchDatResults(results);
                            } else {

                                // This local list shadows the field datas; the field itself is not
                                // changed.
                                List<SearchHotRes> datas = ParseUtil.parseArray(s, SearchHotRes.class);
                                List<String> results = new ArrayList<>();
                                // Only the name of each hot entry is kept, in server order.
                                for (int i = 0; i < datas.size(); i++) {
                                    results.add(datas.get(i).getName());
                                }

                                mContractView.setHotSearchDatResults(results);
                            }
                        }
                    }
                });
    }

    @Override
    public void detch() {
        // After this the disposable is null, so a later getHotSearchData would pass null to
        // HttpObserver.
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
