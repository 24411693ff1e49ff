/*
 * Shows a paged voice list and a banner carousel inside a pull-to-refresh layout, with data
 * fetched through the presenter. The first fetch waits until the view exists and the fragment is
 * visible, happens once, and runs through a delayed autoRefresh that fires the refresh listener.
 * The presenter answers through setVoiceList, getBanners or onError, and the page counter is
 * shared by the listener and onError.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.bean.BannerEntity;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.framework.WebCommonActivity;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.http.res.VoiceListEntitiyRes;
import com.sollevia.app.longdatv.module.home.HomeDetailActivity;
import com.sollevia.app.longdatv.module.home.HomeVoiceDetailActivity;
import com.sollevia.app.longdatv.module.home.adpter.HomeIndexCategoryAdp;
import com.sollevia.app.longdatv.module.home.adpter.HomeIndexMenuAdp;
import com.sollevia.app.longdatv.module.home.adpter.HomeVioceAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeIndexVoiceContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeIndexVoicePresenter;
import com.sollevia.app.longdatv.utils.BannerNewsWapper;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexVoicedFragment extends BaseFragment<HomeIndexVoiceContract.Presenter> implements HomeIndexVoiceContract.View {
    /**
     * The bound views are assigned by HomeIndexVoicedFragment_ViewBinding and set back to null on
     * unbind, which is why later callbacks check mRefresh and mBanner for null.
     */
    @BindView(R.id.banner_pager)
    Banner mBanner;
    @BindView(R.id.home_index_dubbing_menu_recy)
    RecyclerView mMenuRecy;
    @BindView(R.id.home_index_voiced_recy)
    RecyclerView mIndexVoicedRecy;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    private HomeIndexMenuAdp mIndexMenuAdp;
    private HomeIndexCategoryAdp mCategoryAdp;
    private HomeVioceAdp mAdp;
    /**
     * One-based page sent to getVoiceList: load-more adds one before requesting, refresh resets it
     * to 1, and onError subtracts one after a failed load-more.
     */
    private int page = 1;
    private List<Integer> images = new ArrayList<>();
    /**
     * Together with isVisible these gate lazyLoad: isPrepared turns true in onViewCreated, and
     * isFirst turns false after the first fetch so later visibility changes do not fetch again.
     */
    private boolean isFirst = true;
    private boolean isPrepared = false;
    /**
     * Re-read from the arguments on every lazyLoad call; without arguments they keep -1, 0 and "",
     * and if arguments exist without type_name, getString gives null.
     */
    private int _id = -1;
    private int child_id = 0;
    private String typeName = "";
    public boolean isVisible;
    private Handler handler = new Handler();
    public static HomeIndexVoicedFragment getInstence() {
        return new HomeIndexVoicedFragment();
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_voiced_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initView(View view) {
        mAdp = new HomeVioceAdp(getActivity());
        mIndexVoicedRecy.setLayoutManager(new LinearLayoutManager(getActivity()));
        mIndexVoicedRecy.setAdapter(mAdp);
        mIndexVoicedRecy.setNestedScrollingEnabled(false);
    }

    @Override
    public void initEvent() {
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                mPresenter.getVoiceList(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and also reloads the banners, which load-more does
                // not do.
                page = 1;
                mPresenter.getVoiceList(page);
                mPresenter.getBanner();
            }
        });
        mAdp.setVoiceAdpListener(new HomeVioceAdp.VoiceAdpListener() {
            @Override
            public void onItemClick(VoiceListEntitiyRes res) {
                HomeVoiceDetailActivity.start(getContext(),res.getId());
            }
        });

    }

    @Override
    public HomeIndexVoiceContract.Presenter createPresenter() {
        return new HomeIndexVoicePresenter(this);
    }

    @Override
    public void setPresenter(HomeIndexVoiceContract.Presenter presenter) {

    }

    /**
     * Builds one BannerEntity per drawable id in images and hands them to BannerNewsWapper, the
     * same path getBanners takes with image URLs.
     */
    private void initBanenr(){
        mBanner.setIndicatorGravity(7);
        images.add(R.drawable.banner);
        images.add(R.drawable.banner02);
        images.add(R.drawable.banner03);
        images.add(R.drawable.banner04);

        List<BannerEntity> banners = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            BannerEntity bannerEntity = new BannerEntity();
            bannerEntity.setRes(images.get(i));
            banners.add(bannerEntity);
        }
        BannerNewsWapper bannerNewsWapper = new BannerNewsWapper(mBanner);
        bannerNewsWapper.setDatas(banners);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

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

    /**
     * Example: if setUserVisibleHint(true) comes first, isPrepared is still false and this
     * returns; onViewCreated then calls it with all three flags passing, isFirst becomes false and
     * the fetch starts; later calls return early.
     */
    protected void lazyLoad() {
        Bundle args = getArguments();
        if (args != null) {
            _id = args.getInt("parent_id", -1);
            child_id = args.getInt("child_id", 0);
            typeName = args.getString("type_name");
        }
        if (!isVisible || !isPrepared || !isFirst) {
            return;
        }

        isFirst = false;
        getDataList();
    }

    protected void onInvisible() {

    }
    /**
     * After 500 ms, autoRefresh puts the layout into refreshing state and fires onRefresh, so
     * setVoiceList later sees isRefreshing and replaces the list. The null check covers views
     * unbound during the delay.
     */
    private void getDataList(){
        handler.postDelayed(()->{
            if (mRefresh != null) {
                mRefresh.autoRefresh();
            }
        },500);
    }

    /**
     * While loading more, the list is appended; while refreshing, it replaces the adapter data; in
     * neither state it is not shown. Both finish calls run either way so the header or footer
     * stops.
     */
    @Override
    public void setVoiceList(List<VoiceListEntitiyRes> list) {
        if(mRefresh != null){
            if (mRefresh.isLoading()){
                mAdp.addData(list);
            }
            if (mRefresh.isRefreshing()){
                mAdp.setData(list);
            }
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }

    }

    private List<BannerEntityRes> mBannerData = new ArrayList<>();
    @Override
    public void getBanners(List<BannerEntityRes> list) {
        // Replaces the stored banner data first, even if the view is gone, so the click listener
        // maps positions to the latest response; each item becomes a BannerEntity with
        // getAdmin_img as its icon.
        mBannerData.clear();
        mBannerData.addAll(list);
        List<String> images = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            images.add(list.get(i).getAdmin_img());
        }
        List<BannerEntity> banners = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BannerEntity bannerEntity = new BannerEntity();
            bannerEntity.setIcon(list.get(i).getAdmin_img());
            banners.add(bannerEntity);
        }
        if (mBanner == null) {
            return;
        }
        // An empty response leaves the banner's current images in place, though the click listener
        // is still replaced.
        if (banners.size() != 0) {
            BannerNewsWapper bannerNewsWapper = new BannerNewsWapper(mBanner);
            bannerNewsWapper.setDatas(banners);
        }
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions beyond the stored list are ignored. A tid of 2 opens
                // HomeDetailActivity with getRel_vod; any other tid uses getAndorra_url, opened as
                // a URL if it contains "http" and as content otherwise, and nothing opens when it
                // is null or empty.
                if (position < mBannerData.size()){
                    BannerEntityRes entityRes = mBannerData.get(position);
                    if (entityRes.getTid() == 2) {
                        HomeDetailActivity.start(getActivity(), entityRes.getRel_vod());
                    } else {
                        if (!TextUtils.isEmpty(entityRes.getAndorra_url())) {
                            if (entityRes.getAndorra_url().contains("http")) {
                                WebCommonActivity.startForUrl(getHolderActivity(),entityRes.getAndorra_url());
                            } else {
                                WebCommonActivity.startForContent(getHolderActivity(),entityRes.getAndorra_url());
                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Example: load-more for page 3 fails, so page drops back to 2 and the next load-more asks for
     * 3 again; a failed refresh leaves page at 1.
     */
    @Override
    public void onError() {
        if(mRefresh != null){
            if (mRefresh.isLoading()){
                page -= 1;
            }
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }
    }
}
