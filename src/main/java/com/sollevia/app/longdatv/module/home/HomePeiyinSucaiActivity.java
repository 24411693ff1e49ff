/*
 * Shows a scrolling list of SucaiEntityRes items that the presenter fetches one page at a time.
 * Pulling down reloads page 1 and pulling up asks for the next page. The page counter is shared by
 * the refresh listener, which advances or resets it before each request, and by the two presenter
 * callbacks. Those callbacks use the refresh layout's current state to decide whether to replace
 * or append the list, and onError steps the counter back after a failed load. initEvent attaches a
 * listener to the adapter created in initView, so initView has to run first; tapping an item opens
 * HomePeiyinYulanActivity with that item's id.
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
import com.sollevia.app.longdatv.http.res.SucaiEntityRes;
import com.sollevia.app.longdatv.module.home.adpter.HomePeiyinSucaciAdp;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinSucaiContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomePeiyinSucaiPresenter;

import java.util.List;

/**
 * 配音素材
 */
public class HomePeiyinSucaiActivity extends BaseActivity<HomePeiyinSucaiContract.Presenter>
        implements HomePeiyinSucaiContract.View {

    @BindView(R.id.peiyin_sucai_refersh)
    SmartRefreshLayout refresh;
    @BindView(R.id.peiyin_sucai_recy)
    RecyclerView mRecy;
    @BindView(R.id.back_im)
    ImageView mBackIm;
    private HomePeiyinSucaciAdp mAdp;
    /**
     * Number of the most recently requested page; it starts at 1, is reset to 1 on refresh and is
     * advanced before each load-more request.
     */
    private int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomePeiyinSucaiActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Pulling up loads the next page.
        refresh.setEnableLoadMore(true);
        mAdp = new HomePeiyinSucaciAdp(this);
        mRecy.setAdapter(mAdp);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter moves before the request is sent; if that request fails, onError
                // steps it back. For example, a failed load of page 3 leaves page at 2, so the
                // next pull-up asks for page 3 again.
                page++;
                mPresenter.setSucaiData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.setSucaiData(page);
            }
        });

        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdp.setHomePeiyinSucaiListener(new HomePeiyinSucaciAdp.HomePeiyinSucaiListener() {
            @Override
            public void onItemClick(SucaiEntityRes res) {
                HomePeiyinYulanActivity.start(HomePeiyinSucaiActivity.this, res.getId());
            }
        });
        // autoRefresh fires onRefresh above, so the first page loads through the same path as a
        // manual pull.
        refresh.autoRefresh();
    }

    @Override
    public HomePeiyinSucaiContract.Presenter createPresenter() {
        return new HomePeiyinSucaiPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_peiyin_sucai;
    }

    @Override
    public void setPresenter(HomePeiyinSucaiContract.Presenter presenter) {

    }


    @Override
    public void getSucaiData(List<SucaiEntityRes> sucaiEntityRes) {
        if (refresh!=null) {
            // The layout's state tells which request this result answers: during a refresh the
            // list is replaced, and during a load-more it is appended. If neither is active, the
            // data is not shown.
            if (refresh.isRefreshing()) {
                mAdp.setData(sucaiEntityRes);
            }
            if (refresh.isLoading()) {
                mAdp.addData(sucaiEntityRes);
            }
            // Both finish calls run whichever request was active, so the indicator always stops.
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }

    }

    @Override
    public void onError() {
        if (refresh != null) {
            if (refresh.isLoading()) {
                // Undoes the increment made in onLoadMore so the failed page is requested again; a
                // failed refresh leaves page at 1.
                page--;
            }
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
    }
}
