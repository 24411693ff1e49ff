/*
 * Shows the detail screen for one voice item: the item id from the launching intent is sent to the
 * presenter, and the presenter answers through setVoiceDetailInfo and setCollectResults. The first
 * detail response fills the header views and builds a two-tab ViewPager whose fragments get the id
 * and the response data as arguments. A MagicIndicator title bar follows the pager's scroll and
 * selection events. Tapping collect asks the presenter to toggle collection, and the detail is
 * then requested again so the count can refresh.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.dialog.ShareDialog;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.VoiceDetailEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeVoiceDetailContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeVoiceDetailPresenter;
import com.sollevia.app.longdatv.module.home.fragment.HomeVoiceDesFragment;
import com.sollevia.app.longdatv.module.home.fragment.HomeVoiceSelectFragment;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.view.CustomPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HomeVoiceDetailActivity extends BaseActivity<HomeVoiceDetailContract.Presenter> implements HomeVoiceDetailContract.View {

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.share_im)
    ImageView mShareIm;
    @BindView(R.id.activiy_voice_detail_icon)
    ImageView mIconIm;
    @BindView(R.id.activiy_voice_detail_title)
    TextView mTitleTv;
    @BindView(R.id.activiy_voice_detail_des)
    TextView mDesTv;
    @BindView(R.id.activiy_voice_detail_collect_num)
    TextView mCollectNumTv;
    @BindView(R.id.activiy_voice_detail_collect)
    TextView mCollectTv;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.container)
    ViewPager mViewPager;
    /**
     * Tab titles. Their order sets the page order, and each title's text picks which fragment
     * initViewPager creates for that page.
     */
    private List<String> mDataList;
    FragmentPagerItemAdapter adapter;
    /**
     * Stays 1 in this class and is sent with every detail request.
     */
    private int page = 1;
    /**
     * Raw HTML content from the latest response. It is copied into the description fragment's
     * arguments only when the pager is built.
     */
    private String content = "";
    /**
     * JSON form of the response's booksn data, passed to the selection fragment. It stays empty if
     * the first response has no booksn.
     */
    private String listjson = "";
    /**
     * Set after the first detail response so the pager and its fragments are built only once.
     */
    private boolean isReady = false;
    /**
     * Item id read from the intent. It is -1 when the screen was opened through start(Context),
     * which puts no extra.
     */
    private int id;

    @Override
    protected void onDestroy() {
        // The presenter is detached before the activity is torn down, so late responses do not
        // reach the destroyed views.
        mPresenter.detch();
        super.onDestroy();

    }

    /**
     * No "id" extra is set here, so initData will request the detail with id -1.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeVoiceDetailActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, int id) {
        Intent intent = new Intent(context, HomeVoiceDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        // The first title added becomes page 0 and the second becomes page 1, because
        // initViewPager and the navigator both walk this list in order.
        mDataList = new ArrayList<>();
        mDataList.add(getResources().getString(R.string.xuanji_new));
        mDataList.add(getResources().getString(R.string.jianjie_new_new));
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // getIntExtra falls back to -1 when the extra is absent.
            id = getIntent().getIntExtra("id", -1);
            // The result comes back asynchronously through setVoiceDetailInfo, which builds the
            // pager on first arrival.
            mPresenter.getVoiceDetailInfo(id, page);
        }
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(view -> finish());
        mShareIm.setOnClickListener(view -> {
            showShare();
        });
        mIconIm.setOnClickListener(view -> {

        });
        mCollectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The outcome arrives in setCollectResults, which reloads the detail so the
                // collection count updates.
                mPresenter.getVoiceCollect(id);
            }
        });

    }

    @Override
    public HomeVoiceDetailContract.Presenter createPresenter() {
        return new HomeVoiceDetailPresenter(this);
    }


    CommonNavigator commonNavigator;

    private void initIndicator() {
        commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the bar's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CustomPagerTitleView simplePagerTitleView = new CustomPagerTitleView(context);
                // index is the page position, so it matches the pager page built from the same
                // mDataList entry.
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#393939"));
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager. The highlight then follows through the
                        // page-change listener set in initViewPager.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineWidth(80);
                indicator.setLineHeight(5);
                // MODE_EXACTLY draws the line at the fixed width set above rather than matching
                // each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(getResources().getColor(R.color.tint_color));
                return indicator;
            }
        });

        indicator.setNavigator(commonNavigator);
    }

    private void initViewPager() {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (int i = 0; i < mDataList.size(); i++) {

            // Each title is matched against fixed literal strings. A title that matches neither
            // branch gets no page, and the pager then has fewer pages than the navigator has
            // titles.
            if ("\u7b80\u4ecb".equals(mDataList.get(i)) || "\u0f44\u0f7c\u0f0b\u0f66\u0fa4\u0fb2\u0f7c\u0f51\u0f0b\u0f58\u0f51\u0f7c\u0f62\u0f0b\u0f56\u0f66\u0fa1\u0f74\u0f66\u0f0d".equals(mDataList.get(i))) {
                Bundle bundle = new Bundle();
                // Both fragments receive the parent item id under "parent_id". Their data comes
                // from fields filled by the first detail response.
                bundle.putInt("parent_id", id);
                bundle.putString("content", content);
                pages.add(FragmentPagerItem.of(mDataList.get(i), HomeVoiceDesFragment.class, bundle));
            } else if ("\u9009\u96c6".equals(mDataList.get(i)) || "\u0f63\u0f7a\u0f60\u0f74\u0f0b\u0f60\u0f51\u0f7a\u0f58\u0f0b\u0f54\u0f0d".equals(mDataList.get(i))) {
                Bundle bundle = new Bundle();
                bundle.putInt("parent_id", id);
                bundle.putString("json", listjson);
                pages.add(FragmentPagerItem.of(mDataList.get(i), HomeVoiceSelectFragment.class, bundle));
            }
        }

        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mViewPager.setAdapter(adapter);
        // Uses the number of titles as the limit, so with two titles every page stays alive and is
        // not recreated on swipe.
        mViewPager.setOffscreenPageLimit(mDataList.size());
        // Forwards pager events to the navigator so the indicator line tracks swipes.
        // commonNavigator is assigned by initIndicator just below, before any event can fire.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                commonNavigator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                commonNavigator.onPageSelected(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                commonNavigator.onPageScrollStateChanged(i);
            }
        });
        initIndicator();

    }

    /**
     * Opens the share dialog through the support fragment manager under the tag "share".
     */
    private void showShare() {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onItemClick(int obj) {

            }
        });
        shareDialog.show(getSupportFragmentManager(), "share");
    }

    @Override
    public void setPresenter(HomeVoiceDetailContract.Presenter presenter) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_detail;
    }

    @Override
    public void setVoiceDetailInfo(VoiceDetailEntityRes voiceDetailEntityRes) {
        mCollectNumTv.setText(String.valueOf(voiceDetailEntityRes.getCollection()));
        mTitleTv.setText(voiceDetailEntityRes.getName());
        // The raw HTML is kept for the description fragment, while the header shows the rendered
        // form from Html.fromHtml.
        content = voiceDetailEntityRes.getContent();
        mDesTv.setText(Html.fromHtml(voiceDetailEntityRes.getContent()));
        if (!TextUtils.isEmpty(voiceDetailEntityRes.getLogo())) {
            Glide.with(this).load(voiceDetailEntityRes.getLogo()).into(mIconIm);
        }
        // A null booksn leaves listjson at its previous value, which is the empty string on the
        // first response.
        if (voiceDetailEntityRes.getBooksn() != null) {
            listjson = ParseUtil.toJson(voiceDetailEntityRes.getBooksn());
        }
        // Only the first response builds the pager. Later ones, such as the reload after
        // collecting, refresh only the header, and the fragments keep their first arguments.
        if (isReady == false) {
            initViewPager();
        }
        isReady = true;

    }

    @Override
    public void setCollectResults(String msg) {
        showToast(msg);
        // Requests the detail again so mCollectNumTv shows the updated collection count.
        mPresenter.getVoiceDetailInfo(id, page);
    }
}
