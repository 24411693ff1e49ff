/*
 * Shows the user's VIP purchase history as a paged list with pull-to-refresh and load-more.
 * initView attaches the adapter and initEvent registers the back button and the refresh listeners,
 * then calls autoRefresh to start the first request. The presenter answers through setVipHistory
 * or onError. Whether the layout is refreshing or loading decides if the results replace the list
 * or are appended. The page counter is shared by both listeners and onError.
 */
package com.sollevia.app.longdatv.module.vip;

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
import com.sollevia.app.longdatv.module.home.contract.VipHistoryContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.VipHistoryPresenter;
import com.sollevia.app.longdatv.module.vip.adpter.VipHistoryAdp;
import com.sollevia.app.longdatv.module.vip.entity.VipHistoryEntity;

import java.util.List;

public class VipHistoryActivity extends BaseActivity<VipHistoryContract.Presenter> implements VipHistoryContract.View {
    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.vip_history_recy)
    RecyclerView mHistotyRecy;
    @BindView(R.id.refersh)
    SmartRefreshLayout refresh;

    private VipHistoryAdp mAdp;

    /**
     * Page index sent to the presenter, from 1. Load-more increments it and refresh sets it to 1, so
     * after a refresh the next load-more asks for page 2.
     */
    private int page = 1;

    public static void start(Context context) {
        Intent starter = new Intent(context, VipHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip_history_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mAdp = new VipHistoryAdp(this);
        mHistotyRecy.setLayoutManager(new LinearLayoutManager(this));
        mHistotyRecy.setAdapter(mAdp);
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                mPresenter.getVipHistoryData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                mPresenter.getVipHistoryData(page);
            }
        });

        // autoRefresh fires onRefresh, so the first page-1 request starts here; initData does
        // nothing.
        refresh.autoRefresh();

    }

    @Override
    public VipHistoryContract.Presenter createPresenter() {
        return new VipHistoryPresenter(this);
    }

    @Override
    public void setPresenter(VipHistoryContract.Presenter presenter) {

    }

    @Override
    public void setVipHistory(List<VipHistoryEntity> entities) {
        // The binding's unbind sets refresh to null, so a response that arrives after that touches
        // nothing.
        if (refresh != null) {
            // Refreshing replaces the list and loading appends to it; if neither is active, the
            // entities are dropped, but both indicators are still finished.
            if (refresh.isRefreshing()) {
                mAdp.setData(entities);
            }
            if (refresh.isLoading()) {
                mAdp.addData(entities);
            }
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }

    }

    @Override
    public void onError() {
        if (refresh != null){
            if (refresh.isLoading()) {
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again: if page 3 fails, page goes back to 2 and the retry asks for 3.
                page--;
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }
}
