/*
 * A splash and guide screen that ends by opening HomeActivity. On first launch
 * (StorageHelper.isFirst) it shows every welcome image from the presenter as swipeable pages with
 * a dot indicator. Scrolling onto the last page marks the app as launched and jumps after one
 * second. On later launches it shows only the first image, hides the indicator and shows a skip
 * label with a three-second countdown driven by an RxJava interval. Skip, countdown end, last-page
 * scroll, empty data and errors all call junmpToMain, whose isJump flag lets only the first call
 * navigate. onDestroy stops the timer and any pending delayed jump.
 */
package com.sollevia.app.longdatv.module.welcome;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.WelComeRes;
import com.sollevia.app.longdatv.module.home.HomeActivity;
import com.sollevia.app.longdatv.module.welcome.contract.WelComeContract;
import com.sollevia.app.longdatv.module.welcome.contract.impl.WelComePresenter;
import com.sollevia.app.longdatv.utils.DpUtils;
import com.sollevia.app.longdatv.utils.ScaleCircleNavigator;
import com.sollevia.app.longdatv.utils.StorageHelper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class WelComeActivity extends BaseActivity<WelComeContract.Presenter> implements WelComeContract.View {
    @BindView(R.id.wel_jump_tv)
    TextView mJumpTv;
    @BindView(R.id.wel_im)
    ViewPager mWelcomViewPager;
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;

    /**
     * Holds the delayed jump posted from the last page; its callbacks are removed in onDestroy.
     */
    private Handler handler = new Handler();
    private List<View> mWelcomImages;
    /**
     * Countdown start in seconds; each tick shows time minus the tick index.
     */
    private Long time = 3L;
    private Disposable timeDisposable;
    /**
     * Set by the first junmpToMain call so later triggers do not open HomeActivity again.
     */
    private boolean isJump = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome_layout;
    }


    @Override
    public void initView() {
        mWelcomImages = new ArrayList<>();
        // On later launches the countdown starts before the presenter has answered, so the jump
        // happens even if the images never load.
        if (!StorageHelper.isFirst()) {
            startCountdown();
            mJumpTv.setVisibility(View.VISIBLE);
            mIndicator.setVisibility(View.GONE);
        } else {
            mJumpTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        mPresenter.getWelComeData();
    }

    @Override
    public void initEvent() {
        mJumpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                junmpToMain();
            }
        });

        mWelcomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled fires many times while on the last page, so several delayed
                // runnables may be posted; isJump makes only the first one navigate. With one
                // page, position 0 already matches. With no pages, size minus one is -1 and never
                // matches.
                if (StorageHelper.isFirst() && position == mWelcomImages.size() - 1) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            StorageHelper.notFirst();
                            junmpToMain();
                        }
                    },1000);
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public WelComeContract.Presenter createPresenter() {
        return new WelComePresenter(this);
    }

    @Override
    public void setPresenter(WelComeContract.View presenter) {

    }

    private void startCountdown() {
        Observable.interval(1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        // Ticks 0, 1, 2, 3 arrive at 1 to 4 seconds and map to 3, 2, 1, 0. The
                        // label shows 3, 2 and 1, and the jump happens at about four seconds.
                        return time - aLong;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so the interval can be stopped on jump or destroy.
                        timeDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // After the jump the subscription is disposed, so no further ticks arrive.
                        if (aLong <= 0) {
                            junmpToMain();
                        } else {
                            mJumpTv.setText(getString(R.string.wel_tip2) + aLong);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void junmpToMain() {
        if (!isJump) {
            isJump = true;
            // Stops the countdown before leaving so no tick runs after finish.
            clearTimeDisposable();
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("nologin", true);
            startActivity(intent);
            finish();
        }
    }

    private void clearTimeDisposable() {
        if (null != timeDisposable) {
            timeDisposable.dispose();
            timeDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        mPresenter.detch();
        clearTimeDisposable();
        // Drops a pending last-page jump so it cannot start HomeActivity after the screen is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void seWelComeData(List<WelComeRes> welComeRes) {
        if (StorageHelper.isFirst()) {
            // On first launch with no images there is nothing to swipe, so the screen leaves at
            // once; later launches rely on the countdown instead.
            if (welComeRes.isEmpty()) {
                junmpToMain();
                return;
            }
            for (int i = 0; i < welComeRes.size(); i++) {
                mWelcomImages.add(getImageViewByUrl(welComeRes.get(i).getImg()));
            }
        } else {
            // Later launches show just the first image, and nothing if the list is empty.
            if (welComeRes.size() > 0) {
                mWelcomImages.add(getImageViewByUrl(welComeRes.get(0).getImg()));
            }
        }

        // The pager's pages are the views built above; each view is also its own key, so
        // isViewFromObject compares identity.
        mWelcomViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mWelcomImages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mWelcomImages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is inserted at child index 0 and the same view is returned as the key
                // that destroyItem later removes.
                container.addView(mWelcomImages.get(position), 0);
                return mWelcomImages.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }
        });
        ScaleCircleNavigator navigator = new ScaleCircleNavigator(this);
        // One dot per page; on later launches the indicator is hidden anyway.
        navigator.setCircleCount(mWelcomImages.size());
        navigator.setNormalCircleColor(Color.parseColor("#FFFFFF"));
        navigator.setSelectedCircleColor(Color.parseColor("#76797C"));
        navigator.setMinRadius(DpUtils.dp2px(this, 3));
        navigator.setMaxRadius(DpUtils.dp2px(this, 4));
        mIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(mIndicator, mWelcomViewPager);
    }

    @Override
    public void onError() {
        // Any load error skips the guide and goes straight to the home screen.
        junmpToMain();
    }

    private View getImageViewByUrl(String url) {
        // Inflated with no parent, so the item root's layout attributes are not applied; the pager
        // adds the view itself.
        View view = LayoutInflater.from(this).inflate(R.layout.item_wel, null);
        ImageView imageView = view.findViewById(R.id.item_wel_im);
        Glide.with(this).load(url).into(imageView);
        return view;
    }
}
