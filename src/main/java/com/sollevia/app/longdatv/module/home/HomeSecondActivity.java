/*
 * Shows a row of topic titles over a pager with one SecondContentFragment per topic. The topics
 * arrive as a JSON array in the launch intent. initData parses them and builds the pager and its
 * title navigator, then finds the topic whose title matches the "title" extra and moves the pager
 * there after a delay. Pager events are forwarded to the CommonNavigator so the highlighted title
 * follows swipes, and tapping a title moves the pager, keeping the two in step both ways.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.BaseFragment;
import com.sollevia.app.longdatv.module.home.contract.HomeSecondContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeSecondPresenter;
import com.sollevia.app.longdatv.module.home.entity.CategoryEntity;
import com.sollevia.app.longdatv.module.home.entity.TopicEntity;
import com.sollevia.app.longdatv.module.home.fragment.SecondContentFragment;
import com.sollevia.app.longdatv.utils.ParseUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class HomeSecondActivity extends BaseActivity<HomeSecondContract.Presenter> implements HomeSecondContract.View {
    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.magindicator)
    MagicIndicator indicator;
    @BindView(R.id.container)
    ViewPager mViewPager;

    private List<TopicEntity> mDataList = new ArrayList<>();
    private List<BaseFragment> mFragments = new ArrayList<>();

    public static final String SECONDTITLE = "secondtitle";
    public static final String PIDKEY = "pidkey";
    public static final String JSONEXTENTD = "jsonextend";

    public static void start(Context context) {
        Intent starter = new Intent(context, HomeSecondActivity.class);
        context.startActivity(starter);
    }

    public static void start(Context context, String title, int pid) {
        Intent starter = new Intent(context, HomeSecondActivity.class);
        starter.putExtra(SECONDTITLE, title);
        starter.putExtra(PIDKEY, pid);
        context.startActivity(starter);
    }
    /**
     * The first string is stored under JSONEXTENTD and parsed as the topic array. The second is
     * stored under "title" and matched against topic titles to pick the opening tab.
     */
    public static void start(Context context, String title,String base) {
        Intent starter = new Intent(context, HomeSecondActivity.class);
        starter.putExtra(JSONEXTENTD, title);
        starter.putExtra("title", base);
        context.startActivity(starter);
    }
    private String title;
    private String basetitle;
    @Override
    public void initData() {
        if (getIntent()!=null){
            title = getIntent().getStringExtra(JSONEXTENTD);
            basetitle = getIntent().getStringExtra("title");
            // If the array extra is empty or missing, the list stays empty and the pager and
            // navigator get no pages.
            if (!TextUtils.isEmpty(title)) {
                mDataList = ParseUtil.parseArray(title, TopicEntity.class);
            }
            initViewPager();
        }
        // The first title match wins. With topics ["News","Sports","Music"] and "Sports" passed,
        // the pager goes to index 1; with no match it stays at 0.
        index = 0;
        for (int i=0;i<mDataList.size();i++){
            if (basetitle.equals(mDataList.get(i).getTitle())){
                index = i;
                break;
            }
        }
        // The move is posted to the handler 500 ms later and animated. The runnable reads the
        // index field when it runs, not when it is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(index,true);
            }
        },500);
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // All three callbacks are forwarded so CommonNavigator can animate the title
                // clipping and mark the selected title; commonNavigator is created by
                // initViewPager, which initData calls.
                commonNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @Override
            public void onPageSelected(int position) {
                commonNavigator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                commonNavigator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public HomeSecondContract.Presenter createPresenter() {
        return new HomeSecondPresenter(this);
    }

    @Override
    public void setPresenter(HomeSecondContract.Presenter presenter) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_second_layout;
    }

    @Override
    public void initView() {

    }

    /**
     * Created in initIndicator and used by the page listener registered in initEvent.
     */
    CommonNavigator commonNavigator;

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Counts the same list that initViewPager built its pages from, so titles and
                // pages line up one to one.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index).getTitle());
                // Titles are drawn grey, and the part the pager has scrolled over is clipped in
                // black, which marks the current tab.
                clipPagerTitleView.setTextColor(Color.parseColor("#999999"));
                clipPagerTitleView.setClipColor(Color.BLACK);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the pager is moved here; the page listener then updates the
                        // navigator.
                        mViewPager.setCurrentItem(index);
                    }
                });
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
              // Returning null draws no indicator under the titles, so the clip colour alone marks
              // the current one.
              return null;
            }
        });
        indicator.setNavigator(commonNavigator);
    }

    FragmentPagerItemAdapter adapter;

    /**
     * Each topic becomes one page: its title is the page title and its id is passed to the
     * fragment as the "parent_id" argument. initIndicator is called last because its adapter reads
     * mDataList, which must already hold the parsed topics.
     */
    private void initViewPager() {
        FragmentPagerItems items = new FragmentPagerItems(this);
        for (int i = 0; i < mDataList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("parent_id", mDataList.get(i).getId());
            items.add(FragmentPagerItem.of(mDataList.get(i).getTitle(), SecondContentFragment.class, bundle));
        }
        adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), items);
        mViewPager.setAdapter(adapter);
        // Keeps every topic page alive off screen; for example, 4 topics give a limit of 4, so
        // swiping back does not recreate fragments.
        mViewPager.setOffscreenPageLimit(mDataList.size());
        initIndicator();
    }

    /**
     * Serves the fragments held in mFragments by position, with the count taken from that list.
     */
    class MyFramgentPager extends FragmentStatePagerAdapter {

        public MyFramgentPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    int index = 0;

    @Override
    public void setTitleMenu(List<CategoryEntity> list) {
    }

    /**
     * Bound to the looper of the thread that creates the activity, which then runs the delayed tab
     * switch.
     */
    private Handler handler = new Handler();
}
