/*
 * Lists short videos in a pull-to-refresh RecyclerView and opens a tapped one in
 * HomeLiveShortPlayActivity. Loading goes through HomeShortContract.Presenter: refresh resets page
 * to 1, load-more increments it, and the presenter answers through setShortVideo or onError. With
 * a non-empty "content" extra the screen shows that text as its title, turns load-more off and
 * calls getLiveHisVideo instead of the paged short-video request. initEvent ends by starting a
 * refresh, so the first load begins only after the listeners are in place.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.VideoShortEntityRes;
import com.sollevia.app.longdatv.module.home.adpter.HomeShortAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeShortContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeShortPresenter;

import java.util.List;

public class HomeLiveShortVideoActivity extends BaseActivity<HomeShortContract.Presenter> implements HomeShortContract.View {

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.short_refersh)
    SmartRefreshLayout refresh;
    @BindView(R.id.short_recy)
    RecyclerView mRecy;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    private HomeShortAdp mShortAdp;
    /**
     * Null or empty means the paged short-video mode. Any text means the history mode, which has
     * no paging.
     */
    private String typecontent = "";
    /**
     * One-based page counter. It is changed before each request, so the request sees the new
     * value.
     */
    private int page = 1;

    @Override
    protected void onDestroy() {
        mPresenter.detch();
        super.onDestroy();
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, HomeLiveShortVideoActivity.class));
    }

    /**
     * The content string becomes the screen title and switches the list to history mode in
     * initData.
     */
    public static void start(Context context,String content){
        Intent intent = new Intent(context, HomeLiveShortVideoActivity.class);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_live_short;
    }

    @Override
    public void initView() {
        mShortAdp = new HomeShortAdp(this);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setAdapter(mShortAdp);
    }

    @Override
    public void initData() {
        if (getIntent() != null){
            // typecontent is null when the extra is missing, and TextUtils.isEmpty treats null the
            // same as empty.
            typecontent = getIntent().getStringExtra("content");
            if (!TextUtils.isEmpty(typecontent)) {
                mTitleTv.setText(typecontent);
                refresh.setEnableLoadMore(false);
            }
        }
    }

    @Override
    public void initEvent() {

        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the call, so from page 1 the next request asks for page 2.
                // onError lowers it again if that load fails.
                page++;
                if (!TextUtils.isEmpty(typecontent)) {
                    mPresenter.getLiveHisVideo();
                }else {
                    mPresenter.getShortVideo(page);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1, however far load-more had got.
                page = 1;
                if (!TextUtils.isEmpty(typecontent)) {
                    mPresenter.getLiveHisVideo();
                }else {
                    mPresenter.getShortVideo(page);
                }
            }
        });

        mShortAdp.setHomeShortAdpListener(new HomeShortAdp.HomeShortAdpListener() {
            @Override
            public void onItemClick(VideoShortEntityRes entity) {
                // Title, play URL, visit count, id and cover path come from the tapped entity. The
                // type is fixed at 2.
                HomeLiveShortPlayActivity.start(HomeLiveShortVideoActivity.this, entity.getVod_name(), entity.getVod_play_url(), entity.getVod_visit(), 2,entity.getVod_id(),entity.getCover_path());
            }
        });

        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Fires the onRefresh set above, which makes the first load. It must come after
        // setOnRefreshLoadMoreListener.
        refresh.autoRefresh();
    }

    @Override
    public HomeShortContract.Presenter createPresenter() {
        return new HomeShortPresenter(this);
    }

    @Override
    public void setPresenter(HomeShortContract.Presenter presenter) {

    }

    @Override
    public void setShortVideo(List<VideoShortEntityRes> entity) {
        // The active spinner decides how data is merged: a refresh replaces the adapter data, and
        // a load-more appends to it. For example, a reply to page 3 during load-more adds its
        // items after pages 1 and 2. Both spinners are finished afterward.
        if (refresh != null) {
            if (refresh.isRefreshing()) {
                mShortAdp.setData(entity);
            }
            if (refresh.isLoading()) {
                mShortAdp.addData(entity);
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onError() {
        // A failure ends the spinners. A failed load-more rolls page back, so the next load-more
        // asks for the failed page again.
        if (refresh != null) {
            if (refresh.isLoading()) {
                // From page 3 back to 2, so the next load-more raises it to 3 again.
                page--;
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

}
