/*
 * Loads the home screen's category list for a view. getCategory runs the request on an RxJava IO
 * thread, maps each server record into a CategoryEntity on the Android main thread, and hands the
 * finished list to the view. The view reference and the CompositeDisposable are shared by the
 * callback and cleared by detch, so a result that arrives after detch never reaches the view.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.CategoryEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeCategoryContract;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryPresenter implements HomeCategoryContract.Presenter {

    private HomeCategoryContract.View mContractView;
    private CompositeDisposable disposable;


    public HomeCategoryPresenter(HomeCategoryContract.View mContractView) {
        this.mContractView = mContractView;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void getCategory() {

        // subscribeOn puts the network call on the IO scheduler, and observeOn moves onNext back
        // to the main thread, where the view may be touched.
        Request.getIntence().getCategory().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<List<CategoryEntityRes>>(mContractView, disposable,true) {
                    @Override
                    public void onNext(List<CategoryEntityRes> resultRes) {

                        // This reads the presenter's field rather than a captured copy, so if
                        // detch ran first it is null here and the mapped list is dropped.
                        if(mContractView!=null){
                            List<CategoryEntity> entityRes = new ArrayList<>();
                            // Mapping keeps server order: name becomes the title, type_extend the
                            // extendjson, type_logo the icon URL and type_id the id. An empty
                            // response still yields an empty list, which is passed to the view.
                            for (int i = 0;i<resultRes.size();i++){
                                CategoryEntity categoryEntity = new CategoryEntity();
                                categoryEntity.setTitle(resultRes.get(i).getName());
                                categoryEntity.setExtendjson(resultRes.get(i).getType_extend());
                                categoryEntity.setIconUrl(resultRes.get(i).getType_logo());
                                categoryEntity.setId(resultRes.get(i).getType_id());
                                entityRes.add(categoryEntity);
                            }
                            mContractView.setCategoryResults(entityRes);
                        }
                    }

                });


    }

    @Override
    public void detch() {
        // The view is cleared before disposing. A second call is harmless, because nulling the
        // view again does nothing and the null check skips the disposable.
        mContractView = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    int[] reses = {R.drawable.icon_menu_dianshiju,R.drawable.icon_menu_dongman
            ,R.drawable.icon_menu_peiyin,R.drawable.icon_menu_longda
            ,R.drawable.icon_menu_yule,R.drawable.icon_menu_zaixian
            ,R.drawable.icon_menu_zhibo,R.drawable.icon_menu_duwu
            ,R.drawable.icon_menu_vip};
    String[] titles = {"藏语电视剧","藏语动漫"
            ,"我要配音"
            ,"隆达影音","综艺娱乐"
            ,"在线讲坛","现场直播"
            ,"有声读物","VIP"};

}
