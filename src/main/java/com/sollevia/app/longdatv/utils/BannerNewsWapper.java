/*
 * Configures a banner widget in the constructor: it loads one local drawable entry, renders items
 * through CustomViewLoader, and starts auto-play with a 5000 ms interval. setDatas later swaps in
 * a new entry list, and the auto methods pause or resume cycling.
 */
package com.sollevia.app.longdatv.utils;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.bean.BannerEntity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class BannerNewsWapper {


    private Banner mBanner;
    private List<BannerEntity> mItemList = new ArrayList<>(4);


    /**
     * The data has to be built before initBanner, because setImages takes the list that
     * createBannerData fills.
     */
    public BannerNewsWapper( Banner mBanner) {

        this.mBanner = mBanner;
        createBannerData();
        initBanner();
    }

    private void createBannerData() {

        BannerEntity itemRsc = new BannerEntity();
        itemRsc.setRes(R.drawable.banner04);
        mItemList.add(itemRsc);

    }

    private void initBanner() {

        mBanner.setImageLoader(new CustomViewLoader());
        mBanner.setImages(mItemList);
        mBanner.setBannerAnimation(Transformer.ZoomOutSlide);
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(5000);
        mBanner.setIndicatorGravity(0);
        mBanner.start();
    }

    public void setDatas( List<BannerEntity> beans)
    {
        mBanner.update(beans);
    }

    public void stopAuto()
    {
        mBanner.stopAutoPlay();
    }
    public void startAuto()
    {
        mBanner.startAutoPlay();
    }




}
