/*
 * Drives the home screen's tab strip and the pager beneath it, and a language toggle that posts
 * LanguageEntity events on RxBus2. setMenu takes the category list, inserts four locally defined
 * tabs and builds one child-fragment page per title, choosing the fragment class by comparing the
 * title with string resources. It then links the pager and the CommonNavigator tab strip in both
 * directions. mDataList holds the tab titles in page order and is shared by the strip's adapter,
 * the page listener and the RxBus2 subscription that jumps to a tab by title. The record button
 * shows only while the selected tab's title contains "直播".
 */
package com.sollevia.app.longdatv.module.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.activity.VideoRecordActivity;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.bean.CategoryBackEntity;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.http.res.BannerEntityRes;
import com.sollevia.app.longdatv.http.res.LanguageEntity;
import com.sollevia.app.longdatv.http.res.NewsEntityRes;
import com.sollevia.app.longdatv.http.res.SpecialTopiceEntityRes;
import com.sollevia.app.longdatv.module.home.HomeCategoryActivity;
import com.sollevia.app.longdatv.module.home.HomeSearchActivity;
import com.sollevia.app.longdatv.module.home.contract.HomeIndexContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeIndexPresenter;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeCategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.TopicEntity;
import com.sollevia.app.longdatv.utils.AppLanguageUtils;
import com.sollevia.app.longdatv.utils.RxBus2;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.sollevia.app.longdatv.view.CustomPagerTitleView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Of the view callbacks overridden here, only setMenu does any work; the others have empty bodies.
 */
public class HomeIndexFragment extends BaseFragment<HomeIndexContract.Presenter> implements HomeIndexContract.View {


    /**
     * The annotated view fields are assigned by HomeIndexFragment_ViewBinding and set back to null
     * by its unbind.
     */
    @BindView(R.id.magindicator)
    MagicIndicator indicator;
    @BindView(R.id.home_index_category_im)
    ImageView mCategoryIm;
    @BindView(R.id.home_index_recommond_tv)
    TextView mRecommondTv;
    @BindView(R.id.home_index_search_rel)
    RelativeLayout mSearchRel;
    @BindView(R.id.home_index_search_temp_tv)
    TextView mTempTv;
    @BindView(R.id.home_index_changed_yuyan_tv)
    TextView mYuyanTv;
    @BindView(R.id.add_im)
    ImageView mAddIm;
    @BindView(R.id.container)
    ViewPager mViewPager;
    /**
     * Tab titles in page order, so an index into this list is also a ViewPager page index and a
     * tab strip position.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Assigned in initIndicator, which setMenu calls only after the pager adapter is set.
     */
    CommonNavigator commonNavigator;

    FragmentPagerItemAdapter adapter;

    private boolean isChinese = true;
    /**
     * Copy of the full menu including the local tabs, replaced on each setMenu call.
     */
    private List<CategoryEntity> mBaseInfo = new ArrayList<>();
    /**
     * Handle for the categoryBack subscription, captured in onSubscribe so onDestroy can dispose
     * it.
     */
    private Disposable mCategoryDisposable;
    /**
     * Returns a fresh fragment with no arguments.
     */
    public static HomeIndexFragment getInstence() {
        return new HomeIndexFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index_home;
    }

    @Override
    protected HomeIndexContract.Presenter createPresenter() {
        return new HomeIndexPresenter(this);
    }

    @Override
    public void onDestroy() {
        // Null until categoryBack has subscribed during initEvent.
        if (mCategoryDisposable != null) {
            mCategoryDisposable.dispose();
        }
        // Runs after the subscription is disposed and before the base class's onDestroy.
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    protected void initView(View v) {
        // A stored flag of false shows "中文"; true shows the other label.
        if (!StorageHelper.getYuyan()) {
            mYuyanTv.setText("中文");
        } else {
            mYuyanTv.setText("\u0f56\u0f7c\u0f51\u0f0b\u0f66\u0f90\u0f51\u0f0d ");
        }
    }

    @Override
    protected void initData() {
        // Only asks the presenter for the menu; tabs and pages are built in setMenu.
        mPresenter.getMenu();
    }

    @Override
    protected void initEvent() {
        mSearchRel.setOnClickListener(v -> HomeSearchActivity.start(getActivity()));
        mCategoryIm.setOnClickListener(v -> HomeCategoryActivity.start(getActivity()));
        mAddIm.setOnClickListener(v -> jumpToRecord());
        // Reads the stored flag, shows the other label and posts a LanguageEntity: a true flag
        // posts "en" with false, a false flag posts "zh" with true. The flag itself is not written
        // in this handler.
        mYuyanTv.setOnClickListener(v -> {
            if (StorageHelper.getYuyan()) {
                mYuyanTv.setText("\u0f56\u0f7c\u0f51\u0f0b\u0f66\u0f90\u0f51\u0f0d ");
                LanguageEntity languageEntity = new LanguageEntity();
                languageEntity.setLanguage("en");
                languageEntity.setYueyan(false);
                RxBus2.getInstance().post(languageEntity);
            } else {
                mYuyanTv.setText("中文");
                LanguageEntity languageEntity = new LanguageEntity();
                languageEntity.setLanguage("zh");
                languageEntity.setYueyan(true);
                RxBus2.getInstance().post(languageEntity);
            }
        });
        // Subscribes to category-back events once the click handlers are in place.
        categoryBack();
    }

    /**
     * Persists the flag and the language code, applies the locale to both the holder activity and
     * the application context, then recreates the activity so its resources reload. commit writes
     * synchronously, so the value is on disk before recreate runs.
     */
    private void onChangedLanguage(String language, boolean yueyan) {
        StorageHelper.saveYuyan(yueyan);
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putString("language", language).commit();
        AppLanguageUtils.changeAppLanguage(getHolderActivity(), language);
        AppLanguageUtils.changeAppLanguage(App.getContext(), language);
        getHolderActivity().recreate();
    }



    /**
     * The adapter reads mDataList on each call rather than copying it, so it must be installed
     * after mDataList is filled.
     */
    private void initIndicator() {

        commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomPagerTitleView customPagerTitleView = new CustomPagerTitleView(context);
                customPagerTitleView.setText(mDataList.get(index));
                customPagerTitleView.setTextColor(Color.parseColor("#ffffff"));
                customPagerTitleView.setSelectedColor(Color.WHITE);
                customPagerTitleView.setNormalColor(Color.parseColor("#ffffff"));
                // Repeats the page listener's visibility rule because ViewPager fires no
                // onPageSelected when the tapped tab is already current.
                customPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                        // A substring match, so any title containing "直播", such as "直播窗口", shows
                        // the record button.
                        if (mDataList.get(index).contains("直播")) {
                            mAddIm.setVisibility(View.VISIBLE);
                        } else if (mAddIm.getVisibility() == View.VISIBLE) {
                            mAddIm.setVisibility(View.GONE);
                        }
                    }
                });
                return customPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the selected title.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);


    }


    @Override
    public void onError() {

    }

    @Override
    public void getBanners(List<BannerEntityRes> banner) {

    }

    @Override
    public void setSpecialTopics(List<SpecialTopiceEntityRes> content) {

    }

    @Override
    public void setNewsData(List<NewsEntityRes> content) {

    }

    @Override
    public void setContent(List<HomeCategoryEntity> home, int num, List<TopicEntity> data) {

    }

    @Override
    public void setPresenter(HomeIndexContract.Presenter presenter) {

    }

    /**
     * Requires a mutable list. For server items A..F the result is [recommended, A, B, C,
     * dubbing, D, audio books, live, E, F]; a shorter list gets the local tabs at its end.
     */
    @Override
    public void setMenu(List<CategoryEntity> content) {
        // Insert the locally defined tabs (dubbing, live, audio books, recommended) into the server menu
        CategoryEntity doubbiCateg = new CategoryEntity();
        doubbiCateg.setTitle(getResources().getString(R.string.woyuaopeiyin_next));
        doubbiCateg.setExtendjson("");
        doubbiCateg.setRes(R.drawable.icon_menu_peiyin);
        doubbiCateg.setId(52);
        // Math.min keeps the index within 0..size; with two server items it is 2, so the tab is
        // appended instead of throwing IndexOutOfBoundsException.
        content.add(Math.min(3, content.size()), doubbiCateg);
        CategoryEntity liveCateg = new CategoryEntity();
        liveCateg.setTitle(getResources().getString(R.string.xianchangzhibo_next));
        liveCateg.setExtendjson("");
        liveCateg.setRes(R.drawable.icon_menu_zhibo);
        liveCateg.setId(51);
        CategoryEntity youshengduwuCateg = new CategoryEntity();
        youshengduwuCateg.setTitle(getResources().getString(R.string.youshengduwu_next));
        youshengduwuCateg.setExtendjson("");
        youshengduwuCateg.setRes(R.drawable.icon_menu_duwu);
        youshengduwuCateg.setId(53);
        // Computed after the first insertion, so the size already includes that tab: six server
        // items give size 7, so the index is 5.
        int extraPos = Math.min(5, content.size());
        content.add(extraPos, liveCateg);
        // Inserting at the same place again pushes live one place right, so audio books ends up
        // before live.
        content.add(extraPos, youshengduwuCateg);

        CategoryEntity tuijian = new CategoryEntity();
        tuijian.setTitle(getResources().getString(R.string.tuijian_next));
        tuijian.setExtendjson("");
        tuijian.setRes(R.drawable.icon_menu_zhibo);
        tuijian.setId(1);
        // Inserted last, at the front, so every earlier index shifts right by one. Positions 3 and
        // 5 above were counted without this tab.
        content.add(0, tuijian);

        mBaseInfo.clear();
        mBaseInfo.addAll(content);

        // Rebuilt from content, so mDataList.get(i) and content.get(i) always refer to the same
        // item.
        mDataList.clear();
        for (int i = 0; i < content.size(); i++) {
            mDataList.add(content.get(i).getTitle());
        }

        FragmentPagerItems pages = new FragmentPagerItems(getActivity());

        String tuijianstr = getResources().getString(R.string.tuijian_next);
        String youshengduwu = getResources().getString(R.string.youshengduwu_next);
        String liveStr = getResources().getString(R.string.xianchangzhibo_next);
        String xueshengpeiyin = getResources().getString(R.string.woyuaopeiyin_next);
        // Titles are matched by exact equality with the string resources, so a server item whose
        // title equals a local tab's string gets that tab's page class. Recommended and ordinary
        // pages receive the item's id as parent_id, while dubbing, audio-book and live pages
        // receive the position i. For server items A..F, dubbing sits at index 4 and gets
        // parent_id 4.
        for (int i = 0; i < mDataList.size(); i++) {
            if (tuijianstr.equals(mDataList.get(i))) {
                Bundle bundle = new Bundle();
                bundle.putInt("parent_id", content.get(i).getId());
                pages.add(FragmentPagerItem.of(mDataList.get(i), HomeIndexRecommondFragment.class, bundle));
            } else if (!liveStr.equals(mDataList.get(i)) && !"直播窗口".equals(mDataList.get(i))) {
                if (xueshengpeiyin.equals(mDataList.get(i))){
                    Bundle bundle = new Bundle();
                    bundle.putInt("parent_id", i);
                    pages.add(FragmentPagerItem.of(mDataList.get(i), HomeIndexDubbingFragment.class, bundle));
                }else if (youshengduwu.equals(mDataList.get(i))){
                    Bundle bundle = new Bundle();
                    bundle.putInt("parent_id", i);
                    pages.add(FragmentPagerItem.of(mDataList.get(i), HomeIndexVoicedFragment.class, bundle));
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("parent_id", content.get(i).getId());
                    pages.add(FragmentPagerItem.of(content.get(i).getTitle(), HomeIndexNoNewsFragment.class, bundle));
                }

            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("parent_id", i);
                pages.add(FragmentPagerItem.of(mDataList.get(i), HomeIndexLiveFragment.class, bundle));
            }
        }

        // The child fragment manager nests the pages inside this fragment's lifecycle.
        adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, so the pager keeps every page's fragment instead of
        // destroying off-screen ones.
        mViewPager.setOffscreenPageLimit(mDataList.size());
        // Forwards pager events to the tab strip so it follows swipes. commonNavigator is read
        // when each event fires, and setMenu assigns it before returning.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                commonNavigator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                commonNavigator.onPageSelected(i);
                // Same rule as the tab tap, so swiping to a tab with "直播" in its title also shows
                // the record button.
                if (mDataList.get(i).contains("直播")) {
                    mAddIm.setVisibility(View.VISIBLE);
                } else if (mAddIm.getVisibility() == View.VISIBLE) {
                    mAddIm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                commonNavigator.onPageScrollStateChanged(i);
            }
        });
        // Called last because the navigator adapter counts and labels tabs from the now-filled
        // mDataList.
        initIndicator();

    }

    @Override
    public void setSecondMenu(List<CategoryEntity> content) {
    }




    /**
     * Starts VideoRecordActivity and passes fixed integer settings as named extras.
     */
    private void jumpToRecord() {
        Intent mIntent = new Intent(getContext(), VideoRecordActivity.class);
        mIntent.putExtra("PreviewSizeRatio", 0);
        mIntent.putExtra("PreviewSizeLevel", 3);
        mIntent.putExtra("EncodingMode", 0);
        mIntent.putExtra("EncodingSizeLevel", 7);
        mIntent.putExtra("EncodingBitrateLevel", 2);
        mIntent.putExtra("AudioChannelNum", 1);
        startActivity(mIntent);
    }

    private void categoryBack() {
        // Events are delivered on the main thread because onNext changes the tab strip and the
        // pager.
        RxBus2.getInstance().toObservable(CategoryBackEntity.class).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CategoryBackEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCategoryDisposable = d;

                    }

                    @Override
                    public void onNext(CategoryBackEntity categoryBackEntity) {
                        // indexOf uses exact title equality and returns the first match. An
                        // unknown title gives -1 and the event is ignored.
                        int index = mDataList.indexOf(categoryBackEntity.getTitle());
                        if (index < 0) return;
                        // The strip is updated directly as well as through the pager, so it stays
                        // in step even when the page does not change.
                        commonNavigator.onPageSelected(index);
                        mViewPager.setCurrentItem(index);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
