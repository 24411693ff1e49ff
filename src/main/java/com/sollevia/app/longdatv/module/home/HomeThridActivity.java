/*
 * Shows a paged two-column grid of content under a title, narrowed by up to five text filters.
 * initData reads a title, a numeric id and a JSON string from the launching Intent. Each
 * comma-separated list in that JSON becomes a horizontal row of tappable options, and an empty
 * list hides its row. Tapping an option stores its text in one of the five filter fields and
 * restarts loading. Refresh and load-more ask the presenter for a page using the id, the current
 * page and all five filters. The presenter answers through setContent, which replaces or appends
 * grid items, or through onError, which rolls the page back after a failed load-more.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.sollevia.app.longdatv.http.res.TypeExtendsEntitiyRes;
import com.sollevia.app.longdatv.module.home.adpter.HomeSecondContentAdp;
import com.sollevia.app.longdatv.module.home.adpter.HomeThridAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeThridContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeThridPresenter;
import com.sollevia.app.longdatv.module.home.entity.HomeThridTypeEntity;
import com.sollevia.app.longdatv.module.home.entity.SecondContentEntity;
import com.sollevia.app.longdatv.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of HomeThridContract, and createPresenter supplies its presenter.
 */
public class HomeThridActivity extends BaseActivity<HomeThridContract.Presenter> implements HomeThridContract.View {


    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.thrid_title_tv)
    TextView mTitleTv;
    @BindView(R.id.thrid_hot_recy)
    RecyclerView mHotRecy;
    @BindView(R.id.thrid_type_recy)
    RecyclerView mTypeRecy;
    @BindView(R.id.thrid_from_recy)
    RecyclerView mFromRecy;
    @BindView(R.id.thrid_year_recy)
    RecyclerView mYearRecy;
    @BindView(R.id.thrid_age_recy)
    RecyclerView mAgeRecy;
    @BindView(R.id.thrid_content_recy)
    RecyclerView mContentRecy;
    @BindView(R.id.refersh)
    SmartRefreshLayout refresh;
    @BindView(R.id.type_lin)
    LinearLayout mTypeLin;
    @BindView(R.id.language_lin)
    LinearLayout mLanguageLin;
    @BindView(R.id.area_lin)
    LinearLayout mAreaLin;
    @BindView(R.id.date_lin)
    LinearLayout mDateLin;
    @BindView(R.id.age_lin)
    LinearLayout mAgeLin;

    /**
     * One adapter per option row, each feeding one filter field through initEvent: hot sets
     * vod_class, type sets vod_lang, from sets vod_area, year sets vod_year and age sets
     * vod_version.
     */
    private HomeThridAdp mHotAdp;
    private HomeThridAdp mTypeAdp;
    private HomeThridAdp mFromAdp;
    private HomeThridAdp mYearAdp;
    private HomeThridAdp mAgeAdp;

    /**
     * Grid adapter, replaced with a fresh list on refresh and extended on load-more.
     */
    private HomeSecondContentAdp mContentAdp;

    //影视类型
    private String vod_class = "";
    //地区
    private String vod_area = "";
    //语言
    private String vod_lang = "";
    //上映日期
    private String vod_year = "";
    //版本
    private String vod_version = "";

    /**
     * 1-based page number sent with every content request. It is reset to 1 on refresh and raised
     * before a load-more request. onError lowers it again if that load fails.
     */
    private int page = 1;

    /**
     * Id sent with every content request. It stays -1 when the Intent has no THRIDID extra, as
     * with the one- and two-argument start methods.
     */
    private int _id = -1;

    /**
     * Intent extra keys shared by the start methods and initData.
     */
    public static final String THRIDTITLE = "thridtitle";

    public static final String THRIDID="thridid";

    public static final String THRIDJSON="thridjson";


    /**
     * Title from the Intent, also used to choose which screen a grid tap opens. initData sets it
     * to null when the Intent has no title extra, which the item click handler checks for.
     */
    private String key = "";

    /**
     * With no extras, initData hides all five option rows and content is requested with id -1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeThridActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String name) {
        Intent intent = new Intent(context, HomeThridActivity.class);
        intent.putExtra(HomeThridActivity.THRIDTITLE, name);
        context.startActivity(intent);
    }

    /**
     * res is a JSON string that initData parses into TypeExtendsEntitiyRes to build the option
     * rows.
     */
    public static void start(Context context, String name, int id, String res) {
        Intent intent = new Intent(context, HomeThridActivity.class);
        intent.putExtra(HomeThridActivity.THRIDTITLE, name);
        intent.putExtra(THRIDID,id);
        intent.putExtra(THRIDJSON,res);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_thrid_layout;
    }

    @Override
    protected void onDestroy() {
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public void initView() {

        // Lets SmartRefreshLayout fire onLoadMore when the grid is pulled up at its end.
        refresh.setEnableLoadMore(true);

        // Every option row gets the same setup: a horizontal LinearLayoutManager, with nested
        // scrolling off so the row does not scroll separately inside its parent.
        mHotAdp = new HomeThridAdp(this);
        LinearLayoutManager hotManager = new LinearLayoutManager(this);
        hotManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHotRecy.setLayoutManager(hotManager);
        mHotRecy.setNestedScrollingEnabled(false);
        mHotRecy.setAdapter(mHotAdp);

        mTypeAdp = new HomeThridAdp(this);
        LinearLayoutManager typeManager = new LinearLayoutManager(this);
        typeManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTypeRecy.setLayoutManager(typeManager);
        mTypeRecy.setNestedScrollingEnabled(false);
        mTypeRecy.setAdapter(mTypeAdp);

        mFromAdp = new HomeThridAdp(this);
        LinearLayoutManager fromManager = new LinearLayoutManager(this);
        fromManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mFromRecy.setLayoutManager(fromManager);
        mFromRecy.setNestedScrollingEnabled(false);
        mFromRecy.setAdapter(mFromAdp);

        mYearAdp = new HomeThridAdp(this);
        LinearLayoutManager yearManager = new LinearLayoutManager(this);
        yearManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mYearRecy.setLayoutManager(yearManager);
        mYearRecy.setNestedScrollingEnabled(false);
        mYearRecy.setAdapter(mYearAdp);

        mAgeAdp = new HomeThridAdp(this);
        LinearLayoutManager ageManager = new LinearLayoutManager(this);
        ageManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mAgeRecy.setNestedScrollingEnabled(false);
        mAgeRecy.setLayoutManager(ageManager);
        mAgeRecy.setAdapter(mAgeAdp);

        mContentAdp = new HomeSecondContentAdp(this);
        mContentRecy.setNestedScrollingEnabled(false);
        // Two items per grid row.
        mContentRecy.setLayoutManager(new GridLayoutManager(this, 2));
        mContentRecy.setAdapter(mContentAdp);

        mContentRecy.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {

        if (getIntent() != null) {

            // Becomes null when the extra is absent; the title view is then left as the layout
            // sets it.
            key = getIntent().getStringExtra(THRIDTITLE);

            _id = getIntent().getIntExtra(THRIDID,-1);

            String jsonStr = getIntent().getStringExtra(THRIDJSON);

            // A missing or empty JSON string skips parsing, and the else branch hides all five
            // option rows.
            if (!TextUtils.isEmpty(jsonStr)) {

                TypeExtendsEntitiyRes res = ParseUtil.parseObject(jsonStr, TypeExtendsEntitiyRes.class);

                String mStr = res.getMent();
                if(!TextUtils.isEmpty(mStr))
                {
                    // String.split drops trailing empty parts, so "A,B," gives two options with
                    // ids 0 and 1, while "A,,B" gives three, with an empty middle option.
                    String mMent[] = mStr.split(",");
                    List<HomeThridTypeEntity> mHot = new ArrayList<>();
                    for(int i=0;i<mMent.length;i++){
                        HomeThridTypeEntity entity = new HomeThridTypeEntity();
                        entity.setId(i);
                        entity.setContent(mMent[i]);
                        mHot.add(entity);
                    }
                    mHotAdp.setData(mHot);
                }
                else {
                    // An empty ment list hides mTypeLin, although the list itself fills the hot
                    // row.
                    mTypeLin.setVisibility(View.GONE);
                }

                String area = res.getArea();
                if(!TextUtils.isEmpty(area)) {
                    String mAreas[] = area.split(",");
                    List<HomeThridTypeEntity> mArea = new ArrayList<>();
                    for (int i = 0; i < mAreas.length; i++) {
                        HomeThridTypeEntity entity = new HomeThridTypeEntity();
                        entity.setId(i);
                        entity.setContent(mAreas[i]);
                        mArea.add(entity);
                    }
                    mFromAdp.setData(mArea);
                }
                else {
                    mAreaLin.setVisibility(View.GONE);
                }

                // lang fills the type row (mTypeAdp), and an empty lang hides mLanguageLin; taps
                // on this row set vod_lang.
                String lang = res.getLang();
                if(!TextUtils.isEmpty(lang))
                {
                    String mLangs[] = lang.split(",");
                    List<HomeThridTypeEntity> mLang = new ArrayList<>();
                    for(int i=0;i<mLangs.length;i++){
                        HomeThridTypeEntity entity = new HomeThridTypeEntity();
                        entity.setContent(mLangs[i]);
                        entity.setId(i);
                        mLang.add(entity);
                    }
                    mTypeAdp.setData(mLang);
                }
                else {
                    mLanguageLin.setVisibility(View.GONE);
                }

                String year = res.getYear();
                if(!TextUtils.isEmpty(year)) {
                    String mYears[] = year.split(",");
                    List<HomeThridTypeEntity> mYear = new ArrayList<>();
                    for (int i = 0; i < mYears.length; i++) {
                        HomeThridTypeEntity entity = new HomeThridTypeEntity();
                        entity.setId(i);
                        entity.setContent(mYears[i]);
                        mYear.add(entity);
                    }
                    mYearAdp.setData(mYear);
                }
                else{
                    mDateLin.setVisibility(View.GONE);
                }

                // version fills the age row (mAgeAdp), and an empty version hides mAgeLin; taps on
                // this row set vod_version.
                String version = res.getVersion();
                if(!TextUtils.isEmpty(version)) {
                    String mVersions[] = version.split(",");
                    List<HomeThridTypeEntity> mVersion = new ArrayList<>();
                    for (int i = 0; i < mVersions.length; i++) {
                        HomeThridTypeEntity entity = new HomeThridTypeEntity();
                        entity.setContent(mVersions[i]);
                        entity.setId(i);
                        mVersion.add(entity);
                    }
                    mAgeAdp.setData(mVersion);
                }
                else {
                    mAgeLin.setVisibility(View.GONE);
                }


            }
            else
            {
                mTypeLin.setVisibility(View.GONE);
                mAreaLin.setVisibility(View.GONE);
                mLanguageLin.setVisibility(View.GONE);
                mDateLin.setVisibility(View.GONE);
                mAgeLin.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(key)) {
                mTitleTv.setText(key);
            }
        }

        // Runs whether or not the Intent held data, so the first page loads through onRefresh as
        // the screen opens.
        refresh.autoRefresh();

    }

    @Override
    public void initEvent() {

        // Pull-to-refresh handler: onRefresh starts again at page 1 and requests content with the
        // current id and filters.
        refresh.setOnRefreshListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request so the presenter is asked for the next
                // page; onError undoes this on failure.
                page = page + 1;
                mPresenter.getContent(_id, page, vod_class, vod_area, vod_lang, vod_year, vod_version);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                mPresenter.getContent(_id, page, vod_class, vod_area, vod_lang, vod_year, vod_version);
            }
        });

        // Load-more handler: only its onLoadMore does work, stepping the page and requesting it
        // with the same filters.
        refresh.setOnLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page = page + 1;
                mPresenter.getContent(_id, page, vod_class, vod_area, vod_lang, vod_year, vod_version);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }
        });

        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mContentAdp.setHomeSecondAdpListener(new HomeSecondContentAdp.HomeSecondAdpListener() {
            @Override
            public void onItemClick(SecondContentEntity entity) {

                // Routes a tapped item by the title text. A title containing the first marker
                // opens HomePeiyinDetailActivity. A title containing the second opens
                // HomeLivebroadcastActivity. Any other title, or a null one, opens
                // HomeDetailActivity with the item id.
                if (key != null) {
                    if (key.contains("配音")) {
                        HomePeiyinDetailActivity.start(HomeThridActivity.this, entity.getId());
                    } else if (key.contains("直播")) {
                        // A recorded show: the room gets its address and view count from its detail.
                        HomeLivebroadcastActivity.start(HomeThridActivity.this, entity.getTitle(), "", 0, 2, entity.getId(),entity.getIconUrl());
                    } else {
                        HomeDetailActivity.start(HomeThridActivity.this, entity.getId());
                    }
                } else {
                    HomeDetailActivity.start(HomeThridActivity.this, entity.getId());
                }

            }
        });

        // Each filter listener overwrites one filter with the tapped option's text and calls
        // autoRefresh, so the grid restarts from page 1. The other four filters keep their earlier
        // values, and no handler here resets a filter to empty.
        mHotAdp.setHomeThridListener(new HomeThridAdp.HomeThridListener() {
            @Override
            public void onItemClick(HomeThridTypeEntity entity) {
                vod_class = entity.getContent();
                refresh.autoRefresh();
            }
        });

        mTypeAdp.setHomeThridListener(new HomeThridAdp.HomeThridListener() {
            @Override
            public void onItemClick(HomeThridTypeEntity entity) {

                vod_lang = entity.getContent();
                refresh.autoRefresh();
            }
        });

        mFromAdp.setHomeThridListener(new HomeThridAdp.HomeThridListener() {
            @Override
            public void onItemClick(HomeThridTypeEntity entity) {

                vod_area = entity.getContent();
                refresh.autoRefresh();
            }
        });

        mYearAdp.setHomeThridListener(new HomeThridAdp.HomeThridListener() {
            @Override
            public void onItemClick(HomeThridTypeEntity entity) {
                vod_year = entity.getContent();
                refresh.autoRefresh();
            }
        });

        mAgeAdp.setHomeThridListener(new HomeThridAdp.HomeThridListener() {
            @Override
            public void onItemClick(HomeThridTypeEntity entity) {
                vod_version = entity.getContent();
                refresh.autoRefresh();
            }
        });

    }

    @Override
    public HomeThridContract.Presenter createPresenter() {
        return new HomeThridPresenter(this);
    }

    @Override
    public void setPresenter(HomeThridContract.Presenter presenter) {

    }

    /**
     * The set*Menu callbacks replace a row's options with lists from the presenter; unlike
     * initData, they do not change any row's visibility.
     */
    @Override
    public void setHotMenu(List<HomeThridTypeEntity> list) {
        mHotAdp.setData(list);
    }

    @Override
    public void setTypeMenu(List<HomeThridTypeEntity> list) {
        mTypeAdp.setData(list);
    }

    @Override
    public void setFromMenu(List<HomeThridTypeEntity> list) {
        mFromAdp.setData(list);
    }

    @Override
    public void setYearMenu(List<HomeThridTypeEntity> list) {
        mYearAdp.setData(list);
    }

    @Override
    public void setAgeMenu(List<HomeThridTypeEntity> list) {
        mAgeAdp.setData(list);
    }

    /**
     * Chooses between replacing and appending from the layout's state when the callback runs.
     * While refreshing, the list replaces the grid; while loading more, it is appended. If neither
     * is active, the list is not shown. Both finish calls follow so whichever indicator is running
     * stops.
     */
    @Override
    public void setContent(List<SecondContentEntity> list) {

        if (refresh.isRefreshing()) {
            list.size();
            mContentAdp.setData(list);
        }


        if (refresh.isLoading()) {
            mContentAdp.addData(list);
        }
        refresh.finishLoadMore();
        refresh.finishRefresh();
    }

    /**
     * Undoes the load-more increment only when a load-more was running and page is above 1. For
     * example, a failed page 3 leaves page at 2, so the next load-more asks for page 3 again; a
     * failed refresh leaves page at 1.
     */
    @Override
    public void onError() {

        if (refresh.isLoading() && page > 1) {
            page = page - 1;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();

    }
}
