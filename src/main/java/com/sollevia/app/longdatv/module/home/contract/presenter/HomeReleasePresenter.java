/*
 * Publishes a short video record and uploads an image file. uploadImg sends the file through
 * RequestUpload, parses the reply into UploadImageEntity and passes its data to the view.
 * getUploadShortVideo forwards its five arguments and notifies the view without a payload. Both
 * requests share a CompositeDisposable, which detch disposes.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.RequestUpload;
import com.sollevia.app.longdatv.http.res.UploadImageEntity;
import com.sollevia.app.longdatv.module.home.contract.HomeReleaseContract;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class HomeReleasePresenter implements HomeReleaseContract.Presenter {

    private HomeReleaseContract.View mContractView;
    private CompositeDisposable disposable;

    public HomeReleasePresenter(HomeReleaseContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void getUploadShortVideo(String title, String url, String tags, String presentImg, String presentVideo) {
        // The arguments go through unchanged. The reply body is not read, so the view learns only
        // that onNext was reached.
        Request.getIntence().getUploadShortVideo(title, url, tags, presentImg, presentVideo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String s) {
                        if (mContractView != null) {
                            mContractView.setUploadShortVideo();
                        }
                    }
                });
    }

    @Override
    public void uploadImg(File file) {
        RequestUpload.getIntence().uploadCompareSingleFile(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String s) {

                        // Parsing runs before the view check, so it happens even after detch; only
                        // the data field of the result reaches the view.
                        UploadImageEntity results = ParseUtil.parseObject(s, UploadImageEntity.class);

                        if (mContractView != null) {
                            mContractView.setUploadImgResults(results.getData());
                        }
                    }
                });
    }

    /**
     * The view is nulled first, then the composite is disposed and nulled, so a later upload would
     * pass a null disposable to HttpObserver.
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
