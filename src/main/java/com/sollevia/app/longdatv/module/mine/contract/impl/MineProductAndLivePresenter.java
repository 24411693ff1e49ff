/*
 * Fetches the user's live recordings or works, page by page, and turns the server's JSON into view
 * entities. getProductAndLiveData sends type and page through Request. On the main thread it
 * branches on type: 1 builds HostEntity items for setLiveData, and 2 builds ProductEntity items
 * for setProductData. A literal "{}" reply produces an empty list of the matching kind. The
 * constructor creates a CompositeDisposable that is shared by all requests, and detch clears the
 * view and disposes that composite.
 */
package com.sollevia.app.longdatv.module.mine.contract.impl;

import com.sollevia.app.longdatv.framework.HttpObserver;
import com.sollevia.app.longdatv.http.Request;
import com.sollevia.app.longdatv.http.res.PeiyinDetailRes;
import com.sollevia.app.longdatv.http.res.ProductAndLiveEntityRes;
import com.sollevia.app.longdatv.http.res.ProductAndLiveEntityRes2;
import com.sollevia.app.longdatv.module.mine.contract.MineProductAndLiveContract;
import com.sollevia.app.longdatv.module.mine.entity.HostEntity;
import com.sollevia.app.longdatv.module.mine.entity.ProductEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.TimeUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 *     我的——我的作品/直播
 * </p>
 */

public class MineProductAndLivePresenter implements MineProductAndLiveContract.Presenter{

    private MineProductAndLiveContract.View mContractView;
    private CompositeDisposable disposable;

    public MineProductAndLivePresenter(MineProductAndLiveContract.View view){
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

    /**
     * type is both sent to the server and used to choose how the reply is parsed. Only 1 and 2 are
     * handled. With any other value, onNext calls no view method, even for an empty reply.
     */
    @Override
    public void getProductAndLiveData(int type, int page) {
        Request.getIntence()
                .getProductAndLive(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>(mContractView,disposable,true) {
                    @Override
                    public void onNext(String s) {
                        // A "{}" reply is treated as an empty result rather than parsed, so the
                        // view still gets a callback that can end its loading state.
                        if("{}".equals(s)){
                            if(type==1){
                                List<HostEntity> list=new ArrayList<>();
                                if(mContractView!=null) mContractView.setLiveData(list);
                            }
                            if(type==2){
                                List<ProductEntity> list=new ArrayList<>();
                                if(mContractView!=null) mContractView.setProductData(list);
                            }
                        }else {
                            if(type==1){
                                // Live items are parsed as ProductAndLiveEntityRes2, which is a
                                // different response class from the one works use in the type 2
                                // branch.
                                List<ProductAndLiveEntityRes2> responseEntity2s= ParseUtil.parseArray(s,ProductAndLiveEntityRes2.class);
                                List<HostEntity> hostList=new ArrayList<>();
                                for(int i=0;i<responseEntity2s.size();i++){
                                    HostEntity host=new HostEntity();
                                    host.setId(responseEntity2s.get(i).getVod_id());
                                    host.setIconUrl(responseEntity2s.get(i).getVod_pic());
                                    host.setUrl(responseEntity2s.get(i).getVod_play_url());
                                    // Each live entry is tagged with type 1, matching the branch
                                    // that built it.
                                    host.setType(1);
                                    host.setTitle(responseEntity2s.get(i).getVod_name());
                                    // vod_time is multiplied by 1000 before TimeUtils.getTimeData
                                    // formats it. The L suffix makes the arithmetic long. For
                                    // example, 1,600,000,000 becomes 1,600,000,000,000, which
                                    // would overflow an int.
                                    host.setTime(TimeUtils.getTimeData(responseEntity2s.get(i).getVod_time() * 1000L));
                                    hostList.add(host);
                                }
                                if(mContractView!=null) mContractView.setLiveData(hostList);
                            }
                            if(type==2){
                                // Works are parsed as ProductAndLiveEntityRes, whose items can
                                // carry a source object with a role list.
                                List<ProductAndLiveEntityRes> responseEntitys= ParseUtil.parseArray(s,ProductAndLiveEntityRes.class);
                                List<ProductEntity> productList= new ArrayList<>();
                                for(int i=0;i<responseEntitys.size();i++){
                                    ProductEntity product=new ProductEntity();
                                    product.setIconUrl(responseEntitys.get(i).getVod_pic());
                                    product.setId(responseEntitys.get(i).getVod_id());

                                    product.setPlayurl(responseEntitys.get(i).getVod_play_url());

                                    product.setType(2);
                                    // roleList starts empty and is always set on the product. If
                                    // source or its role list is null, the product gets an empty
                                    // list instead of null.
                                    List<PeiyinDetailRes.SourceBean.RoleBean> roleList=new ArrayList<>();
                                    if(responseEntitys.get(i).getSource()!=null)
                                    {
                                        if(responseEntitys.get(i).getSource().getRole()!=null){
                                            // Each role is copied field by field into a new
                                            // PeiyinDetailRes.SourceBean.RoleBean. The copied
                                            // fields are create_time, id, sex, name and uid, so
                                            // the product holds its own role objects.
                                            for(int j=0;j<responseEntitys.get(i).getSource().getRole().size();j++){
                                                PeiyinDetailRes.SourceBean.RoleBean role=new PeiyinDetailRes.SourceBean.RoleBean();
                                                role.setCreate_time(responseEntitys.get(i).getSource().getRole().get(j).getCreate_time());
                                                role.setId(responseEntitys.get(i).getSource().getRole().get(j).getId());
                                                role.setSex(responseEntitys.get(i).getSource().getRole().get(j).getSex());
                                                role.setName(responseEntitys.get(i).getSource().getRole().get(j).getName());
                                                role.setUid(responseEntitys.get(i).getSource().getRole().get(j).getUid());
                                                roleList.add(role);
                                            }
                                        }
                                    }
                                    product.setmRoles(roleList);
                                    product.setTitle(responseEntitys.get(i).getVod_name());
                                    product.setPlayurl(responseEntitys.get(i).getVod_play_url());
                                    // The same scaling by 1000 as for live items is applied before
                                    // formatting.
                                    product.setTime(TimeUtils.getTimeData(responseEntitys.get(i).getVod_time() * 1000L));
                                    product.setType(responseEntitys.get(i).getVod_status());
                                    productList.add(product);
                                }
                                if(mContractView!=null) mContractView.setProductData(productList);
                            }
                        }

                    }

                    // On failure, the base errorMsg handling runs first, then the view's onError.
                    // The view gets no data callback for that request.
                    @Override
                    protected void errorMsg(String message) {
                        super.errorMsg(message);
                        if(mContractView!=null) mContractView.onError();
                    }
                });
    }
}
