/*
 * Submits a video record and uploads an image file. uploadImg sends the file through
 * RequestUpload, parses the string reply into UploadImageEntity and passes its data to the view.
 * getPeiyinUpload forwards its six arguments to the request unchanged and only tells the view the
 * call succeeded. Both methods share one CompositeDisposable, which detch disposes.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.RequestUpload;
import com.sollevia.app.longdatv.http.res.UploadImageEntity;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinUploadContract;
import com.sollevia.app.longdatv.utils.ParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class HomePeiyinUploadPresenter implements HomePeiyinUploadContract.Presenter {

    private HomePeiyinUploadContract.View mContractView;
    private CompositeDisposable disposable;

    public HomePeiyinUploadPresenter(HomePeiyinUploadContract.View mContractView) {
        this.mContractView = mContractView;
        disposable = new CompositeDisposable();
    }

    /**
     * No checks are made on the arguments here. The reply body is never read, so the view learns
     * only that onNext was reached.
     */
    @Override
    public void getPeiyinUpload(int vodId, String nickName, String url, String tags, String presentImg, String presentVideo) {
        Request.getIntence().getUploadPeiyinVideo(vodId, nickName, url, tags, presentImg, presentVideo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String result) {
                        if (mContractView != null) {
                            mContractView.setPeiyinUpload();
                        }
                    }
                });
    }


    /**
     * The upload goes through RequestUpload rather than Request, and only the data field of the
     * parsed reply reaches the view.
     */
    @Override
    public void uploadImg(File file) {
        RequestUpload.getIntence().uploadCompareSingleFile(file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable, true) {
                    @Override
                    public void onNext(String s) {

                        // Parsed before the view check, so this runs even after detch.
                        UploadImageEntity results = ParseUtil.parseObject(s, UploadImageEntity.class);

                        if (mContractView != null) {
                            mContractView.setUploadImgResults(results.getData());
                        }
                    }
                });
    }

    /**
     * Clearing the view first means a reply still in flight is ignored, and afterwards the
     * disposable is null.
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
