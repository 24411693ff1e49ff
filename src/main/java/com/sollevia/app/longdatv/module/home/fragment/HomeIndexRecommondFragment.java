/*
 * Runs the home recommend page: a banner, a horizontal menu, a two-column category grid, two news
 * headlines and a pull-to-refresh layout. Loading is lazy and happens once: lazyLoad waits until
 * the view exists and the fragment is visible, then posts autoRefresh after 500 ms. onRefresh
 * sends the type, news and ad requests to the presenter using _id from the arguments. The
 * presenter answers through the View callbacks, which fill the adapters and stop the refresh
 * indicator. page, lastTypeid and topicjson carry state from one response to the next request.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.bean.BannerEntity;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.framework.WebCommonActivity;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.http.res.NewsEntityRes;
import com.sollevia.app.longdatv.http.res.SpecialTopiceEntityRes;
import com.sollevia.app.longdatv.module.home.HomeDetailActivity;
import com.sollevia.app.longdatv.module.home.HomePeiyinHotActivity;
import com.sollevia.app.longdatv.module.home.HomeSecondActivity;
import com.sollevia.app.longdatv.module.home.HomeThridActivity;
import com.sollevia.app.longdatv.module.home.HomeWatchHistory;
import com.sollevia.app.longdatv.module.home.adpter.HomeIndexCategoryAdp;
import com.sollevia.app.longdatv.module.home.adpter.HomeIndexMenuAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeIndexContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeIndexPresenter;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.module.home.entity.TopicEntity;
import com.sollevia.app.longdatv.utils.BannerNewsWapper;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexRecommondFragment extends BaseFragment<HomeIndexContract.Presenter> implements HomeIndexContract.View {
    /**
     * Argument key for the id that lazyLoad reads into _id.
     */
    public static final String BASEPIDKEY = "basepidkey";
    @BindView(R.id.banner_pager)
    Banner mBanner;
    @BindView(R.id.home_index_menu_recy)
    RecyclerView mMeunRecy;
    @BindView(R.id.home_index_category_recy)
    RecyclerView mCategoryRecy;
    @BindView(R.id.filpper_content_tv1)
    TextView mNewsTv1;
    @BindView(R.id.filpper_content_tv2)
    TextView mNewsTv2;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.toutiao_tip_tv)
    TextView mToutiaoTipTv;
    /**
     * Drawable ids that initBanenr appends to and turns into local banner entries.
     */
    private List<Integer> images = new ArrayList<>();

    /**
     * Set only by setUserVisibleHint; it is one of the three gates checked in lazyLoad.
     */
    public boolean isVisible;/*是否可见*/
    private HomeIndexMenuAdp mIndexMenuAdp;
    private HomeIndexCategoryAdp mCategoryAdp;
    public int pid = 0;
    /**
     * Reset to 1 on refresh and incremented before each load-more request.
     */
    private int page = 1;
    /**
     * Type id from the latest setContent call, used by load-more.
     */
    private int lastTypeid = -1;
    /**
     * JSON of the topic list from the last non-empty setContent call; it stays "" until one
     * arrives and is passed on by the "more" click.
     */
    private String topicjson = "";
    /**
     * Copy of the latest banner response, indexed by the banner click position.
     */
    private List<BannerEntityRes> mBannerData = new ArrayList<>();
    /**
     * isFirst makes lazyLoad fetch at most once, and isPrepared blocks it until onViewCreated has
     * run.
     */
    private boolean isFirst = true;
    private boolean isPrepared = false;
    /**
     * Stays -1 until lazyLoad reads the arguments; it is the id sent with the type and ad
     * requests.
     */
    private int _id = -1;
    /**
     * Handler bound to the looper of the thread that constructs the fragment, used for the delayed
     * first refresh.
     */
    private Handler handler = new Handler();

    public static HomeIndexRecommondFragment getInstence() {
        return new HomeIndexRecommondFragment();
    }

    /**
     * Stores pid under BASEPIDKEY; the no-argument factory sets no arguments, so lazyLoad leaves
     * _id at -1.
     */
    public static HomeIndexRecommondFragment getInstence(int pid) {
        HomeIndexRecommondFragment fragment = new HomeIndexRecommondFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BASEPIDKEY, pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_reommond_layout;
    }

    /**
     * Visibility can be reported before the view exists, so lazyLoad is tried again here once the
     * views are ready.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    protected void initView(View v) {
        // Load-more is off, so only pull-to-refresh reaches the listener; setContent's append
        // branch needs loading to be active.
        mRefresh.setEnableLoadMore(false);
        mIndexMenuAdp = new HomeIndexMenuAdp(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMeunRecy.setLayoutManager(layoutManager);
        mMeunRecy.setAdapter(mIndexMenuAdp);
        // The same two-span manager is given to both the adapter and the RecyclerView.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mCategoryAdp = new HomeIndexCategoryAdp(getActivity(), manager);
        mCategoryRecy.setLayoutManager(manager);
        mCategoryRecy.setAdapter(mCategoryAdp);
        mCategoryRecy.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initData() {
        // The stored flag chooses the larger tip text size: 16.5 sp when true, 14.5 sp otherwise.
        if (StorageHelper.getYuyan()) {
            mToutiaoTipTv.setTextSize(16.5f);
        } else {
            mToutiaoTipTv.setTextSize(14.5f);
        }
    }

    @Override
    protected void initEvent() {
        mRefresh.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a refresh page is 1, so the first load-more asks for page 2 of
                // lastTypeid under the name "x".
                page++;
                mPresenter.getZhuantiXiaShipin("x", lastTypeid, page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Three independent requests; only setContent or onError finish the refresh
                // indicator, not the news or banner results.
                page = 1;
                mPresenter.getTotalType(_id);
                mPresenter.getNews(page);
                mPresenter.getAds(_id);
            }
        });

        mCategoryAdp.setHomeIndexCategoryListener(new HomeIndexCategoryAdp.HomeIndexCategoryListener() {
            @Override
            public void onMoreClick(String zhuantiId) {
                // topicjson may still be "" if no topic list has arrived yet.
                HomeSecondActivity.start(getActivity(), topicjson, zhuantiId);
            }

            @Override
            public void onItemClick(HomeCategorySecondEntity secondEntity) {
                HomeDetailActivity.start(getActivity(), secondEntity.getId());
            }
        });

        mIndexMenuAdp.setHomeIndexMenuListener(new HomeIndexMenuAdp.HomeIndexMenuListener() {
            @Override
            public void onItemClick(CategoryEntity categoryEntity) {
                Log.d("dwqdwqdwq", ":::" + categoryEntity.getTitle());
                // Titles match either the literal text or the string resource, so items work in
                // both languages; the history entry that setSecondMenu adds uses the resource
                // string.
                if ("历史记录".equals(categoryEntity.getTitle()) || getResources().getString(R.string.histroyjilu).equals(categoryEntity.getTitle())) {
                    HomeWatchHistory.start(getContext());
                } else if ("经典配音".equals(categoryEntity.getTitle()) || getResources().getString(R.string.peiyin_menu).equals(categoryEntity.getTitle().trim())) {
                    //跳转 配音
                    HomePeiyinHotActivity.start(getActivity());
                } else {
                    // Any other title opens the third-level page with the category's title, id and
                    // extend JSON.
                    HomeThridActivity.start(getContext(), categoryEntity.getTitle(), categoryEntity.getId(), categoryEntity.getExtendjson());
                }
            }
        });

        // setNewsData replaces this empty listener once at least one headline arrives.
        mNewsTv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    protected HomeIndexContract.Presenter createPresenter() {
        return new HomeIndexPresenter(this);
    }

    private void initFilpper() {
        mNewsTv1.setText(String.valueOf(1) + "新闻");
        mNewsTv2.setText(String.valueOf(2) + "新闻");
    }

    //初始化banner
    private void initBanenr() {
        mBanner.setIndicatorGravity(7);
        images.add(R.drawable.banner);
        images.add(R.drawable.banner02);
        images.add(R.drawable.banner03);
        images.add(R.drawable.banner04);
        List<BannerEntity> datas = new ArrayList<>();
        // One local entry per drawable, set by resource id rather than by icon URL.
        for (int i = 0; i < images.size(); i++) {
            BannerEntity entity = new BannerEntity();
            entity.setRes(images.get(i));
            datas.add(entity);
        }
        new BannerNewsWapper(mBanner).setDatas(datas);
    }

    @Override
    public void setMenu(List<CategoryEntity> categoryEntities) {

    }

    @Override
    public void setSecondMenu(List<CategoryEntity> categoryEntities) {
        // Prepends a history entry to the caller's list, so 5 categories become 6 with history at
        // index 0.
        CategoryEntity categoryEntity = new CategoryEntity();
        categoryEntity.setRes(R.drawable.icon_history);
        categoryEntity.setTitle(getResources().getString(R.string.histroyjilu));
        categoryEntities.add(0, categoryEntity);

        mIndexMenuAdp.setData(categoryEntities);
    }

    @Override
    public void setContent(List<HomeCategoryEntity> mData, int lastTypeId, List<TopicEntity> mTopData) {
        // mData and mTopData must be non-null because their sizes are read.
        Log.d("dwqdwqdwq", "mData:" + mData.size());
        // An empty topic list keeps the previous JSON instead of clearing it.
        if (mTopData.size() != 0) {
            topicjson = ParseUtil.toJson(mTopData);
        }
        this.lastTypeid = lastTypeId;
        // mRefresh is null after the bindings are cleared, so late results are not shown, although
        // lastTypeid and topicjson are still updated.
        if (mRefresh != null) {
            // A refresh replaces the grid data and a load-more appends to it; if neither is
            // active, the data is not shown.
            if (mRefresh.isRefreshing()) {
                mCategoryAdp.setData(mData);
            } else if (mRefresh.isLoading()) {
                mCategoryAdp.addData(mData);
            }
            // Both finish calls are made, so whichever indicator is running stops.
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }
    }

    @Override
    public void setSpecialTopics(List<SpecialTopiceEntityRes> datas) {
        // Sends one page-1 request per topic, using that topic's name and id.
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                mPresenter.getZhuantiXiaShipin(datas.get(i).getName(), datas.get(i).getTopic_id(), 1);
            }
        }
    }

    @Override
    public void setNewsData(List<NewsEntityRes> mData) {
        // The 2-or-more, exactly-1 and empty cases are handled separately; an empty list leaves
        // the old text and listeners in place.
        if (mData.size() >= 2) {
            mNewsTv1.setText(mData.get(0).getArt_name());
            mNewsTv2.setText(mData.get(1).getArt_name());
            // Type 1 opens the content in the web page, and type 2 opens a non-empty URL with an
            // ACTION_VIEW intent or falls back to the content; other types show the content.
            mNewsTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mData.get(0).getType() == 1) {
                        WebCommonActivity.startForContent(getActivity(), mData.get(0).getArt_content());
                    } else if (mData.get(0).getType() == 2) {
                        if (!TextUtils.isEmpty(mData.get(0).getUrl())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(mData.get(0).getUrl()));
                            startActivity(intent);
                        } else {
                            WebCommonActivity.startForContent(getActivity(), mData.get(0).getArt_content());
                        }
                    } else {
                        WebCommonActivity.startForContent(getActivity(), mData.get(0).getArt_content());
                    }
                }
            });
            // Same routing as the first headline, applied to the second item.
            mNewsTv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mData.get(1).getType() == 1) {
                        WebCommonActivity.startForContent(getActivity(), mData.get(1).getArt_content());
                    } else if (mData.get(1).getType() == 2) {
                        if (!TextUtils.isEmpty(mData.get(1).getUrl())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(mData.get(1).getUrl()));
                            startActivity(intent);
                        } else {
                            WebCommonActivity.startForContent(getActivity(), mData.get(1).getArt_content());
                        }
                    } else {
                        WebCommonActivity.startForContent(getActivity(), mData.get(1).getArt_content());
                    }
                }
            });
        } else if (mData.size() == 1) {
            mNewsTv1.setText(mData.get(0).getArt_name());
            mNewsTv2.setText("");
            // Only the first line gets a new listener in the single-item case.
            mNewsTv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mData.get(0).getType() == 1) {
                        WebCommonActivity.startForContent(getActivity(), mData.get(0).getArt_content());
                    } else if (mData.get(0).getType() == 2) {
                        if (!TextUtils.isEmpty(mData.get(0).getUrl())) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(mData.get(0).getUrl()));
                            startActivity(intent);
                        } else {
                            WebCommonActivity.startForContent(getActivity(), mData.get(0).getArt_content());
                        }
                    } else {
                        WebCommonActivity.startForContent(getActivity(), mData.get(0).getArt_content());
                    }
                }
            });
        }
    }

    @Override
    public void getBanners(List<BannerEntityRes> mData) {
        // A copy is kept so that click positions index the same list the images were built from.
        mBannerData.clear();
        mBannerData.addAll(mData);
        List<String> bannerData = new ArrayList<>();
        for (int i = 0; i < mData.size(); i++) {
            bannerData.add(mData.get(i).getAdmin_img());
        }
        List<BannerEntity> entities = new ArrayList<>();
        // One banner entry per response item, with the image URL set as its icon.
        for (int i = 0; i < mData.size(); i++) {
            BannerEntity bannerEntity = new BannerEntity();
            bannerEntity.setIcon(mData.get(i).getAdmin_img());
            entities.add(bannerEntity);
        }
        new BannerNewsWapper(mBanner).setDatas(entities);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Log.d("dwqdqwdqwdwq", "int:" + position);
                // Guards against a position outside the stored list.
                if (position < mBannerData.size()) {
                    BannerEntityRes item = mBannerData.get(position);
                    // tid 2 opens the video detail for rel_vod; any other value opens a web page.
                    if (item.getTid() == 2) {
                        //跳转视频
                        HomeDetailActivity.start(getActivity(), item.getRel_vod());
                    } else {
                        //跳转网页
                        if (!TextUtils.isEmpty(item.getAndorra_url())) {
                            // A value containing "http" is loaded as a URL, and anything else is
                            // shown as content; an empty value does nothing.
                            if (item.getAndorra_url().contains("http")) {
                                WebCommonActivity.startForUrl(getHolderActivity(), item.getAndorra_url());

                            } else {
                                WebCommonActivity.startForContent(getHolderActivity(), item.getAndorra_url());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setPresenter(HomeIndexContract.Presenter presenter) {

    }

    @Override
    public void onError() {
        // On failure both indicators stop, with the same null guard used in setContent.
        if (mRefresh != null) {
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Reads the stored hint after super instead of using the parameter directly.
        if (this.getUserVisibleHint()) {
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

    protected void onInvisible() {

    }

    /**
     * Reads _id on every call: BASEPIDKEY if present, else "parent_id", else 1; for example,
     * getInstence(5) gives _id 5.
     */
    protected void lazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            _id = bundle.getInt(BASEPIDKEY, bundle.getInt("parent_id", 1));
        }
        // Fetches only when visible, prepared and not yet loaded, so later visibility changes do
        // nothing.
        if (!isVisible || !isPrepared || !isFirst)
            return;
        isFirst = false;
        getDataList();
    }

    private void getDataList() {
        // After 500 ms, autoRefresh starts a refresh, which runs onRefresh and its requests.
        handler.postDelayed(() -> {
            mRefresh.autoRefresh();
        }, 500);
    }
}
