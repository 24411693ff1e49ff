/*
 * Supplies the ranking list from data built in memory. getSecondRankData produces eight
 * SecondRankEntity rows and hands them to the view with no network request. The
 * CompositeDisposable is created here and disposed in detch, but this class never subscribes
 * anything to it.
 */
package com.sollevia.app.longdatv.module.home.contract.presenter;

import com.sollevia.app.longdatv.module.home.contract.SecondRankContract;
import com.sollevia.app.longdatv.module.home.entity.SecondRankEntity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class SecondRankPresenter implements SecondRankContract.Presenter {
    private SecondRankContract.View mContractView;
    private io.reactivex.disposables.CompositeDisposable disposable;
    public SecondRankPresenter(SecondRankContract.View contractView) {

        this.mContractView=contractView;
        disposable = new CompositeDisposable();
    }

    @Override
    public void start() {

    }

    @Override
    public void getSecondRankData() {
        initData();
    }

    @Override
    public void detch() {
        mContractView=null;
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }
    private void initData(){
        List<SecondRankEntity> entityList=new ArrayList<>();
        // Rank is one-based while id is zero-based: i=0 gives id 0 and rank "1", and i=7 gives id
        // 7 and rank "8". Every row shares the same play-count text.
        for(int i=0;i<8;i++){
            SecondRankEntity entity=new SecondRankEntity();
            entity.setIconUrl("");
            entity.setId(i);
            entity.setNum("17.4万次播放");
            entity.setTitle("电视剧"+String.valueOf(i));
            entity.setRank(String.valueOf(i+1));
            entityList.add(entity);
        }
        if(mContractView!=null){
            mContractView.setSecondRankResults(entityList);
        }
    }
}
