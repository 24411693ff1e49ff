/*
 * Lists the user's watch history with pull-to-refresh and paging, and supports an edit mode for
 * deleting entries. initEvent sets up the listeners and then starts an automatic refresh, which
 * resets page to 1 and asks the presenter for data. The presenter answers with setWatchHis, which
 * replaces or appends rows depending on whether a refresh or a load-more is running, or with
 * onError, which undoes the page increment of a failed load-more. A delete sends the selected ids
 * as one comma-separated string, and setDeleteHisResults leaves edit mode and reloads from page 1.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.home.adpter.HomeWatchHisAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeWatchContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeWatchPresenter;
import com.sollevia.app.longdatv.module.home.entity.WatchHisEntity;
import com.sollevia.app.longdatv.utils.ListViewUtils;
import com.sollevia.app.longdatv.weight.EmptyRecyclerView;

import java.util.List;

public class HomeWatchHistory extends BaseActivity<HomeWatchContract.Presenter> implements HomeWatchContract.View {
    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.watch_edit_tv)
    TextView mEditTv;
    @BindView(R.id.watch_his_recy)
    EmptyRecyclerView mHisRecy;
    @BindView(R.id.watch_select_all_tv)
    TextView mQuanXuanAll;
    @BindView(R.id.watch_delete_tv)
    TextView mDeleteTv;
    @BindView(R.id.watch_edit_lin)
    LinearLayout mEditLin;
    private HomeWatchHisAdp mAdp;
    /**
     * True while the edit bar is shown and the adapter is in selection mode.
     */
    private boolean isEdit = false;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * One-based page number. Load-more raises it before requesting, refresh and delete reset it to
     * 1, and onError lowers it after a failed load-more.
     */
    private int page = 1;

    public static void start(Context context) {
        Intent intent = new Intent(context, HomeWatchHistory.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detch();
        }


        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_watch_his_layout;
    }

    @Override
    public void initView() {
        mAdp = new HomeWatchHisAdp(this);
        mHisRecy.setLayoutManager(new LinearLayoutManager(this));
        mHisRecy.setAdapter(mAdp);
        ListViewUtils.setDefaultEmpty(mHisRecy, R.layout.common_empty_view);
    }


    /**
     * Nothing is loaded here. The first request is started by refresh.autoRefresh() at the end of
     * initEvent.
     */
    @Override
    public void initData() {


    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(view -> finish());
        // Toggles edit mode. Leaving it hides the bar, restores the edit label and resets the
        // delete label without its count. Entering it shows the bar and swaps the edit button
        // text.
        mEditTv.setOnClickListener(view -> {
            if (isEdit) {
                isEdit = false;
                mEditLin.setVisibility(View.GONE);
                mAdp.setEdit(isEdit);
                mEditTv.setText(getResources().getString(R.string.watch_edit));
                mDeleteTv.setText(getResources().getString(R.string.new_shanchu));
            } else {
                isEdit = true;
                mEditLin.setVisibility(View.VISIBLE);
                mAdp.setEdit(isEdit);
                mEditTv.setText(getResources().getString(R.string.search_tip7));

            }

        });
        mAdp.setHomeWatchHisListener(new HomeWatchHisAdp.HomeWatchHisListener() {
            @Override
            public void onSelect(int count) {
                //条目选中
                if (count == 0) {
                    mDeleteTv.setText(getResources().getString(R.string.new_shanchu));
                } else {
                    mDeleteTv.setText(getResources().getString(R.string.new_shanchu) + "（" + String.valueOf(count) + "）");
                }
            }

            @Override
            public void onItemClick(WatchHisEntity watchHisEntity) {
                //条目点击
                HomeDetailActivity.start(HomeWatchHistory.this,watchHisEntity.getVod_id(),watchHisEntity.getVodid(),watchHisEntity.getProcess());
            }
        });
        mQuanXuanAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //全选
                mAdp.quanxuan();
            }
        });
        mDeleteTv.setOnClickListener(view -> {
            //删除
            if (mAdp.getAllSelectData().size() == 0) {
                showToast(getResources().getString(R.string.new_xuanze));
            } else {
                // Joins the selected vod_id values with commas and no leading comma. For example,
                // the selected ids 12, 7 and 30 give "12,7,30".
                String item_id = "";
                for (int i = 0; i < mAdp.getAllSelectData().size(); i++) {
                    if (TextUtils.isEmpty(item_id)) {
                        item_id = String.valueOf(mAdp.getAllSelectData().get(i).getVod_id());
                    } else {
                        item_id = item_id + "," + mAdp.getAllSelectData().get(i).getVod_id();
                    }
                }

                mPresenter.deleteHis(item_id);
            }

        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, onError lowers it
                // again so the next load-more asks for the same page.
                page++;
                mPresenter.getWatchHis(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, and setWatchHis then replaces the
                // list.
                page = 1;
                mPresenter.getWatchHis(page);
            }
        });
        // Triggers onRefresh above, which performs the first load of page 1.
        refresh.autoRefresh();

    }

    @Override
    public HomeWatchContract.Presenter createPresenter() {
        return new HomeWatchPresenter(this);
    }

    @Override
    public void setPresenter(HomeWatchContract.Presenter presenter) {

    }

    @Override
    public void setWatchHis(List<WatchHisEntity> watchHisEntityList) {
        // The refresh layout's state decides how rows are applied: a running refresh replaces the
        // list and a running load-more appends to it. If neither is running, the rows are not
        // applied.
        if (refresh != null) {
            if (refresh.isRefreshing()) {
                mAdp.setData(watchHisEntityList);
            }
            if (refresh.isLoading()) {
                mAdp.addData(watchHisEntityList);
            }

            // Both finish calls are made so whichever operation is active ends its animation.
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
    }

    @Override
    public void setDeleteHisResults(String msg) {
        // The message is not shown. Edit mode is reset the same way as when the edit button is
        // toggled off, and autoRefresh reloads the list from page 1.
        page = 1;
        isEdit = false;
        mEditLin.setVisibility(View.GONE);
        mAdp.setEdit(isEdit);
        mEditTv.setText(getResources().getString(R.string.watch_edit));
        mDeleteTv.setText(getResources().getString(R.string.new_shanchu));
        refresh.autoRefresh();

    }

    @Override
    public void onError() {
        if (refresh != null) {
            if (refresh.isLoading()) {
                // A failed load-more gives back its page increment. For example, if page 3 fails,
                // page returns to 2, and the next load-more asks for 3 again.
                page--;
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }
}
