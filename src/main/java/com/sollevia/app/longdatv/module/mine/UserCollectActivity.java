/*
 * Shows the user's collected items as three swipeable tabs, each backed by its own fragment, with
 * a MagicIndicator tab strip kept in step with the ViewPager. initData fills the tab titles, then
 * builds the pager, which then builds the indicator, so the title list must be filled before
 * either. The edit button and page switches post an RxBusVideoHisEntity on RxBus2 carrying a
 * 1-based page number and the edit flag. Any RxBusDeleteResluts event received resets the button
 * to non-edit. An empty collect list reported by the presenter hides the edit button.
 */
package com.sollevia.app.longdatv.module.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.mine.contract.UserCollectContract;
import com.sollevia.app.longdatv.module.mine.contract.impl.UserCollectPresenter;
import com.sollevia.app.longdatv.module.mine.entity.CollectEntity;
import com.sollevia.app.longdatv.module.mine.entity.RxBusDeleteResluts;
import com.sollevia.app.longdatv.module.mine.entity.RxBusVideoHisEntity;
import com.sollevia.app.longdatv.module.mine.fragment.PeiyinCollectFragment;
import com.sollevia.app.longdatv.module.mine.fragment.VideoCollectFragment;
import com.sollevia.app.longdatv.module.mine.fragment.VoiceCollectFragment;
import com.sollevia.app.longdatv.utils.RxBus2;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class UserCollectActivity extends BaseActivity<UserCollectContract.Presenter> implements UserCollectContract.View {
    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.collect_edit_tv)
    TextView mCollectEditTv;
    @BindView(R.id.indicator)
    MagicIndicator indicator;

    /**
     * Null until initIndicator runs, yet the page listener set in initEvent calls into it on every
     * scroll and selection event.
     */
    CommonNavigator commonNavigator;

    /**
     * Edit-mode flag. When false the button shows watch_edit, when true search_tip7. The button
     * toggles it; a page switch or a delete result forces it back to false.
     */
    private boolean isEdit = false;
    private int page = 1;
    /**
     * Zero-based index of the selected tab, updated in onPageSelected and posted as currentPage +
     * 1.
     */
    private int currentPage = 0;

    private List<String> mDataList = new ArrayList<>();
    private boolean isRefresh = false;
    private boolean isVoiceError = false;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    FragmentPagerItemAdapter adapter;
    /**
     * Subscription to delete results, captured in onSubscribe and disposed in onDestroy so the bus
     * stops calling into a finished activity.
     */
    private Disposable disposable;

    public static void start(Context context) {
        Intent intent = new Intent(context, UserCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Null when initEvent never subscribed. Clearing the field afterwards stops a second
        // dispose of the same subscription.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The order of these titles decides the fragment each tab gets in initViewPager: 0 video,
        // 1 voice, 2 peiyin. They must be in the list before initViewPager, which loops over its
        // size.
        mDataList.add(getResources().getString(R.string.shipin_new));
        mDataList.add(getResources().getString(R.string.duwu_new));
        mDataList.add(getResources().getString(R.string.peiyin_new));
        initViewPager();
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(view -> {
            finish();
        });

        // Toggles edit mode and posts the new state with changed set to false, which sets it apart
        // from the page-switch post, where changed is true.
        mCollectEditTv.setOnClickListener(view -> {
            if (isEdit) {
                isEdit = false;
                mCollectEditTv.setText(getResources().getString(R.string.watch_edit));
            } else {
                isEdit = true;
                mCollectEditTv.setText(getResources().getString(R.string.search_tip7));
            }

            RxBusVideoHisEntity entity = new RxBusVideoHisEntity();
            // Converts to the 1-based numbering used for parent_id in initViewPager. On the second
            // tab, index 1, page 2 is posted, matching the bundle that tab's fragment received.
            entity.setCurrentPage(currentPage + 1);
            entity.setEdit(isEdit);
            entity.setChanged(false);
            RxBus2.getInstance().post(entity);
        });

        // The indicator is not attached to the pager any other way, so every scroll callback is
        // passed to the navigator by hand to keep the tab strip moving with the pages.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                commonNavigator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                commonNavigator.onPageSelected(i);
                currentPage = i;
                // Leaving a page while editing ends edit mode and posts the new page number with
                // changed true. Outside edit mode nothing is posted.
                if (isEdit) {
                    isEdit = false;
                    mCollectEditTv.setText(getResources().getString(R.string.watch_edit));
                    RxBusVideoHisEntity entity = new RxBusVideoHisEntity();
                    entity.setCurrentPage(i + 1);
                    entity.setEdit(isEdit);
                    entity.setChanged(true);
                    RxBus2.getInstance().post(entity);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                commonNavigator.onPageScrollStateChanged(i);
            }
        });

        // Delivered on the main thread because onNext writes to the edit TextView.
        RxBus2.getInstance().toObservable(RxBusDeleteResluts.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RxBusDeleteResluts>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(RxBusDeleteResluts rxBusDeleteResluts) {
                        // Only resets the local flag and label; unlike the button, nothing is
                        // posted back on the bus.
                        isEdit = false;
                        mCollectEditTv.setText(getResources().getString(R.string.watch_edit));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public UserCollectContract.Presenter createPresenter() {
        return new UserCollectPresenter(this);
    }

    @Override
    public void setPresenter(UserCollectContract.Presenter presenter) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collect_layout;
    }

    @Override
    public void onError() {

    }

    @Override
    public void setVoiceList(List<CollectEntity> collectList) {

    }

    @Override
    public void setDelectResults(String results) {

    }

    @Override
    public void setCollectList(List<CollectEntity> collectList) {
        // Only hides the button. A later non-empty list does not make it visible again.
        if (collectList.size() == 0) {
            mCollectEditTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds the tab strip with one title per mDataList entry and an underline indicator, then
     * attaches it to the MagicIndicator view.
     */
    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the navigator share its width among the titles instead of scrolling
        // them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomPagerTitleView simplePagerTitleView = new CustomPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextColor(Color.parseColor("#999999"));

                // Selected and normal colours let the title view switch colour as its tab becomes
                // selected or deselected.
                simplePagerTitleView.setSelectedColor(Color.parseColor("#BA0003"));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Switching the pager here fires onPageSelected, which updates the strip
                        // and the edit state the same way a swipe does.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setLineWidth(80);
                linePagerIndicator.setLineHeight(5);
                // MODE_EXACTLY draws the line at the fixed width set above rather than sizing it
                // to the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setColors(getResources().getColor(R.color.tint_color));
                return linePagerIndicator;
            }
        });

        indicator.setNavigator(commonNavigator);
    }

    /**
     * Creates one fragment page per title, each given its 1-based tab number as parent_id, and
     * installs them before building the indicator.
     */
    private void initViewPager() {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (int i = 0; i < mDataList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("parent_id", i + 1);
            // Index 0 gets the video fragment and index 1 the voice fragment; every later index
            // falls to PeiyinCollectFragment.
            if (i == 0) {
                pages.add(FragmentPagerItem.of(mDataList.get(i), VideoCollectFragment.class, bundle));
            } else if (i == 1) {
                pages.add(FragmentPagerItem.of(mDataList.get(i), VoiceCollectFragment.class, bundle));
            } else {
                pages.add(FragmentPagerItem.of(mDataList.get(i), PeiyinCollectFragment.class, bundle));
            }
        }

        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mViewPager.setAdapter(adapter);
        // With the limit equal to the tab count (3), the pager keeps every fragment alive instead
        // of only the current page and its neighbours.
        mViewPager.setOffscreenPageLimit(mDataList.size());
        // Called last, once the pager has its adapter and mDataList is filled, because the
        // navigator adapter reads that list.
        initIndicator();
    }
}
