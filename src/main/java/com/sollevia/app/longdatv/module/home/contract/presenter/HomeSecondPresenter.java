/*
 * Loads the category list for a given type and turns each CategoryEntityRes into a CategoryEntity,
 * with id, title and icon URL, for the view's title menu. The request runs on the IO scheduler and
 * is observed on the Android main thread through an HttpObserver that shares the presenter's
 * CompositeDisposable. detch clears that container and drops the view.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.CategoryEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeSecondContract;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeSecondPresenter implements HomeSecondContract.Presenter {

    private HomeSecondContract.View mContractView;
    private CompositeDisposable disposable;

    public HomeSecondPresenter(HomeSecondContract.View view) {
        this.mContractView = view;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void detch() {
        // clear disposes of in-flight requests but, unlike dispose, leaves the container able to
        // accept new ones, so getTitleMenu still works after detch.
        disposable.clear();
        mContractView = null;
    }

    @Override
    public void getTitleMenu(int type) {

        Request.getIntence()
                .getCategory(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<List<CategoryEntityRes>>(mContractView, disposable, true) {
                    @Override
                    public void onNext(List<CategoryEntityRes> list) {
                        // The mapping runs even if the view has gone, and only the delivery below
                        // is skipped.
                        List<CategoryEntity> entities = new ArrayList<>();
                        CategoryEntity entity;
                        for (int i = 0; i < list.size(); i++) {
                            entity = new CategoryEntity();
                            entity.setId(list.get(i).getType_id());
                            entity.setTitle(list.get(i).getName());
                            entity.setIconUrl(list.get(i).getType_logo());
                            entities.add(entity);
                        }

                        // The view can be detached while the request is in flight, so delivery is
                        // guarded.
                        if (mContractView != null) {
                            mContractView.setTitleMenu(entities);
                        }
                    }
                });

    }
}
