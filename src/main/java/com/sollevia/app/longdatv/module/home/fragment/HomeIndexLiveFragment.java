/*
 * Shows a home tab with a live-stream preview, a horizontal menu, a two-column category grid and
 * an image banner, and loads them through a presenter once the tab is both visible and laid out.
 * Loading starts with a pull-to-refresh that asks the presenter for the live list and the menu.
 * Each presenter callback then requests the next piece, so the grid fills in order: live entries,
 * then history, then short items. The Tencent live player plays the second live entry and is
 * paused and resumed with tab visibility and the lifecycle. Taps on the grid, menu, banner and
 * full-screen button open other screens.
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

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
import com.sollevia.app.longdatv.module.home.HomeLiveActivity;
import com.sollevia.app.longdatv.module.home.HomeLiveFullActivity;
import com.sollevia.app.longdatv.module.home.HomeLiveShortPlayActivity;
import com.sollevia.app.longdatv.module.home.HomeLiveShortVideoActivity;
import com.sollevia.app.longdatv.module.home.HomeLivebroadcastActivity;
import com.sollevia.app.longdatv.module.home.HomeWatchHistory;
import com.sollevia.app.longdatv.module.home.adpter.HomeIndexCategoryAdp;
import com.sollevia.app.longdatv.module.home.adpter.HomeIndexMenuAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeIndexLiveContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeIndexLivePresenter;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.utils.BannerNewsWapper;
import com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexLiveFragment extends BaseFragment<HomeIndexLiveContract.Presenter> implements HomeIndexLiveContract.View {
    public static final String TITLECONTENT = "titlecontent";
    public static final String BASEPIDKEY = "basepidkey";
    /**
     * Id sent with getBannerData; lazyLoad reads it from BASEPIDKEY and keeps the current value
     * (initially 0) when that key is absent.
     */
    private int pid;
    @BindView(R.id.home_index_dubbing_menu_recy)
    RecyclerView mMeunRecy;
    @BindView(R.id.home_index_dubbing_content_recy)
    RecyclerView mCategoryRecy;
    @BindView(R.id.banner_pager)
    Banner mBanner;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    private List<Integer> images = new ArrayList<>();
    private HomeIndexMenuAdp mIndexMenuAdp;
    private HomeIndexCategoryAdp mCategoryAdp;
    /**
     * Page sent with getShortList; it starts at 1 and nothing here changes it, so every refresh
     * asks for the first page.
     */
    private int page = 1;
    private List<String> mdata = new ArrayList<>();
    private RelativeLayout mRelaRel;
    /**
     * Copy of the last non-empty banner list, indexed by banner position so a click can find its
     * entry.
     */
    private List<BannerEntityRes> mBannerData = new ArrayList<>();

    /**
     * 直播
     */
    @BindView(R.id.video_view)
    TXCloudVideoView mvideoview;    //直播画面
    @BindView(R.id.video_full)
    ImageView mFullIm;
    TXLivePlayer mLivePlayer;          //直播播放器
    private IjkPlayer player;
    /**
     * Play URL of the live entry being shown. It stays empty until setLiveList receives at least
     * two entries, and the full-screen button passes it on.
     */
    private String flvUrl = "";
    /**
     * True until the first load starts. While it is true, visibility changes neither pause nor
     * resume the live player, and once it is false lazyLoad never loads again.
     */
    private boolean isFirst = true;
    private boolean isPrepared = false;

    /**
     * Sets only a title argument, so lazyLoad finds no BASEPIDKEY and pid stays 0.
     */
    public static HomeIndexLiveFragment getInstence(String title) {
        HomeIndexLiveFragment homeIndexLiveFragment = new HomeIndexLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLECONTENT, title);
        homeIndexLiveFragment.setArguments(bundle);
        return homeIndexLiveFragment;
    }

    public static HomeIndexLiveFragment getInstence(String title, int pid) {
        HomeIndexLiveFragment homeIndexLiveFragment = new HomeIndexLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLECONTENT, title);
        bundle.putInt(BASEPIDKEY, pid);
        homeIndexLiveFragment.setArguments(bundle);
        return homeIndexLiveFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as ready and retries the load, because an earlier setUserVisibleHint call
        // would have returned early from lazyLoad while the view did not yet exist.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter before the players are stopped. The IJK player is released only
        // when it exists and is playing.
        mPresenter.detch();
        if (player != null && player.isPlaying()) {
            player.stop();
            player.onDestroy();
            player = null;
        }
        mLivePlayer.stopPlay(true);
        mvideoview.onDestroy();
        super.onDestroy();
    }

    @Override
    protected HomeIndexLiveContract.Presenter createPresenter() {
        return new HomeIndexLivePresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view) {
        // Only pull-to-refresh is used; paging by load-more is turned off.
        mRefresh.setEnableLoadMore(false);

        //初始化
        mRelaRel =  view.findViewById(R.id.app_video_box_1);
        // Shown by default; setLiveList hides it again when fewer than two live entries arrive.
        mRelaRel.setVisibility(View.VISIBLE);

        //一级菜单
        mIndexMenuAdp = new HomeIndexMenuAdp(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        mMeunRecy.setLayoutManager(linearLayoutManager);
        mMeunRecy.setAdapter(mIndexMenuAdp);

        //二级分类
        int spanCount = 2;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        mCategoryAdp = new HomeIndexCategoryAdp(getActivity(), gridLayoutManager);
        mCategoryAdp.setPeiyin(true);

        mCategoryRecy.setLayoutManager(gridLayoutManager);
        mCategoryRecy.setAdapter(mCategoryAdp);
        mCategoryRecy.setNestedScrollingEnabled(false);
        // The live player is bound to the video view here so that setLiveList can later call
        // startPlay on it.
        mLivePlayer = new TXLivePlayer(getHolderActivity());
        mLivePlayer.setPlayerView(mvideoview);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_live_layout;
    }

    @Override
    protected void initEvent() {

        mFullIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens full-screen playback with flvUrl, which is still empty if no stream has
                // been started.
                HomeLiveFullActivity.start(getHolderActivity(),flvUrl);
            }
        });
        mRefresh.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });

        //跳转直播
        mCategoryAdp.setHomeIndexCategoryListener(new HomeIndexCategoryAdp.HomeIndexCategoryListener() {
            @Override
            public void onMoreClick(String title) {

                // Titles from the grid's more button are matched exactly. "正在直播" or an escaped
                // title opens the live list, and the other matches open the short-video screen,
                // two of them passing their title on. Any other title does nothing.
                if ("正在直播".equals(title) ||"\u0f56\u0fb1\u0f7a\u0f51\u0f0b\u0f56\u0f5e\u0f72\u0f53\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f50\u0f51\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f0d".equals(title) ){
                   HomeLiveActivity.start(getActivity());
                }else if ("短视频".equals(title)){
                    HomeLiveShortVideoActivity.start(getActivity());
                }else if ("\u0f56\u0fb1\u0f66\u0f0b\u0f5f\u0f72\u0f53\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f50\u0f51\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f0d".equals(title)){
                    HomeLiveShortVideoActivity.start(getActivity(),"\u0f56\u0fb1\u0f66\u0f0b\u0f5f\u0f72\u0f53\u0f0b\u0f54\u0f60\u0f72\u0f0b\u0f50\u0f51\u0f0b\u0f42\u0f4f\u0f7c\u0f44\u0f0b\u0f0d");
                }else if ("历史直播".equals(title)){
                    HomeLiveShortVideoActivity.start(getActivity(),"历史直播");
                }

            }

            @Override
            public void onItemClick(HomeCategorySecondEntity entity) {
                // Type 1 opens the broadcast screen; any other type opens the short-play screen
                // with the same arguments.
                if (entity.getType() == 1){
                    HomeLivebroadcastActivity.start(getActivity(),entity.getTitle(),entity.getPlayUrl(),entity.getVisit(),entity.getType(),entity.getId(),entity.getIconUrl());
                }else {
                    HomeLiveShortPlayActivity.start(getActivity(),entity.getTitle(),entity.getPlayUrl(),entity.getVisit(),entity.getType(),entity.getId(),entity.getIconUrl());
                }
            }
        });

        //菜单点击
        mIndexMenuAdp.setHomeIndexMenuListener(new HomeIndexMenuAdp.HomeIndexMenuListener() {
            @Override
            public void onItemClick(CategoryEntity entity) {
                // Only the history entry that setMenuData inserts reacts to a tap; other menu
                // items do nothing.
                if ("历史记录".equals(entity.getTitle())){
                    HomeWatchHistory.start(getContext());
                }
            }
        });
        // The delayed autoRefresh in getDataList fires this listener. It starts the load chain by
        // requesting the live list and the menu, both keyed by _id.
        mRefresh.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getLiveList(_id);
                mPresenter.getMenuData(_id);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // Both callbacks only log; player events do not change the UI.
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                Log.d("dwqdwqdwqd","onPlayEvent");
            }

            @Override
            public void onNetStatus(Bundle bundle) {
                Log.d("dwqdwqdwqd","onNetStatus");
            }
        });
    }

    @Override
    public void setPresenter(HomeIndexLiveContract.Presenter presenter) {

    }

    @Override
    public void setMenuData(List<CategoryEntity> list) {
        // Inserts a local history entry at index 0 of the caller's list, so the list must be
        // mutable. The menu click handler recognises the entry by its title.
        CategoryEntity entity = new CategoryEntity();
        entity.setRes(R.drawable.icon_history);
        entity.setTitle("历史记录");
        list.add(0, entity);
        mIndexMenuAdp.setData(list);
    }

    @Override
    public void getBanners(List<BannerEntityRes> list) {

        // The banner is shown before the empty check, so an empty list leaves it visible with its
        // previous images.
        mBanner.setVisibility(View.VISIBLE);

        List<BannerEntity> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Log.d("wqdqsxjoiqjo", "::" + list.get(i).getAdmin_img());
            BannerEntity bannerEntity = new BannerEntity();
            bannerEntity.setIcon(list.get(i).getAdmin_img());
            data.add(bannerEntity);
        }

        // With no entries, returns before mBannerData and the click listener are touched, so the
        // earlier banner data and its clicks remain.
        if (data.size() == 0)
            return;

        mBannerData.clear();
        mBannerData.addAll(list);
        new BannerNewsWapper(mBanner).setDatas(data);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // A click is bounds-checked against mBannerData. Tid 2 opens a detail screen for
                // rel_vod. Otherwise, a non-empty andorra url containing "http" anywhere opens as
                // a web address, and any other non-empty value is shown as content.
                if (position < mBannerData.size()){
                    BannerEntityRes res = mBannerData.get(position);
                    if (res.getTid() == 2){
                        HomeDetailActivity.start(getActivity(),res.getRel_vod());
                    }else {
                        if (!TextUtils.isEmpty(res.getAndorra_url())){
                            if (res.getAndorra_url().contains("http")){
                                WebCommonActivity.startForUrl(getHolderActivity(), res.getAndorra_url());
                            }else {
                                WebCommonActivity.startForContent(getHolderActivity(), res.getAndorra_url());
                            }
                        }

                    }
                }
            }
        });
    }

    @Override
    public void setShortList(List<HomeCategoryEntity> list) {
        // Last step of the load chain; it stops both refresh spinners and appends the short items
        // after the live and history entries.
        if (mRefresh != null){
            mRefresh.finishLoadMore();
            mRefresh.finishRefresh();
        }
        mCategoryAdp.addData(list);
    }

    @Override
    public void setLiveList(List<HomeCategoryEntity> list) {
        // The box shows only with at least two entries, and the stream played is the second one.
        // For example, with three entries, entry 1's play URL is stored in flvUrl and started as
        // live FLV. With one entry the box hides and nothing starts.
        mRelaRel.setVisibility(list.size() > 1 ? View.VISIBLE : View.INVISIBLE);
        if (list.size() > 1) mLivePlayer.startPlay(flvUrl = list.get(1).getEntity().getPlayUrl(), TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        // Requests the banners, replaces the grid's data so that each refresh starts clean, and
        // then requests the history list, which setLiveHisList appends.
        mPresenter.getBannerData(pid);
        mCategoryAdp.setData(list);
        mPresenter.getLiveHistList();
    }

    @Override
    public void setLiveHisList(List<HomeCategoryEntity> list) {
        // Appends history, then requests the short list. Refresh is finished here as well, so the
        // spinner stops before the short items arrive.
        mCategoryAdp.addData(list);
        mPresenter.getShortList(_id, page);
        if (mRefresh != null){
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }
    }

    @Override
    public void onError() {
        // Only stops the spinners; the grid keeps whatever it already showed.
        if (mRefresh != null){
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
        }
    }


    /**
     * Builds an IJK player on the given view that shows a toast when playback completes or fails.
     */
    private void initPlayer(View view) {
        player = new IjkPlayer(view, getHolderActivity(), true);
        player.setTitle("直播");
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                //监听播放完成
                showToast("播放完成");
            }
        }).onInfo(new IjkPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                //监听播放信息
            }
        }).onError(new IjkPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                //监听错误
                showToast("播放失败");

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.onResume();
        }
        // Live playback resumes only while the tab is visible, so a hidden tab stays paused when
        // the activity returns to the foreground.
        if (mLivePlayer != null && getUserVisibleHint()) {
            mLivePlayer.resumeLive();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Pauses or resumes the IJK player, then records visibility and forwards to onVisible or
        // onInvisible. Becoming visible can start the first load.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (player != null) {
                player.onResume();
            }
        } else {
            if (player != null) {
                player.pause();
            }
        }

        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
    /**
     * Read by lazyLoad as one of its three gates.
     */
    public boolean isVisible;

    protected void onInvisible() {
        // Skipped before the first load, when the live player has not been started.
        if (!isFirst) {
            mLivePlayer.pause();
        }
    }

    protected void onVisible() {
        if (!isFirst) {
            mLivePlayer.resumeLive();
        }
        lazyLoad();
    }

    private int _id = -1;
    private int child_id = 0;
    private String typeName = "";
    /**
     * Re-reads the arguments on every call, even after the first load. _id falls back to -1 when
     * "parent_id" is absent.
     */
    protected void lazyLoad() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            _id = bundle.getInt("parent_id", -1);
            child_id = bundle.getInt("child_id", 0);
            pid = bundle.getInt(BASEPIDKEY, pid);
            typeName = bundle.getString("type_name");
        }
        // isPrepared is set once the view is made, so this waits for the view and visibility and
        // lets only the first call through.
        if (!isVisible || !isPrepared || !isFirst) {
            return;
        }
        isFirst = false;
        getDataList();
    }

    private Handler handler = new Handler();
    private void getDataList() {
        // Waits 500 ms, then lets the refresh layout start a refresh itself, which fires onRefresh
        // and shows the spinner. The null check covers a view that was unbound during the delay.
        handler.postDelayed(()->{ if (mRefresh != null) mRefresh.autoRefresh(); },500);
    }
}
