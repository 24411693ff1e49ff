/*
 * Loads the data for the voice home tab: banners, and a paged voice list. Both requests run on the
 * io scheduler, deliver their results on the main thread, and register with a shared
 * CompositeDisposable that detch disposes. Callbacks test mContractView, which detch sets to null.
 * start and getMenu do nothing. The private initData is not called anywhere in this class.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.http.res.VoiceListEntitiyRes;
import com.sollevia.app.longdatv.module.home.contract.HomeIndexVoiceContract;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexVoicePresenter implements HomeIndexVoiceContract.Presenter {

    private HomeIndexVoiceContract.View mContractView;
    private CompositeDisposable disposable;
    /**
     * Section headings read only by initData.
     */
    String[] categorys = new String[]{"热门读物","推荐读物"};

    public HomeIndexVoicePresenter(HomeIndexVoiceContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void getBanner() {
        // Uses the no-argument getBannerAds. A response of "{}" is ignored and never reaches the
        // view, just like the other string responses in these presenters.
        Request.getIntence().getBannerAds()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, false) {
                    @Override
                    public void onNext(String json) {
                        if (!"{}".equals(json)) {
                            List<BannerEntityRes> entityResList = ParseUtil.parseArray(json, BannerEntityRes.class);
                            if (mContractView != null) {
                                mContractView.getBanners(entityResList);
                            }
                        }
                    }
                });
    }

    @Override
    public void getVoiceList(int pageUp) {
        // The request layer already returns a typed list, so it is forwarded to the view
        // unchanged. pageUp is passed straight through to getVoiceListData.
        Request.getIntence().getVoiceListData(pageUp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<List<VoiceListEntitiyRes>>(mContractView, disposable, false) {
                    @Override
                    public void onNext(List<VoiceListEntitiyRes> entitiyResList) {

                        if (mContractView != null) {
                            mContractView.setVoiceList(entitiyResList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs HttpObserver's shared error handling, then notifies the view.
                        super.onError(e);
                        if (mContractView != null) {
                            mContractView.onError();
                        }
                    }
                });
    }

    @Override
    public void getMenu() {

    }


    // Builds placeholder content; the result is not passed to the view
    private void initData(String string) {
        // Has the same shape as HomeIndexPresenter.initData, but each item's title is the argument
        // followed by the category index. For example, "x" gives "x0" for the first section and
        // "x1" for the second.
        List<HomeCategoryEntity> list = new ArrayList<>();
        for (int i = 0; i < categorys.length; i++) {
            HomeCategoryEntity category = new HomeCategoryEntity();
            category.setTypeTitle(categorys[i]);
            category.setTypeid(i);
            category.setType(Constants.HOMEINDEX_TTILE);
            list.add(category);

            for (int j = 0; j < 4; j++) {
                HomeCategoryEntity content = new HomeCategoryEntity();
                HomeCategorySecondEntity secondEntity = new HomeCategorySecondEntity();
                secondEntity.setIconUrl("");
                secondEntity.setTitle(string + String.valueOf(i));
                secondEntity.setId(i);
                if (i % 2 == 0) {
                    secondEntity.setTip("8.8分");
                } else {
                    secondEntity.setTip("更新至16集");
                }
                content.setEntity(secondEntity);
                content.setType(Constants.HOMEINDEX_CONTENT);
                list.add(content);
            }
        }
        if (mContractView != null) {
        }

    }

    @Override
    public void detch() {
        // Clears the view first, then disposes all requests and drops the disposable.
        mContractView = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
}
