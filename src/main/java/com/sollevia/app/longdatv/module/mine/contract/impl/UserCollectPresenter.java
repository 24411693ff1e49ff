/*
 * Manages the user's collections in two kinds, video items and voice items, each with its own load
 * and delete requests. Both kinds are converted into the shared CollectEntity so one view can show
 * them. collecttype tells them apart: 0 for video and 1 for voice. A literal "{}" reply yields an
 * empty list instead of being parsed. All requests share the CompositeDisposable created in the
 * constructor, and detch clears the view and disposes it.
 */
package com.sollevia.app.longdatv.module.mine.contract.impl;

import android.text.TextUtils;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.CollectEntityRes;
import com.sollevia.app.longdatv.http.res.CollectVoiceRes;
import com.sollevia.app.longdatv.module.mine.contract.UserCollectContract;
import com.sollevia.app.longdatv.module.mine.entity.CollectEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     我的——我的收藏
 * </p>
 */
public class UserCollectPresenter implements UserCollectContract.Presenter{

    private UserCollectContract.View mContractView;
    private CompositeDisposable disposable;

    public UserCollectPresenter(UserCollectContract.View view){
        mContractView=view;
        disposable=new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void detch() {
        mContractView=null;
        if(disposable!=null){
            disposable.dispose();
            disposable=null;
        }
    }

    @Override
    public void getCollectList(int page,int pagesize) {
        Request.getIntence()
                .getCollect(page, pagesize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,false) {
                    @Override
                    public void onNext(String s) {
                        // An empty list still reaches setCollectList, so the view is notified on
                        // an empty result.
                        if("{}".equals(s)){
                            List<CollectEntity> list=new ArrayList<>();
                            if(mContractView!=null) mContractView.setCollectList(list);
                        }else {
                            List<CollectEntityRes> userCollectLis= ParseUtil.parseArray(s,CollectEntityRes.class);
                            List<CollectEntity> list=new ArrayList<>();
                            for(int i=0;i<userCollectLis.size();i++){
                                CollectEntity entity=new CollectEntity();
                                entity.setIconUrl(userCollectLis.get(i).getCover_path());
                                // id comes from vod_id while secondid holds the collection
                                // record's own id. The two values mean different things.
                                entity.setId(userCollectLis.get(i).getVod_id());
                                entity.setTitle(userCollectLis.get(i).getVod_name());
                                entity.setCollecttype(0);
                                entity.setSecondid(userCollectLis.get(i).getId());
                                entity.setScannum(userCollectLis.get(i).getVod_play_num());
                                entity.setNum(userCollectLis.get(i).getIs_num());
                                // The type label joins tag and label with "|". For example, tag
                                // "Drama" and label "HD" give "Drama|HD". With only one of them
                                // present, that one is used alone. With neither, setType is not
                                // called and the entity keeps its default.
                                if(!TextUtils.isEmpty(userCollectLis.get(i).getVod_tag())&&!TextUtils.isEmpty(userCollectLis.get(i).getVod_Label())){
                                    entity.setType(userCollectLis.get(i).getVod_tag()+"|"+userCollectLis.get(i).getVod_Label());
                                }else if(!TextUtils.isEmpty(userCollectLis.get(i).getVod_tag())){
                                    entity.setType(userCollectLis.get(i).getVod_tag());
                                }else if(!TextUtils.isEmpty(userCollectLis.get(i).getVod_Label())){
                                    entity.setType(userCollectLis.get(i).getVod_Label());
                                }

                                list.add(entity);
                            }
                            if(mContractView!=null) mContractView.setCollectList(list);
                        }
                    }

                    // On failure the video list uses the errorMsg hook, while the voice list below
                    // overrides onError instead. Each calls the view's onError after the base
                    // handling.
                    @Override
                    protected void errorMsg(String message) {
                        super.errorMsg(message);
                        if(mContractView!=null) mContractView.onError();
                    }
                });
    }

    @Override
    public void deleteCollect(String ids) {
        Request.getIntence()
                .getCollectDelete(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,false) {
                    @Override
                    public void onNext(String s) {
                        // The raw reply string is passed on. Video and voice deletes both report
                        // through setDelectResults, so the view cannot tell them apart by the
                        // callback alone.
                        if(mContractView!=null) mContractView.setDelectResults(s);
                    }
                });
    }

    @Override
    public void getVoiceList() {
        Request.getIntence()
                .getVoiceCollectList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,false) {
                    @Override
                    public void onNext(String s) {
                        // All work in this onNext, including parsing, is skipped when the view is
                        // already gone. The inner null checks repeat this test.
                        if(mContractView!=null){
                            if("{}".equals(s)){
                                List<CollectEntity> list=new ArrayList<>();
                                if(mContractView!=null) mContractView.setVoiceList(list);
                            }else {
                                List<CollectVoiceRes> userCollectVoiceLis= ParseUtil.parseArray(s,CollectVoiceRes.class);
                                List<CollectEntity> list=new ArrayList<>();
                                for(int i=0;i<userCollectVoiceLis.size();i++){
                                    CollectEntity entity=new CollectEntity();
                                    entity.setIconUrl(userCollectVoiceLis.get(i).getLogo());
                                    entity.setTitle(userCollectVoiceLis.get(i).getName());
                                    // When StorageHelper.getYuyan() is true, the label is "集数："
                                    // followed by booknum. Otherwise a different fixed prefix,
                                    // written as escaped code points, is used with the same
                                    // number.
                                    if(StorageHelper.getYuyan()){
                                        entity.setType("集数："+String.valueOf(userCollectVoiceLis.get(i).getBooknum()));
                                    }else {
                                        entity.setType("\u0f63\u0f7a\u0f60\u0f74\u0f0b\u0f61\u0f72\u0f0b\u0f41\u0f0b\u0f42\u0fb2\u0f44\u0f66\u0f0d\uff1a"+String.valueOf(userCollectVoiceLis.get(i).getBooknum()));
                                    }
                                    entity.setId(userCollectVoiceLis.get(i).getId());
                                    // booknum is stored both in the label text and as the numeric
                                    // num.
                                    entity.setNum(userCollectVoiceLis.get(i).getBooknum());
                                    entity.setCollecttype(1);
                                    // is_vip is copied only for voice items; the video mapping
                                    // above does not set it.
                                    entity.setIs_vip(userCollectVoiceLis.get(i).getIs_vip());
                                    list.add(entity);
                                }
                                if(mContractView!=null) mContractView.setVoiceList(list);
                            }
                        }
                    }

                    // The base onError runs before the view's onError, so a failed voice load
                    // triggers both.
                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if(mContractView!=null) mContractView.onError();
                    }
                });
    }

    @Override
    public void deleteVoiceCollect(String ids) {
        // This delete uses deleteVoiceCollect, the voice counterpart of getCollectDelete, and
        // reports through the same setDelectResults callback.
        Request.getIntence()
                .deleteVoiceCollect(ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,false) {
                    @Override
                    public void onNext(String s) {
                        if(mContractView!=null) mContractView.setDelectResults(s);
                    }
                });
    }
}
