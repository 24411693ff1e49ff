/*
 * Feeds the home dubbing tab. The product and material requests each return a flat list whose
 * first entry is a section header, followed by entries that each wrap one HomeCategorySecondEntity
 * per server record; a third call loads banner ads. Requests run on the IO scheduler and deliver
 * on the main thread, where callbacks check the shared mContractView that detch nulls before
 * disposing the shared CompositeDisposable. The header text depends on StorageHelper.getYuyan(),
 * and the sucai flag on each item separates product entries from material entries.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.http.res.DubbingEntityRes;
import com.sollevia.app.longdatv.http.res.SucaiEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeIndexDubbingContract;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.sollevia.app.longdatv.utils.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexDubbingPresenter implements HomeIndexDubbingContract.Presenter {

    private HomeIndexDubbingContract.View mContractView;
    private CompositeDisposable disposable;


    public HomeIndexDubbingPresenter(HomeIndexDubbingContract.View mContractView) {
        this.mContractView = mContractView;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void getProductData(int num) {

        // num is passed as the request argument, and the reply comes back as a raw string for
        // parsing here.
        Request.getIntence().getDubingList(num).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable,true) {
                    @Override
                    public void onNext(String result) {
                        // An exact "{}" yields an empty list with no header, so the view receives
                        // nothing rather than a lone title.
                        if("{}".equals(result)){
                            if(mContractView!=null){
                                List<HomeCategoryEntity> resses = new ArrayList<>();
                                mContractView.setProductData(resses);
                            }
                        }else{
                            List<DubbingEntityRes> entityRes = ParseUtil.parseArray(result, DubbingEntityRes.class);
                            List<HomeCategoryEntity> resses = new ArrayList<>();

                            // The header is added first, so the view receives the header plus N
                            // items. For example, three records give four entries, with the header
                            // at index 0 marked HOMEINDEX_TTILE.
                            HomeCategoryEntity categoryEntity = new HomeCategoryEntity();
                            // getYuyan() returning true selects the Chinese header text; false
                            // selects the Unicode-escaped alternative.
                            if(StorageHelper.getYuyan()){
                                categoryEntity.setTypeTitle("热门配音");
                            }else{
                                categoryEntity.setTypeTitle("\u0f51\u0f42\u0f60\u0f0b\u0f56\u0f66\u0f74\u0f0b\u0f46\u0f7a\u0f53\u0f0b\u0f54\u0f7c\u0f0b\u0f50\u0f7c\u0f56\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f66\u0f92\u0fb2\u0f0b\u0f66\u0fa6\u0fb1\u0f7c\u0f62\u0f0d");
                            }
                            categoryEntity.setType(Constants.HOMEINDEX_TTILE);
                            resses.add(categoryEntity);
                            // Each item is typed HOMEINDEX_CONTENT and marked not sucai. It
                            // carries the play count, id, is_sou, cover, play URL and name from
                            // its record.
                            for (int i = 0;i<entityRes.size();i++){
                                HomeCategoryEntity entity = new HomeCategoryEntity();
                                entity.setType(Constants.HOMEINDEX_CONTENT);
                                HomeCategorySecondEntity secondEntity = new HomeCategorySecondEntity();
                                secondEntity.setSucai(false);
                                secondEntity.setVisit(entityRes.get(i).getVod_play_num());
                                secondEntity.setId(entityRes.get(i).getVod_id());
                                secondEntity.setIs_sou(entityRes.get(i).getIs_sou());
                                secondEntity.setIconUrl(entityRes.get(i).getCover_path());
                                secondEntity.setPlayUrl(entityRes.get(i).getVod_play_url());
                                secondEntity.setTitle(entityRes.get(i).getVod_name());
                                entity.setEntity(secondEntity);
                                resses.add(entity);
                            }
                            if(mContractView!=null){
                                mContractView.setProductData(resses);
                            }
                        }

                    }

                    @Override
                    protected void errorMsg(String msg) {
                        // After the base handling, the view gets an empty list, just as it does
                        // for a "{}" reply.
                        super.errorMsg(msg);
                        if(mContractView!=null){
                            List<HomeCategoryEntity> resses = new ArrayList<>();
                            mContractView.setProductData(resses);
                        }
                    }
                });
    }

    @Override
    public void getSucaiData(int num) {
        // Material list from getDubingSource. It has the same header-then-items shape as
        // getProductData, and the same "{}" rule.
        Request.getIntence().getDubingSource(num).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable,true) {
                    @Override
                    public void onNext(String result) {
                        if("{}".equals(result)){
                            if(mContractView!=null){
                                List<HomeCategoryEntity> resses = new ArrayList<>();
                                mContractView.setSucaiData(resses);
                            }
                        }else{
                            List<SucaiEntityRes> entityRes = ParseUtil.parseArray(result, SucaiEntityRes.class);
                            List<HomeCategoryEntity> resses = new ArrayList<>();

                            HomeCategoryEntity categoryEntity = new HomeCategoryEntity();
                            // Same language switch as the product header: true picks the Chinese
                            // text, false the escaped one.
                            if(StorageHelper.getYuyan()){
                                categoryEntity.setTypeTitle("素材");
                            }else{
                                categoryEntity.setTypeTitle("\u0f51\u0f54\u0fb1\u0f51\u0f0b\u0f42\u0f5e\u0f72\u0f0d");
                            }
                            categoryEntity.setType(Constants.HOMEINDEX_TTILE);
                            resses.add(categoryEntity);
                            // Material items get sucai set to true and only id, cover and name. No
                            // play URL, play count or is_sou is set on them.
                            for (int i = 0;i<entityRes.size();i++){
                                HomeCategoryEntity entity = new HomeCategoryEntity();
                                entity.setType(Constants.HOMEINDEX_CONTENT);
                                HomeCategorySecondEntity secondEntity = new HomeCategorySecondEntity();
                                secondEntity.setSucai(true);
                                secondEntity.setId(entityRes.get(i).getId());
                                secondEntity.setIconUrl(entityRes.get(i).getCover_path());
                                secondEntity.setTitle(entityRes.get(i).getName());
                                entity.setEntity(secondEntity);
                                resses.add(entity);
                            }
                            if(mContractView!=null){
                                mContractView.setSucaiData(resses);
                            }
                        }

                    }
                    @Override
                    protected void errorMsg(String msg) {
                        // Failure here reports onError to the view instead of an empty list, which
                        // differs from getProductData.
                        super.errorMsg(msg);
                        if(mContractView!=null){
                            mContractView.onError();
                        }
                    }
                });
    }

    @Override
    public void getDubbing(int num) {
        // Requests banner ads rather than a dubbing list, and the reply is again a raw string.
        Request.getIntence().getBannerAds().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView, disposable,true) {
                    @Override
                    public void onNext(String result) {

                        // Only a reply other than "{}" reaches the view; on "{}" getBanners is
                        // never called.
                        if(!"{}".equals(result)){
                            List<BannerEntityRes> entityRes = ParseUtil.parseArray(result, BannerEntityRes.class);
                            if(mContractView!=null){
                                mContractView.getBanners(entityRes);
                            }
                        }
                    }
                });
    }

    @Override
    public void detch() {
        // The view is cleared before disposing, so a late callback skips its hand-off. The null
        // check lets detch run more than once without error.
        mContractView = null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    int[] reses = {R.drawable.icon_history,R.drawable.icon_history
            ,R.drawable.icon_history,R.drawable.icon_history
            ,R.drawable.icon_history};
    String[] titles = {"历史记录","藏语电视剧"
            ,"藏语动漫"
            ,"我要配音","隆达影音"};
    String[] categorys = {"热门","素材"};
    private void initData(String url) {
        List<HomeCategoryEntity> entities = new ArrayList<>();
        for (int j = 0;j<categorys.length;j++){
            boolean isSucai = false;
            if(j!=0){
                isSucai = true;
            }
            HomeCategoryEntity entity = new HomeCategoryEntity();
            entity.setTypeTitle(categorys[j]);
            entity.setTypeid(j);
            entity.setType(Constants.HOMEINDEX_TTILE);

            entities.add(entity);

            List<HomeCategorySecondEntity> entities1 = new ArrayList<>();
            for (int i = 0;i<4;i++){
                HomeCategoryEntity categoryEntity = new HomeCategoryEntity();
                HomeCategorySecondEntity entity1 = new HomeCategorySecondEntity();
                entity1.setIconUrl("");
                entity1.setTitle(categorys[j]+String.valueOf(j));
                entity1.setId(j);
                entity1.setSucai(isSucai);
                entity1.setTip("00:48");
                categoryEntity.setType(Constants.HOMEINDEX_CONTENT);
                categoryEntity.setEntity(entity1);
                entities.add(categoryEntity);
            }
        }
        if(mContractView!=null){
            mContractView.setProductData(entities);
        }
    }

    @Override
    public void getMenu(int id) {

    }
}
