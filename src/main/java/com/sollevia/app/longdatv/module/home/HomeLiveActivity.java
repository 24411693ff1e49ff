/*
 * Shows a paged list of live entries with pull-to-refresh and load-more. A single page counter is
 * shared between the refresh listener and the result callbacks. setLiveData uses the layout's
 * current state to decide whether to replace or append, and onError rolls the counter back after a
 * failed load-more. Tapping an entry opens HomeLivebroadcastActivity with that entry's name, play
 * URL and id.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.VideoLiveEntityRes;
import com.sollevia.app.longdatv.module.home.adpter.HomeLiveAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeLiveContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeLivePresenter;

import java.util.List;

public class HomeLiveActivity extends BaseActivity<HomeLiveContract.Presenter> implements HomeLiveContract.View {

    private HomeLiveAdp mLiveAdp;
    /**
     * This is the page last asked for: a refresh resets it to 1, and a load-more raises it before
     * the request is sent.
     */
    private int page = 1;
    @BindView(R.id.live_recy)
    RecyclerView mRecy;
    @BindView(R.id.live_refersh)
    SmartRefreshLayout refresh;
    @BindView(R.id.back_im)
    ImageView mBackIm;

    @Override
    protected void onDestroy() {
        mPresenter.detch();
        super.onDestroy();
    }

    public static void start(Context context){
        context.startActivity(new Intent(context,HomeLiveActivity.class));
    }

    @Override
    public HomeLiveContract.Presenter createPresenter() {
        return new HomeLivePresenter(HomeLiveActivity.this);
    }

    @Override
    public void initView() {
        mLiveAdp = new HomeLiveAdp(this);
        mRecy.setAdapter(mLiveAdp);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // autoRefresh starts the layout's refresh, which calls onRefresh, so the first page loads
        // through the same listener as a manual pull.
        refresh.autoRefresh();
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                mPresenter.getLiveData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getLiveData(page);
            }
        });

        mLiveAdp.setHomeLiveAdpListener(res -> {
            // Only the name, play URL and id come from the tapped entry; the remaining arguments
            // are the same for every item.
            HomeLivebroadcastActivity.start(HomeLiveActivity.this,res.getName(),res.getPlayUrl(),-1,1,res.getId(),"");
        });

        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void setPresenter(HomeLiveContract.Presenter presenter) {

    }

    @Override
    public void setLiveData(List<VideoLiveEntityRes> list) {
        // The null check stops the callback from touching the layout once the view field is gone.
        if(refresh != null){
            // The layout's state decides what happens: during a load-more the page is appended,
            // and during a refresh it replaces the list. If neither is running, the data is
            // dropped.
            if(refresh.isLoading())mLiveAdp.addData(list);
            if(refresh.isRefreshing())mLiveAdp.setData(list);
            // Both finishes are called, so whichever animation is running always stops.
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onError() {
        if(refresh != null){
            // Example: if loading page 3 fails, page drops back to 2, and the next load-more asks
            // for 3 again.
            if(refresh.isLoading())page--;
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }
}
