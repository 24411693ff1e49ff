/*
 * Builds a home tab with a horizontal menu, an image banner and a two-column category grid, all
 * filled from presenter callbacks. Loading is lazy: lazyLoad runs from both onViewCreated and
 * setUserVisibleHint and proceeds only once the view exists and the fragment is visible, then
 * schedules an automatic pull-to-refresh. Each refresh asks the presenter for dubbing and product
 * data. The product callback replaces the grid contents and then requests material data, whose
 * callback appends to the grid and ends the refresh animation. Clicks on grid items, section
 * headers and banner slides open the matching detail, list or web screens.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.sollevia.app.longdatv.module.home.HomeDetailActivity;
import com.sollevia.app.longdatv.module.home.HomePeiyinDetailActivity;
import com.sollevia.app.longdatv.module.home.HomePeiyinHotActivity;
import com.sollevia.app.longdatv.module.home.HomePeiyinSucaiActivity;
import com.sollevia.app.longdatv.module.home.HomePeiyinYulanActivity;
import com.sollevia.app.longdatv.module.home.adpter.HomeIndexCategoryAdp;
import com.sollevia.app.longdatv.module.home.adpter.HomeIndexMenuAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeIndexDubbingContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeIndexDubbingPresenter;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.module.mine.MineProductDetailActivity2;
import com.sollevia.app.longdatv.module.mine.adpter.ProductAdp;
import com.sollevia.app.longdatv.module.mine.entity.ProductEntity;
import com.sollevia.app.longdatv.utils.BannerNewsWapper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexDubbingFragment extends BaseFragment<HomeIndexDubbingContract.Presenter> implements HomeIndexDubbingContract.View {

    /**
     * Argument key under which the pid overload of getInstence stores its id.
     */
    public static final String BASEPIDKEY = "basepidkey";

    @BindView(R.id.home_index_dubbing_menu_recy)
    RecyclerView mMenuRecy;

    @BindView(R.id.home_index_dubbing_content_recy)
    RecyclerView mContentRecy;

    @BindView(R.id.banner_pager)
    Banner mBanner;

    @BindView(R.id.home_index_dubbing_label_tv)
    TextView mLabelTv;

    private HomeIndexMenuAdp mIndexMenuAdp;

    private HomeIndexCategoryAdp mCategoryAdp;

    private ProductAdp mAdp;
    private List<Integer> images = new ArrayList<>();

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private int page = 1;


    public static HomeIndexDubbingFragment getInstence() {
        return new HomeIndexDubbingFragment();
    }

    public static HomeIndexDubbingFragment getInstence(int pid) {
        HomeIndexDubbingFragment fragment = new HomeIndexDubbingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BASEPIDKEY, pid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the views as bound so lazyLoad may proceed. Visibility hints that arrived before
        // this point found isPrepared false and returned early.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dubbing_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Only pull-to-refresh is used, which matches the empty load-more callback below.
        refresh.setEnableLoadMore(false);
        mIndexMenuAdp = new HomeIndexMenuAdp(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMenuRecy.setLayoutManager(linearLayoutManager);
        mMenuRecy.setAdapter(mIndexMenuAdp);

        mAdp = new ProductAdp(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The same GridLayoutManager instance is given to the adapter and set on the content list
        // below.
        mCategoryAdp = new HomeIndexCategoryAdp(getActivity(), gridLayoutManager);
        mCategoryAdp.setPeiyin(true);

        mContentRecy.setLayoutManager(gridLayoutManager);
        mContentRecy.setAdapter(mCategoryAdp);
        mContentRecy.setNestedScrollingEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initEvent() {
        // Listeners go onto adapters created in initView, so that method must have run first or
        // these calls throw NullPointerException.
        mAdp.setProductAdpListener(new ProductAdp.ProductAdpListener() {
            @Override
            public void onItemClick(ProductEntity entity) {
                HomePeiyinDetailActivity.start(getContext(), entity.getId());
            }
        });

        mCategoryAdp.setHomeIndexCategoryListener(new HomeIndexCategoryAdp.HomeIndexCategoryListener() {
            @Override
            public void onMoreClick(String title) {
                // The title is checked against two fixed strings for each target screen. A title
                // matching none of the four strings is ignored.
                if ("\u70ed\u95e8\u914d\u97f3".equals(title) || "\u0f51\u0f42\u0f60\u0f0b\u0f56\u0f66\u0f74\u0f0b\u0f46\u0f7a\u0f53\u0f0b\u0f54\u0f7c\u0f0b\u0f50\u0f7c\u0f56\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f66\u0f92\u0fb2\u0f0b\u0f66\u0fa6\u0fb1\u0f7c\u0f62\u0f0d".equals(title)) {
                    HomePeiyinHotActivity.start(getHolderActivity());
                } else if ("\u7d20\u6750".equals(title) || "\u0f51\u0f54\u0fb1\u0f51\u0f0b\u0f42\u0f5e\u0f72\u0f0d".equals(title)) {
                    HomePeiyinSucaiActivity.start(getHolderActivity());
                }
            }

            @Override
            public void onItemClick(HomeCategorySecondEntity entity) {
                // Entries not flagged as material open the product detail screen with the item's
                // play URL and metadata, while material entries open the preview screen by id.
                if (!entity.isSucai()) {
                    MineProductDetailActivity2.start(getHolderActivity(), entity.getPlayUrl(), entity.getTitle(), entity.getId(), entity.getIs_sou(), entity.getIconUrl(), entity.getVisit());
                } else {
                    HomePeiyinYulanActivity.start(getContext(), entity.getId());
                }
            }
        });

        refresh.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting page to 1 makes the material request chained from setProductData start
                // again from its first page.
                page = 1;
                // Both requests answer through the View callbacks below, and the grid result in
                // setProductData triggers the follow-up material request.
                mPresenter.getDubbing(0);
                mPresenter.getProductData(1);
            }
        });
    }

    @Override
    protected HomeIndexDubbingContract.Presenter createPresenter() {
        return new HomeIndexDubbingPresenter(this);
    }


    private void initBanenr() {
        // 7 = indicator on the right
        mBanner.setIndicatorGravity(7);
        images.add(R.drawable.banner);
        images.add(R.drawable.banner02);
        images.add(R.drawable.banner03);
        images.add(R.drawable.banner04);
        List<BannerEntity> bannerEntityList = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            BannerEntity bannerEntity = new BannerEntity();
            bannerEntity.setRes(images.get(i));
            bannerEntityList.add(bannerEntity);
        }
        BannerNewsWapper bannerNewsWapper = new BannerNewsWapper(mBanner);
        bannerNewsWapper.setDatas(bannerEntityList);
    }


    @Override
    public void setProductData(List<HomeCategoryEntity> result) {
        // setData replaces the grid contents, and the material request is only issued afterwards,
        // so its items are appended after the fresh product sections.
        mCategoryAdp.setData(result);
        mPresenter.getSucaiData(page);
    }

    @Override
    public void setSucaiData(List<HomeCategoryEntity> result) {
        // The null check covers a response arriving after unbind has cleared the view fields.
        // Finishing both states stops whichever indicator is running.
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
        mCategoryAdp.addData(result);
    }

    @Override
    public void setSecondMenu(List<CategoryEntity> result) {
        mIndexMenuAdp.setData(result);
    }

    private List<BannerEntityRes> mBannerData = new ArrayList<>();

    @Override
    public void getBanners(List<BannerEntityRes> result) {
        // A copy is kept so click positions can be mapped back to the server records. It is
        // cleared first so a repeated delivery replaces the list rather than extending it.
        mBannerData.clear();
        mBannerData.addAll(result);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            list.add(result.get(i).getAdmin_img());
        }
        List<BannerEntity> bannerEntityList = new ArrayList<>();
        // Only each record's image goes to the banner, in the same order as mBannerData, which
        // keeps slide positions aligned with the stored records.
        for (int i = 0; i < result.size(); i++) {
            BannerEntity bannerEntity = new BannerEntity();
            bannerEntity.setIcon(result.get(i).getAdmin_img());
            bannerEntityList.add(bannerEntity);
        }
        BannerNewsWapper bannerNewsWapper = new BannerNewsWapper(mBanner);
        bannerNewsWapper.setDatas(bannerEntityList);

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The bounds check ignores a slide position that has no stored record.
                if (position < mBannerData.size()) {
                    BannerEntityRes bannerEntityRes = mBannerData.get(position);
                    // A tid of 2 opens the detail screen for the linked rel_vod. Otherwise a
                    // non-empty andorra_url goes to the web screen, as a page when it contains
                    // "http" anywhere and as inline content when it does not. Records matching
                    // neither case do nothing.
                    if (bannerEntityRes.getTid() == 2) {
                        HomeDetailActivity.start(getActivity(), bannerEntityRes.getRel_vod());
                    } else if (!TextUtils.isEmpty(bannerEntityRes.getAndorra_url())) {
                        String url = bannerEntityRes.getAndorra_url();
                        if (url.contains("http")) {
                            WebCommonActivity.startForUrl(getHolderActivity(), bannerEntityRes.getAndorra_url());
                        } else {
                            WebCommonActivity.startForContent(getHolderActivity(), bannerEntityRes.getAndorra_url());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setPresenter(HomeIndexDubbingContract.Presenter presenter) {

    }

    @Override
    public void onError() {
        // Only the refresh indicator is stopped, and the adapters keep whatever they showed before
        // the failure.
        if (refresh != null) {
            refresh.finishRefresh();
        }
    }

    public boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back through getUserVisibleHint after the super call, and the resulting
        // isVisible flag is one of the gates checked by lazyLoad.
        if (this.getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onInvisible() {

    }

    protected void onVisible() {
        lazyLoad();
    }

    /**
     * isFirst lets the lazy load happen only once, and isPrepared becomes true in onViewCreated.
     */
    private boolean isFirst = true;
    private boolean isPrepared = false;

    private int _id = -1;
    private int child_id = 0;
    private String typeName = "";


    /**
     * Arguments are read on every call, but the load itself happens once. All three flags must
     * allow it, and clearing isFirst makes later visibility changes or view recreations return
     * early. Example: if the visible hint arrives before onViewCreated, that first call stops at
     * isPrepared, and the call from onViewCreated then starts the load.
     */
    protected void lazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            _id = bundle.getInt("parent_id", -1);
            child_id = bundle.getInt("child_id", 0);
            typeName = bundle.getString("type_name");
        }
        if (!isVisible || !isPrepared || !isFirst) {
            return;
        }
        isFirst = false;
        getDataList();
    }

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it.
     */
    private Handler handler = new Handler();

    private void getDataList() {

        // The refresh is triggered after a 500 ms delay. The null check skips it if the views were
        // unbound in the meantime. autoRefresh fires the onRefresh listener set in initEvent,
        // which issues the requests.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refresh != null) {
                    refresh.autoRefresh();
                }
            }
        }, 500);
    }


    private RelativeLayout playRel;


}
