/*
 * Runs one home page tab: a horizontal menu strip, a two-column category grid and an image banner,
 * all filled through a presenter. The first load waits until the fragment is both visible and has
 * its views created, then starts a pull-to-refresh on a short delay. That refresh asks the
 * presenter for content and ads for _id. The presenter answers through the view callbacks, which
 * fill the adapters or the banner and end the refresh state. Taps on the menu, the grid and the
 * banner each open another activity based on the tapped entry's data.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.activity.VideoRecordActivity;
import com.sollevia.app.longdatv.bean.BannerEntity;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.framework.WebCommonActivity;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.http.res.SpecialTopiceEntityRes;
import com.sollevia.app.longdatv.module.home.HomeDetailActivity;
import com.sollevia.app.longdatv.module.home.HomePeiyinHotActivity;
import com.sollevia.app.longdatv.module.home.HomeSecondActivity;
import com.sollevia.app.longdatv.module.home.HomeThridActivity;
import com.sollevia.app.longdatv.module.home.HomeWatchHistory;
import com.sollevia.app.longdatv.module.home.adpter.HomeIndexCategoryAdp;
import com.sollevia.app.longdatv.module.home.adpter.HomeIndexMenuAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeIndexNoNewsContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeIndexNoNewsPresenter;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.module.home.entity.TopicEntity;
import com.sollevia.app.longdatv.utils.BannerNewsWapper;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexNoNewsFragment extends BaseFragment<HomeIndexNoNewsContract.Presenter> implements HomeIndexNoNewsContract.View {


    @BindView(R.id.home_index_dubbing_menu_recy)
    RecyclerView mMeunRecy;
    @BindView(R.id.home_index_dubbing_content_recy)
    RecyclerView mCategoryRecy;
    @BindView(R.id.banner_pager)
    Banner mBanner;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private HomeIndexMenuAdp mIndexMenuAdp;
    private HomeIndexCategoryAdp mCategoryAdp;
    private List<Integer> images = new ArrayList<>();
    public static final String TITLECONTENT = "titlecontent";

    /**
     * Page number for load-more requests; onRefresh sets it back to 1.
     */
    private int page = 1;

    /**
     * Category type from the last setContent call, sent with load-more requests; stays -1 until
     * content arrives.
     */
    private int typeid = -1;

    /**
     * JSON of the last non-empty topic list, passed on when the grid's "more" button is tapped.
     */
    private String topicjson = "";

    /**
     * Copy of the last non-empty banner list, so a banner click position can be mapped back to its
     * entry.
     */
    private List<BannerEntityRes> mBannerData = new ArrayList<>();

    /**
     * Lazy-load gates: isFirst lets the initial load run once, isPrepared is set once the view
     * exists, and isVisible follows setUserVisibleHint.
     */
    private boolean isFirst = true;

    private boolean isPrepared = false;

    public boolean isVisible = false;

    /**
     * Id sent to the presenter. lazyLoad reads it from the arguments, falling back from BASEPIDKEY
     * to "parent_id" and then to -1.
     */
    private int _id = -1;

    public static final String BASEPIDKEY = "basepidkey";
    private int pid;

    private Handler handler = new Handler();

    /**
     * Stores only the title, so lazyLoad finds no BASEPIDKEY here and uses "parent_id" or -1.
     */
    public static HomeIndexNoNewsFragment getInstence(String title) {
        HomeIndexNoNewsFragment fragment = new HomeIndexNoNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLECONTENT, title);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Also stores pid under BASEPIDKEY, which lazyLoad reads into _id.
     */
    public static HomeIndexNoNewsFragment getInstence(String title,int pid) {
        HomeIndexNoNewsFragment fragment = new HomeIndexNoNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLECONTENT, title);
        bundle.putInt(BASEPIDKEY,pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility can be set before the view exists. Marking the view ready and calling
        // lazyLoad again starts the first load in that case.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base class tears down.
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        // Load-more is off, so the layout offers only pull-to-refresh.
        refresh.setEnableLoadMore(false);
        mIndexMenuAdp = new HomeIndexMenuAdp(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMeunRecy.setLayoutManager(linearLayoutManager);
        mMeunRecy.setAdapter(mIndexMenuAdp);


        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The adapter is given the same GridLayoutManager instance the list uses, with 2 spans.
        mCategoryAdp = new HomeIndexCategoryAdp(getActivity(), gridLayoutManager);
        mCategoryRecy.setLayoutManager(gridLayoutManager);
        mCategoryRecy.setAdapter(mCategoryAdp);
        // With nested scrolling off, the grid moves with its scrolling parent instead of handling
        // scroll gestures itself.
        mCategoryRecy.setNestedScrollingEnabled(false);

    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
    }

    @Override
    protected void initEvent() {
        refresh.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the first load-more asks for page 2.
                page++;
                mPresenter.getSepcialVideoList("", typeid, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts paging and asks for both categories and ads. The answers come
                // back through setContent, getBanners or onError.
                page = 1;
                mPresenter.getTotalType(_id);
                mPresenter.getAds(_id);
            }
        });

        mCategoryAdp.setHomeIndexCategoryListener(new HomeIndexCategoryAdp.HomeIndexCategoryListener() {
            @Override
            public void onMoreClick(String title) {

                HomeSecondActivity.start(getActivity(), topicjson, title);
            }

            @Override
            public void onItemClick(HomeCategorySecondEntity entity) {
                HomeDetailActivity.start(getActivity(), entity.getId());
            }
        });

        mIndexMenuAdp.setHomeIndexMenuListener(new HomeIndexMenuAdp.HomeIndexMenuListener() {
            @Override
            public void onItemClick(CategoryEntity entity) {
                // Menu taps are routed by exact title match. One title opens watch history, either
                // of two titles opens the dubbing list, and any other title opens the third-level
                // page with the entry's id and extendjson.
                if ("历史记录".equals(entity.getTitle())) {
                    HomeWatchHistory.start(getContext());

                } else if ("经典配音".equals(entity.getTitle()) || "\u0f55\u0f74\u0f63\u0f0b\u0f56\u0fb1\u0f74\u0f44\u0f0b\u0f66\u0f92\u0fb2\u0f0b\u0f66\u0fa6\u0fb1\u0f7c\u0f62\u0f0d".equals(entity.getTitle())) {
                    HomePeiyinHotActivity.start(getActivity());
                } else {
                    HomeThridActivity.start(getContext(), entity.getTitle(), entity.getId(), entity.getExtendjson());
                }


            }
        });
    }

    @Override
    protected HomeIndexNoNewsContract.Presenter createPresenter() {
        return new HomeIndexNoNewsPresenter(this);
    }


    /**
     * Fills the banner from four bundled drawables. Each call adds four more entries to images, so
     * calling it twice shows eight.
     */
    private void initBanenr() {
        mBanner.setIndicatorGravity(7);
        images.add(R.drawable.banner);
        images.add(R.drawable.banner02);
        images.add(R.drawable.banner03);
        images.add(R.drawable.banner04);
        List<BannerEntity> list = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            BannerEntity entity = new BannerEntity();
            entity.setRes(images.get(i));
            list.add(entity);
        }
        BannerNewsWapper bannerNewsWapper = new BannerNewsWapper(mBanner);
        bannerNewsWapper.setDatas(list);
    }

    @Override
    public void setContentData(List<HomeCategoryEntity> list) {
        mCategoryAdp.setData(list);
    }

    @Override
    public void setMenuData(List<CategoryEntity> list) {
        mIndexMenuAdp.setData(list);
    }

    @Override
    public void setSpecialTopics(List<SpecialTopiceEntityRes> list) {

    }

    @Override
    public void setContent(List<HomeCategoryEntity> list, int typeid, List<TopicEntity> topics) {
        // An empty topic list leaves the earlier topicjson in place.
        if (topics.size() != 0) {
            topicjson = ParseUtil.toJson(topics);
        }

        this.typeid = typeid;

        // Refresh state decides how the list is used. During load-more it is appended, and during
        // a refresh it replaces the grid. If neither state is active, for example when the answer
        // arrives after the refresh already ended, the list is dropped. Both states are then
        // finished.
        if (null != refresh) {
            if (refresh.isLoading()) {
                mCategoryAdp.addData(list);
            }
            if (refresh.isRefreshing()) {
                mCategoryAdp.setData(list);
            }

            if (null != refresh) {
                refresh.finishRefresh();
                refresh.finishLoadMore();
            }
        }

    }

    @Override
    public void getBanners(List<BannerEntityRes> list) {

        // A null or empty list only hides the banner. mBannerData and the earlier click listener
        // stay as they were.
        if (null == list) {
            mBanner.setVisibility(View.GONE);
            return;
        }

        if (list.size() == 0) {
            mBanner.setVisibility(View.GONE);
            return;
        }
        mBanner.setVisibility(View.VISIBLE);

        mBannerData.clear();
        mBannerData.addAll(list);


        List<String> imgs = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            imgs.add(list.get(i).getAdmin_img());
        }


        // Builds one banner entry per ad, holding only its image URL.
        List<BannerEntity> l = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BannerEntity entity = new BannerEntity();
            entity.setIcon(list.get(i).getAdmin_img());
            l.add(entity);
        }
        if (l.size() != 0) {
            BannerNewsWapper bannerNewsWapper = new BannerNewsWapper(mBanner);
            bannerNewsWapper.setDatas(l);
        }

        BannerNewsWapper bannerNewsWapper = new BannerNewsWapper(mBanner);
        bannerNewsWapper.setDatas(l);
        // The click uses mBannerData, and the position check keeps a stale position from indexing
        // past its end. When tid is 2, the linked video opens. Otherwise a non-empty andorra_url
        // opens as a web page if it contains "http", and as rich-text content if not. An empty
        // andorra_url makes the click do nothing.
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (position < mBannerData.size()) {
                    BannerEntityRes res = mBannerData.get(position);
                    if (res.getTid() == 2) {
                        //视频
                        HomeDetailActivity.start(getActivity(), res.getRel_vod());
                    } else {
                        //互动跟文章
                        if (!TextUtils.isEmpty(res.getAndorra_url())) {
                            if (res.getAndorra_url().contains("http")) {
                                WebCommonActivity.startForUrl(getHolderActivity(), res.getAndorra_url());
                            } else {
                                //富文本
                                WebCommonActivity.startForContent(getHolderActivity(), res.getAndorra_url());
                            }

                        }
                    }
                }

            }
        });


    }

    @Override
    public void setPresenter(HomeIndexNoNewsContract.Presenter presenter) {

    }

    @Override
    public void onError() {
        // Both loading states are ended, so a failed request does not leave the spinner running.
        // The null check covers callbacks that arrive after unbind has cleared refresh.
        if (null != refresh) {
            refresh.finishLoadMore();
            refresh.finishRefresh();
        }
    }

    /**
     * Starts the recording screen with a fixed set of preview and encoding options passed as
     * intent extras.
     */
    private void jumpToRecord() {
        Intent intent = new Intent(getContext(),
                VideoRecordActivity.class);
        intent.putExtra("PreviewSizeRatio", 0);
        intent.putExtra("PreviewSizeLevel", 3);
        intent.putExtra("EncodingMode", 0);
        intent.putExtra("EncodingSizeLevel", 7);
        intent.putExtra("EncodingBitrateLevel", 2);
        intent.putExtra("AudioChannelNum", 1);

        startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_no_news_layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager can call this before the view exists. lazyLoad's isPrepared check covers that
        // case.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected void lazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The id is read again on every call, even when the gates below return early.
            _id = bundle.getInt(BASEPIDKEY, bundle.getInt("parent_id", -1));
        }
        // Example: the tab is shown before its view exists, so isPrepared is false and this
        // returns. onViewCreated then calls again and the load runs. Later visibility changes find
        // isFirst false and return.
        if (!isVisible || !isPrepared || !isFirst) {
            return;
        }
        isFirst = false;
        getDataList();
    }

    private void getDataList() {
        Log.d("dwqdwqd", "id:" + _id);
        // The load runs as an auto-refresh 500 ms later. That fires onRefresh, which sends the
        // presenter requests.
        handler.postDelayed(() -> refresh.autoRefresh(), 500);

    }


    protected void onInvisible() {

    }


}
