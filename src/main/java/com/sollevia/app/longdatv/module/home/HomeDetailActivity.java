/*
 * Shows one video title's detail page and runs its embedded IjkPlayer. The intent supplies a title
 * id, an optional episode id and an optional resume position. initData asks for ads; setAds then
 * requests the video, related titles and material, and setContent builds the episode list and
 * starts playback through play. play chooses between an ad, the full episode, a playshikan run or
 * player.play(url, 1), based on the episode's vip flag, the user's login and VIP state, the ad
 * list and isThreeShikan. Player callbacks, adapters and dialogs all change the same fields
 * (keyid, secondvodid, currentPlayNum, currentUrl, currentUrls, currentVip, isAds, isVipShipin)
 * and then call play again.
 */
package com.sollevia.app.longdatv.module.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.cacheutil.DbUtils;
import com.sollevia.app.longdatv.cacheutil.entity.DownInfoDetailData;
import com.sollevia.app.longdatv.cacheutil.manager.HttpDownManager;
import com.sollevia.app.longdatv.dialog.DetailDesDialog;
import com.sollevia.app.longdatv.dialog.DetailDownDialog;
import com.sollevia.app.longdatv.dialog.DetailHuaxuDialog;
import com.sollevia.app.longdatv.dialog.DetailXiangguanDialog;
import com.sollevia.app.longdatv.dialog.DetailXuanjiDialog;
import com.sollevia.app.longdatv.dialog.ShareDialog;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.WebCommonActivity;
import com.sollevia.app.longdatv.http.res.HuaxuYugaoEntityRes;
import com.sollevia.app.longdatv.http.res.VideoAdsEntity;
import com.sollevia.app.longdatv.http.res.VideoSouceDetailRes;
import com.sollevia.app.longdatv.module.home.adpter.HomeDetailHuaxuAdp;
import com.sollevia.app.longdatv.module.home.adpter.HomeDetailNumAdp;
import com.sollevia.app.longdatv.module.home.adpter.HomeIndexCategoryItemAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeDetailContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeDetailPresenter;
import com.sollevia.app.longdatv.module.home.entity.HomeCategorySecondEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeDetailHuaxuEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeDetailXuanjiEntity;
import com.sollevia.app.longdatv.module.login.LoginActivity;
import com.sollevia.app.longdatv.module.mine.MineProductDetailActivity2;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as the View for HomeDetailContract. Every episode switch saves the old episode's position
 * with addScanJilu before secondvodid changes, so any new switch path must keep that order.
 */
public class HomeDetailActivity extends BaseActivity<HomeDetailContract.Presenter> implements HomeDetailContract.View {

    @BindView(R.id.detail_des_tv)
    TextView mDesTv;

    @BindView(R.id.detail_xuanji_recy)
    RecyclerView mXuanjiRecy;
    @BindView(R.id.detail_huaxu_recy)
    RecyclerView mHuaxuRecy;
    @BindView(R.id.detail_dianshiju_recy)
    RecyclerView mDianshijuRecy;
    @BindView(R.id.detail_play_num_tv)
    TextView mPlayNumTv;
    @BindView(R.id.detail_update_jishu_tv)
    TextView mUpdatejishuTv;
    @BindView(R.id.detail_huaxu_num_tv)
    TextView mHuaxuNumTv;
    @BindView(R.id.detail_dianshiju_num_tv)
    TextView mDianshijuNumTv;
    @BindView(R.id.detail_title_tv)
    TextView mDetailTv;
    @BindView(R.id.detail_collect_im)
    ImageView mCollectIm;
    @BindView(R.id.detail_share_im)
    ImageView mShareIm;
    @BindView(R.id.detail_down_im)
    ImageView mDownIm;
    @BindView(R.id.xiangguan_lin)
    LinearLayout mXiangguanLin;
    @BindView(R.id.peiyin_lin)
    LinearLayout mPeiyinLin;
    @BindView(R.id.xuanji_lin)
    LinearLayout mXuanjiLin;
    @BindView(R.id.xuanji_rel)
    RelativeLayout mXuanjRel;
    @BindView(R.id.vip_mianfeikan)
    TextView mVipMianFeikan;
    /**
     * Grid adapter for related titles. Tapping an item reloads the page for that title.
     */
    private HomeIndexCategoryItemAdp mCategoryAdp;
    /**
     * Download manager singleton, set in initData. A download starts only after its record has
     * been saved through dbUtil.
     */
    HttpDownManager manager;
    DbUtils dbUtil;
    private DetailXuanjiDialog xuanjiDialog;
    private DetailDownDialog downDialog;
    private DetailXiangguanDialog xgDialog;
    private HomeDetailHuaxuAdp mHuaxuAdp;
    private DetailHuaxuDialog huaxuDialog;
    private DetailDesDialog desDialog;
    // 是否是三集试看
    private boolean isThreeShikan = false;
    private HomeDetailNumAdp mNumAdp;
    private IjkPlayer player;
    /**
     * Id of the selected episode. 0 means none is chosen yet, and setContent then picks the first
     * entry of vodeolist.
     */
    int secondvodid = 0;
    /**
     * 1 when the current episode is VIP-only, otherwise 0. Replays after a login, VIP purchase or
     * reset read it.
     */
    int currentVip = 0;
    /**
     * Resume position from the intent, or -1 for none. The first full play seeks to it and sets it
     * back to -1, so the seek happens only once.
     */
    int progress = -1;
    /**
     * Intent extra keys. Each start overload writes only the ones it takes, and the readers fall
     * back to -1, 0 and -1.
     */
    public static final String VODIDKEY = "voidkey";
    public static final String VODIDPROGRESS = "vodidprogress";
    public static final String VODIDSECONDKEY = "voidsecondkey";
    /**
     * Title id that every presenter request uses. A related-title tap replaces it and reloads the
     * whole page.
     */
    int keyid = -1;
    /**
     * Set before the login or VIP screen opens. onResume then refreshes the user instead of
     * resuming the player, and clears the flag so this happens only once per trip.
     */
    private boolean isLogin = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //这里保持屏幕常亮，不灭屏。
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Opens the page with no extras, so keyid stays -1 and the first episode is selected.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens a title at its first episode, because secondvodid defaults to 0.
     */
    public static void start(Context context, int vodid) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        intent.putExtra(HomeDetailActivity.VODIDKEY, vodid);
        context.startActivity(intent);
    }

    /**
     * Opens a title at a given episode id. A non-zero secondvodid also sets isCollect in initData.
     */
    public static void start(Context context, int vodid, int secondvodid) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        intent.putExtra(HomeDetailActivity.VODIDKEY, vodid);
        intent.putExtra(HomeDetailActivity.VODIDSECONDKEY, secondvodid);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument form, plus a position that the first full play of that episode
     * seeks to.
     */
    public static void start(Context context, int vodid, int secondvodid, int progress) {
        Intent intent = new Intent(context, HomeDetailActivity.class);
        intent.putExtra(HomeDetailActivity.VODIDKEY, vodid);
        intent.putExtra(HomeDetailActivity.VODIDSECONDKEY, secondvodid);
        intent.putExtra(HomeDetailActivity.VODIDPROGRESS, progress);
        context.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        // Detaches the presenter first so its late results do not reach this view, then stops and
        // releases the player and drops the reference.
        mPresenter.detch();
        if (player != null) {
            if (player.isPlaying())
                player.stop();
            player.onDestroy();
            player = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            // A progress of 0 is never stored as a viewing record, so an episode that never got
            // going leaves no entry.
            if (player.getProgress() != 0) {
                mPresenter.addScanJilu(keyid, secondvodid, player.getProgress());
            }
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from login or the VIP screen: getUserData's result decides whether the
        // player resumes or replays, through setUserData or onGetUserDataError.
        if (isLogin) {
            isLogin = false;
            mPresenter.getUserData();
        } else {
            if (player != null)
                player.onResume();
        }

    }

    @Override
    public void onBackPressed() {
        // The player gets the back key first. The activity finishes only if the player reports it
        // did not handle it.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Passes rotation and size changes to the player so it can lay itself out again.
        if (player != null)
            player.onConfigurationChanged(newConfig);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_layout;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // Read before initPlayer so the error and complete callbacks can already seek to it.
            progress = getIntent().getIntExtra(VODIDPROGRESS, -1);
        }
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        // The ijk native libraries must be loaded before initPlayer builds the IjkPlayer.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        initPlayer();
        mCategoryAdp = new HomeIndexCategoryItemAdp(this);
        mNumAdp = new HomeDetailNumAdp(this);
        mHuaxuAdp = new HomeDetailHuaxuAdp(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mXuanjiRecy.setLayoutManager(manager);
        mXuanjiRecy.setAdapter(mNumAdp);
        // The lists have nested scrolling turned off so they do not take scroll gestures away from
        // the page around them.
        mXuanjiRecy.setNestedScrollingEnabled(false);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHuaxuRecy.setLayoutManager(manager1);
        mHuaxuRecy.setAdapter(mHuaxuAdp);
        mHuaxuRecy.setNestedScrollingEnabled(false);
        // Related titles show in a two-column grid. Episodes and material use horizontal single
        // rows.
        mDianshijuRecy.setLayoutManager(new GridLayoutManager(this, 2));
        mDianshijuRecy.setAdapter(mCategoryAdp);
        mDianshijuRecy.setNestedScrollingEnabled(false);
    }


    @Override
    public void initData() {
        // Singletons are set here because the download dialog's callback uses manager and dbUtil.
        manager = HttpDownManager.getInstance();
        dbUtil = DbUtils.getInstance();
        mPresenter.getHuaxuData();
        mPresenter.getNumData();
        if (getIntent() != null) {
            // keyid and secondvodid come from the intent before getAds, because the later setAds
            // and setContent read both.
            keyid = getIntent().getIntExtra(VODIDKEY, -1);
            secondvodid = getIntent().getIntExtra(VODIDSECONDKEY, 0);
            if (secondvodid != 0)
                isCollect = true;
            // Starts the load chain: setAds stores the ads and then asks for the video data, the
            // related titles and the material.
            mPresenter.getAds(keyid);
        }
    }


    @Override
    public void initEvent() {
        // The player's next button and its onComplete for a finished episode run the same advance
        // steps, so a change to one should be made in the other too.
        player.setNextListener(new IjkPlayer.NextListener() {
            @Override
            public void onNextClick() {
                // -1 marks a title that is not a series (vod_zation 0), so it has no next episode.
                if (currentPlayNum == -1) {
                    showToast("没有下一话");
                    return;
                }
                // Moves forward by one and stops at the end. For example, with 12 entries and
                // index 11, it becomes 12, which is not below size 12, so a toast shows and
                // nothing plays.
                currentPlayNum++;
                if (currentPlayNum >= mXuanjiData.size()) {
                    showToast("没有下一话");
                    return;
                }
                // Saves the old episode's position while secondvodid still holds the old id.
                if (player.getProgress() != 0) {
                    mPresenter.addScanJilu(keyid, secondvodid, player.getProgress());
                }
                mNumAdp.setSelectData(mXuanjiData.get(currentPlayNum));
                mNumAdp.notifyDataSetChanged();
                HomeDetailXuanjiEntity d = mXuanjiData.get(currentPlayNum);
                secondvodid = d.getId();
                mDetailTv.setText(d.getTitle());
                currentUrl = d.getPlayUrl();
                // playUrl is a comma-separated list of quality variants. The first one plays by
                // default, and the quality listener picks the others by index.
                String[] urls = currentUrl.split(",");
                currentUrls.clear();
                for (int i = 0; i < urls.length; i++) {
                    currentUrls.add(urls[i]);
                }
                if (currentUrls.size() > 0) {
                    currentUrl = currentUrls.get(0);
                }
                // Entity type 0 marks a VIP-only episode (is_vip 1 in setContent), so it maps to
                // vip 1 for play.
                int vip = 0;
                if (d.getType() == 0) {
                    vip = 1;
                }
                currentVip = vip;
                play(vip);
            }
        });
        // Setting actions from the player's menu.
        player.setSettingListener(new IjkPlayer.SettingListener() {
            @Override
            public void setCollect(int keyid) {
                // Ignores the keyid argument and uses the activity's keyid field and the current
                // episode.
                mPresenter.getCollectAdd(HomeDetailActivity.this.keyid, secondvodid);
            }

            @Override
            public void setShare() {
                showShare();
            }

            @Override
            public void setDown() {
                initDownDialog();
            }
        });
        // Quality types 1, 2 and 3 map to currentUrls index 0, 1 and 2.
        player.setQingxiduListener(new IjkPlayer.QingxiduListener() {
            @Override
            public void onItemClick(int currentType) {
                // A quality the episode lacks keeps currentUrl. For example, "a,b" with type 3
                // gives size 2, which is not above 2, so "a" or "b" stays selected.
                if (currentType == 1) {
                    if (currentUrls.size() > 0) {
                        currentUrl = currentUrls.get(0);
                    }
                } else if (currentType == 2) {
                    if (currentUrls.size() > 1) {
                        currentUrl = currentUrls.get(1);
                    }
                } else if (currentType == 3) {
                    if (currentUrls.size() > 2) {
                        currentUrl = currentUrls.get(2);
                    }
                }
                // The new quality plays as the episode did: the trial of a VIP-only episode for a user who is not VIP.
                if (currentVip == 1 && !StorageHelper.isVip()) player.playshikan(currentUrl); else player.play(currentUrl);
            }
        });
        player.setAdsDetailListener(new IjkPlayer.AdsDetailListener() {
            @Override
            public void onAdsDetailClick(String url) {
                // An ad link that contains "http" opens as a page URL. Any other text opens as
                // content.
                if (!TextUtils.isEmpty(url)) {
                    if (url.contains("http")) {
                        WebCommonActivity.startForUrl(HomeDetailActivity.this, url);
                    } else {
                        WebCommonActivity.startForContent(HomeDetailActivity.this, url);
                    }
                }
            }

            @Override
            public void bencomeAds() {
                // Sends a logged-in user to the VIP screen with request code 85, which
                // onActivityResult checks. Everyone else goes to login. Both paths set isLogin so
                // onResume refreshes the user.
                if (StorageHelper.isLogin()) {
                    isLogin = true;
                    Intent intent = new Intent(HomeDetailActivity.this, HomeVipActvity.class);
                    HomeDetailActivity.this.startActivityForResult(intent, 85);
                } else {
                    isLogin = true;
                    LoginActivity.start(HomeDetailActivity.this);
                }
            }

            @Override
            public void closeAds() {
                // Closing an ad starts what its end would: the trial of a VIP-only episode, else the episode.
                if (player != null && !TextUtils.isEmpty(currentUrl)) {
                    // Cleared first so that a later completion is treated as the episode ending,
                    // not the ad ending.
                    isAds = false;
                    if (isVipShipin) player.playshikan(currentUrl); else playFull();
                }
            }
        });
        player.setVipListener(new IjkPlayer.VipListener() {
            @Override
            public void buyVip() {
                // Same gate as the ad's become-VIP action. Request code 85 lets onActivityResult
                // replay after a purchase.
                if (StorageHelper.isLogin()) {
                    isLogin = true;
                    Intent intent = new Intent(HomeDetailActivity.this, HomeVipActvity.class);
                    HomeDetailActivity.this.startActivityForResult(intent, 85);
                } else {
                    isLogin = true;
                    LoginActivity.start(HomeDetailActivity.this);
                }
            }

            @Override
            public void toLogin() {
                // Leaves isLogin unset, so the next onResume resumes the player instead of asking
                // for user data.
                LoginActivity.start(HomeDetailActivity.this);
            }
        });
        player.setResetListener(new IjkPlayer.ResetListener() {
            @Override
            public void onItemClick() {
                // Restarts the current episode through the full decision in play, which may show
                // an ad again.
                play(currentVip);
            }
        });
        player.setAdsShikanCompelete(new IjkPlayer.AdsShikanCompelete() {
            @Override
            public void onShikanComepelete() {
                // Stops the playshikan run and calls player.play with currentVip as the second
                // argument.
                if (!TextUtils.isEmpty(currentUrl) && player != null) {
                    player.stop();
                    player.play(currentUrl, currentVip);
                }
            }
        });
        // Switching to a related title drops the episode choice (0) so setContent selects its
        // first episode, then reruns the ads, video and related chain.
        mCategoryAdp.setHomeIndexCategoryItemListener(entity -> {
            secondvodid = 0;
            keyid = entity.getId();
            mPresenter.getAds(keyid);
        });
        mDianshijuNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initXgDialog();
            }
        });
        mShareIm.setOnClickListener(v -> showShare());
        mDownIm.setOnClickListener(v -> initDownDialog());
        // A series collects the current episode. A single-episode title collects with episode id
        // 0. Nothing happens before setContent has stored videodetail.
        mCollectIm.setOnClickListener(v -> {
            if (videodetail != null) {
                if (isLianzai) {
                    mPresenter.getCollectAdd(videodetail.getVod_id(), secondvodid);
                } else {
                    mPresenter.getCollectAdd(videodetail.getVod_id(), 0);
                }

            }
        });
        mUpdatejishuTv.setOnClickListener(view -> {
            initXuanjiDialog();
        });
        mDesTv.setOnClickListener(view -> {
            initDesDialog();
        });
        mHuaxuNumTv.setOnClickListener(view -> {
            initHuaxuDialog();
        });
        // Episode chip tap. It returns on a null entry or on the episode already playing, to avoid
        // restarting it.
        mNumAdp.setHomeDetailNumListener((entity, position) -> {
            if (entity == null) return;
            Log.d("dwqdqwdwqdwqdwq", "sefcondi:" + secondvodid + "," + entity.getId());
            if (secondvodid == entity.getId()) return;
            // Saves progress before secondvodid is replaced below.
            if (player.getProgress() != 0) {
                mPresenter.addScanJilu(keyid, secondvodid, player.getProgress());
            }
            currentPlayNum = position;
            secondvodid = entity.getId();
            mDetailTv.setText(entity.getTitle());
            currentUrl = entity.getPlayUrl();
            // An episode without a URL shows a toast and does not play. secondvodid,
            // currentPlayNum and the title have already changed at this point.
            if (TextUtils.isEmpty(currentUrl)) {
                showToast("获取播放地址失败");
                return;
            }
            String[] urls = currentUrl.split(",");
            currentUrls.clear();
            for (int i = 0; i < urls.length; i++) {
                currentUrls.add(urls[i]);
            }
            if (currentUrls.size() > 0) {
                currentUrl = currentUrls.get(0);
            }
            // Same type-to-vip mapping as the next button. currentVip must be set before play so
            // later replays use it.
            int vip = 0;
            if (entity.getType() == 0) {
                vip = 1;
            }
            currentVip = vip;
            play(vip);
        });
        // Material items open in their own detail activity instead of this player.
        mHuaxuAdp.setHomeDetailHuaxuListener(entity -> {
            MineProductDetailActivity2.start(this, entity.getPlayUrl(), entity.getTitle(), entity.getId(), entity.getIs_sou(), entity.getIconUrl(), entity.getScannum());
        });
    }


    @Override
    public HomeDetailContract.Presenter createPresenter() {
        return new HomeDetailPresenter(this);
    }

    /**
     * Share sheet: position 1 shares to WeChat chat, 2 to QQ, 3 to WeChat Moments and 4 to Qzone.
     * Any other position does nothing.
     */
    private void showShare() {
        // 显示分享弹窗
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onItemClick(int position) {
                // Each share toast shows right after the share request is sent, before the share's
                // outcome is known.
                if (position == 1) {
                    shareWx();
                    showToast("微信");
                } else if (position == 2) {
                    onClickShare();
                    showToast("QQ");
                } else if (position == 3) {
                    shareWexinFre();
                    showToast("朋友圈");
                } else if (position == 4) {
                    shareToQZone();
                    showToast("QQ空间");
                }
            }
        });
        shareDialog.show(getSupportFragmentManager(), "share");
    }

    private void initPlayer() {
        // Creates the player and registers the completion, info and error callbacks on it.
        // initEvent adds its listeners to this same instance afterwards.
        player = new IjkPlayer(this);
        // Called whenever playback ends. It handles both the end of an ad and the end of an
        // episode.
        player.onComplete(new Runnable() {
            @Override
            public void run() {
                // An ad has ended. isVipShipin is cleared here, so a VIP-only episode continues
                // with playshikan only this once, and a normal episode plays in full with the
                // one-time resume seek.
                if (isAds) {
                    isAds = false;
                    if (isVipShipin) {
                        isVipShipin = false;
                        player.playshikan(currentUrl);
                    } else {
                        playFull();
                    }
                } else {
                    // An episode has ended: the same advance steps as the next button, with no
                    // wrap-around at the end.
                    if (currentPlayNum == -1) {
                        showToast("没有下一话");
                        return;
                    }
                    currentPlayNum++;
                    if (currentPlayNum >= mXuanjiData.size()) {
                        showToast("没有下一话");
                        return;
                    }
                    if (player.getProgress() != 0) {
                        mPresenter.addScanJilu(keyid, secondvodid, player.getProgress());
                    }
                    mNumAdp.setSelectData(mXuanjiData.get(currentPlayNum));
                    mNumAdp.notifyDataSetChanged();
                    HomeDetailXuanjiEntity d = mXuanjiData.get(currentPlayNum);
                    secondvodid = d.getId();
                    mDetailTv.setText(d.getTitle());
                    currentUrl = d.getPlayUrl();
                    String[] urls = currentUrl.split(",");
                    currentUrls.clear();
                    for (int i = 0; i < urls.length; i++) {
                        currentUrls.add(urls[i]);
                    }
                    if (currentUrls.size() > 0) {
                        currentUrl = currentUrls.get(0);
                    }
                    int vip = 0;
                    if (d.getType() == 0) {
                        vip = 1;
                    }
                    currentVip = vip;
                    play(vip);
                }
            }
        }).onInfo(new IjkPlayer.OnInfoListener() {
            @Override
            public void onInfo(int arg1, int arg2) {
                // Only logs player info events. Playback is not changed here.
                switch (arg1) {
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        // 视频开始渲染
                        Log.d("dwqdwqdwqdwqdqw", "IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START");
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        // 视频缓冲开始
                        Log.d("dwqdwqdwqdwqdqw", "IMediaPlayer.MEDIA_INFO_BUFFERING_START");
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        // 视频缓冲结束
                        Log.d("dwqdwqdwqdwqdqw", "IMediaPlayer.MEDIA_INFO_BUFFERING_END");
                        break;
                    case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                        //网络带宽，网速
                        Log.d("dwqdwqdwqdwqdqw", "IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH");
                        break;
                }
            }
        }).onError(new IjkPlayer.OnErrorListener() {
            @Override
            public void onError(int arg1, int arg2) {
                // A failed ad is skipped the same way a finished ad is. For example, with
                // isVipShipin false and progress 300, the episode plays, seeks to 300 and progress
                // goes back to -1.
                if (isAds) {
                    isAds = false;
                    if (isVipShipin) {
                        isVipShipin = false;
                        player.playshikan(currentUrl);
                    } else {
                        player.play(currentUrl);
                        if (progress != -1) {
                            player.seekToProgress(progress, false);
                            progress = -1;
                        }
                    }
                } else {
                    // An error in the episode itself only shows a toast. No retry or skip happens.
                    Toast.makeText(getApplicationContext(), "播放遇到问题", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Replaces the episode list and the adapter's data. setContent later replaces both again with
     * its own list.
     */
    @Override
    public void setNumData(List<HomeDetailXuanjiEntity> items) {
        mXuanjiData.clear();
        mXuanjiData.addAll(items);
        mNumAdp.setData(items);
    }


    @Override
    public void setHuaxuData(List<HomeDetailHuaxuEntity> items) {

    }

    /**
     * An empty result hides the related section and clears mXgData, so initXgDialog will not open.
     */
    @Override
    public void setRelevanData(List<HomeCategorySecondEntity> items) {
        mXgData.clear();
        if (items.size() == 0) {
            mXiangguanLin.setVisibility(View.GONE);
        } else {
            mXgData.addAll(items);
            mXiangguanLin.setVisibility(View.VISIBLE);
        }
        mCategoryAdp.setData(items);
        mDianshijuNumTv.setText(String.valueOf(items.size()));
    }

    /**
     * URL being played. After a split it holds one quality variant, not the whole comma-separated
     * list.
     */
    private String currentUrl = "";
    /**
     * Quality variants of the current episode, in the order the server lists them.
     */
    private List<String> currentUrls = new ArrayList<>();
    // 当前是否连载
    private boolean isLianzai = false;
    /**
     * Cover image of the title. It is used for download records and for QQ and Qzone shares.
     */
    String iconurl = "";

    /**
     * Index of the current entry in mXuanjiData, or -1 for a title that is not a series. The next
     * and complete paths step it forward.
     */
    private int currentPlayNum = 0;

    /**
     * Related titles kept for the related-titles dialog, filled by setRelevanData.
     */
    private List<HomeCategorySecondEntity> mXgData = new ArrayList<>();


    /**
     * Builds the page and the playlist from the video detail: episodes (vodeolist) first, then
     * trailers (vodeoyu). It picks the entry to play, works out isThreeShikan, and starts
     * playback.
     */
    @Override
    public void setContent(VideoSouceDetailRes videodetail) {
        iconurl = videodetail.getVod_pic();
        // vod_zation 0 means a single item with no episode picker. currentPlayNum -1 turns off
        // next and auto-advance.
        if (videodetail.getVod_zation() == 0) {
            isLianzai = false;
            currentPlayNum = -1;
            mXuanjRel.setVisibility(View.GONE);
            mXuanjiLin.setVisibility(View.GONE);
        } else {
            isLianzai = true;
            currentPlayNum = 0;
            mXuanjRel.setVisibility(View.VISIBLE);
            mXuanjiLin.setVisibility(View.VISIBLE);
        }
        this.videodetail = videodetail;
        player.setTitle(videodetail.getVod_name());
        mDetailTv.setText(videodetail.getVod_name());
        if (StorageHelper.getYuyan())
            mPlayNumTv.setText(videodetail.getVod_hits() + "次播放");
        else {
            String text = String.format(getResources().getString(R.string.bofangshicishu_new), String.valueOf(videodetail.getVod_hits()));
            mPlayNumTv.setText(text);
        }
        // Collects the picker entries. The player first gets this empty list and gets the finished
        // mXuanjiData once the loops are done.
        List<HomeDetailXuanjiEntity> temp = new ArrayList<>();
        player.setXuanji(temp);
        mUpdatejishuTv.setText(String.valueOf(videodetail.getVodeolist().size()));
        // Index into temp of the episode matching an incoming secondvodid, or -1 when none matched
        // or none was given.
        int mcurrentvodid = -1;
        int is_vip = 0;
        for (int i = 0; i < videodetail.getVodeolist().size(); i++) {
            // With no episode requested, the first episode supplies the URL, id and vip flag.
            // mcurrentvodid stays -1, so the first entry is selected.
            if (secondvodid == 0) {
                if (i == 0) {
                    currentUrl = videodetail.getVodeolist().get(i).getVideo_url();
                    secondvodid = videodetail.getVodeolist().get(i).getId();
                    is_vip = videodetail.getVodeolist().get(i).getIs_vip();
                }
            } else {
                // Matches the requested episode. If no id matches, currentUrl keeps its previous
                // value and is_vip stays 0.
                if (secondvodid == videodetail.getVodeolist().get(i).getId()) {
                    currentUrl = videodetail.getVodeolist().get(i).getVideo_url();
                    mDetailTv.setText(videodetail.getVodeolist().get(i).getTitle());
                    is_vip = videodetail.getVodeolist().get(i).getIs_vip();
                    mcurrentvodid = i;
                }
            }
            // Each server episode becomes a picker entry. Only its type decides the vip value that
            // later taps pass to play.
            HomeDetailXuanjiEntity entity = new HomeDetailXuanjiEntity();
            entity.setPlayUrl(videodetail.getVodeolist().get(i).getVideo_url());
            entity.setNum(String.valueOf(videodetail.getVodeolist().get(i).getSort()));
            entity.setId(videodetail.getVodeolist().get(i).getId());
            entity.setTitle(videodetail.getVodeolist().get(i).getTitle());
            entity.setVip(videodetail.getVodeolist().get(i).getIs_vip());
            // Type 0 means VIP-only, type 1 means is_now is set, and otherwise the type is left at
            // the entity's default.
            if (videodetail.getVodeolist().get(i).getIs_vip() == 1) {
                entity.setType(0);
            } else {
                if (videodetail.getVodeolist().get(i).getIs_now() == 1) {
                    entity.setType(1);
                }
            }
            temp.add(entity);
        }
        // Trailers are listed after the episodes, are always type 2, and can also be the requested
        // item.
        for (int i = 0; i < videodetail.getVodeoyu().size(); i++) {
            if (secondvodid != 0) {
                if (secondvodid == videodetail.getVodeoyu().get(i).getId()) {
                    currentUrl = videodetail.getVodeoyu().get(i).getVideo_url();
                    is_vip = videodetail.getVodeoyu().get(i).getIs_vip();
                    // Trailer indexes are offset by the episode count. For example, with 10
                    // episodes, trailer i=2 is at temp index 12.
                    mcurrentvodid = videodetail.getVodeolist().size() + i;
                }
            }
            HomeDetailXuanjiEntity entity = new HomeDetailXuanjiEntity();
            entity.setPlayUrl(videodetail.getVodeoyu().get(i).getVideo_url());
            entity.setNum(String.valueOf(videodetail.getVodeoyu().get(i).getSort()));
            entity.setId(videodetail.getVodeoyu().get(i).getId());
            entity.setTitle(videodetail.getVodeoyu().get(i).getTitle());
            // Type 2 is never 0, so choosing a trailer from the picker always plays it with vip 0.
            entity.setType(2);
            temp.add(entity);
        }
        // 是否收藏
        if (videodetail.getIs_sou() == 1) {
            // Sets the icon from is_sou. isCollect follows the server here, whatever initData set.
            isCollect = true;
            mCollectIm.setImageResource(R.drawable.icon_detail_collected);
        } else {
            isCollect = false;
            mCollectIm.setImageResource(R.drawable.icon_detail_collect);
        }
        // Selects the requested entry, or else the first. currentPlayNum takes the matched index
        // only when one matched.
        if (temp.size() > 0) {
            if (mcurrentvodid != -1) {
                currentPlayNum = mcurrentvodid;
                mNumAdp.setSelectData(temp.get(mcurrentvodid));
            } else {
                mNumAdp.setSelectData(temp.get(0));
            }
        }

        mNumAdp.setData(temp);
        // Reads the vip flags at index 0 and 3. For example, flags 0,0,0,1 give true, 1,0,0,1 give
        // false, and a list of three gives false.
        if (temp.size() >= 4) {
            // 第一集免费且第四集是vip时为三集试看
            if (temp.get(0).getVip() == 0 && temp.get(3).getVip() == 1) {
                isThreeShikan = true;
            } else {
                isThreeShikan = false;
            }
        } else {
            isThreeShikan = false;
        }
        // The VIP free-to-watch badge shows only for a non-VIP user on a title where isThreeShikan
        // is true.
        if (StorageHelper.isVip()) {
            mVipMianFeikan.setVisibility(View.INVISIBLE);
        } else {
            if (isThreeShikan) {
                mVipMianFeikan.setVisibility(View.VISIBLE);
            } else {
                mVipMianFeikan.setVisibility(View.INVISIBLE);
            }
        }
        // mXuanjiData becomes the list used by the picker dialogs, the download dialog and
        // next-episode steps. An empty list also hides both picker views.
        mXuanjiData.clear();
        mXuanjiData.addAll(temp);
        if (mXuanjiData.size() == 0) {
            mXuanjRel.setVisibility(View.GONE);
            mXuanjiLin.setVisibility(View.GONE);
        }
        player.setXuanji(mXuanjiData);
        Log.d("dwqdwqdq", "地址:" + currentUrl);
        // Splits the chosen URL into quality variants. String.split always returns at least one
        // element, so currentUrls is never empty after this, and for "" it is [""].
        String[] urls = currentUrl.split(",");
        currentUrls.clear();
        for (int i = 0; i < urls.length; i++) {
            currentUrls.add(urls[i]);
        }
        if (currentUrls.size() > 0) {
            currentUrl = currentUrls.get(0);
        }
        // Uses the server's is_vip flag directly, which matches the type-0 mapping used by the
        // picker taps.
        currentVip = is_vip;
        play(is_vip);
    }


    /**
     * Marks the title as collected and shows the confirmation text.
     */
    @Override
    public void setCollectAddResults() {
        mCollectIm.setImageResource(R.drawable.icon_detail_collected);
        showToast(getString(R.string.video_detail_shoucang));
    }


    /**
     * Shows the not-collected icon and displays the message passed in.
     */
    @Override
    public void setCancleCollectResults(String msg) {
        mCollectIm.setImageResource(R.drawable.icon_detail_collect);
        showToast(msg);
    }

    private VideoSouceDetailRes videodetail;

    /**
     * Picker entries in display order: episodes, then trailers. currentPlayNum indexes into this
     * list.
     */
    private List<HomeDetailXuanjiEntity> mXuanjiData = new ArrayList<>();
    private List<HomeDetailHuaxuEntity> mHuaxuData = new ArrayList<>();

    private boolean isCollect = false;

    /**
     * True while an ad plays. The complete, error and close handlers check it to know that an ad,
     * not the episode, ended.
     */
    private boolean isAds = false;
    /**
     * Ads for this title. play picks one at random each time it shows an ad.
     */
    private List<VideoAdsEntity> mAdsData = new ArrayList<>();

    /**
     * The ads must be stored before the video data is requested, because setContent ends in play,
     * which reads mAdsData.
     */
    @Override
    public void setAds(List<VideoAdsEntity> items) {
        mAdsData.clear();
        mAdsData.addAll(items);
        // Reloads everything for keyid. For example, a related-title tap goes getAds, then setAds,
        // then this, then setContent.
        mPresenter.getVideoData(keyid);
        mPresenter.getRelevantData(keyid);
        mPresenter.getSucaiData(1);
    }

    /**
     * Material list. An empty result hides the section but leaves the count text and adapter data
     * as they were. mHuaxuData is always replaced.
     */
    @Override
    public void setSucaiData(List<HomeDetailHuaxuEntity> items) {
        if (items.size() == 0) {
            mPeiyinLin.setVisibility(View.GONE);
        } else {
            mHuaxuNumTv.setText(String.valueOf(items.size()));
            mPeiyinLin.setVisibility(View.VISIBLE);
            mHuaxuAdp.setData(items);
        }
        mHuaxuData.clear();
        mHuaxuData.addAll(items);
    }


    /**
     * User data after returning from login or VIP. A VIP replays the current episode through play,
     * so playback restarts from the decision tree.
     */
    @Override
    public void setUserData() {
        if (StorageHelper.isVip()) {
            if (player != null)
                play(currentVip);
        } else {
            // A non-VIP user on a three-episode title is not resumed here. Any other non-VIP user
            // continues where the player paused.
            if (!isThreeShikan) {
                if (player != null)
                    player.onResume();
            }
        }

    }

    /**
     * If refreshing the user fails, the same resume rule applies as for a non-VIP user.
     */
    @Override
    public void onGetUserDataError() {
        if (!isThreeShikan) {
            if (player != null)
                player.onResume();
        }
    }


    /**
     * Full episode picker. It is built and wired once, and gets the current mXuanjiData each time
     * it opens.
     */
    private void initXuanjiDialog() {
        if (xuanjiDialog == null) {
            xuanjiDialog = new DetailXuanjiDialog();
            xuanjiDialog.setDetailXuanjiListener(new DetailXuanjiDialog.DetailXuanjiListener() {
                @Override
                public void onItemClick(HomeDetailXuanjiEntity entity, int position) {
                    // Returns if the tapped entry is the episode already playing, so it does not
                    // restart.
                    if (secondvodid == entity.getId()) return;
                    // Saves progress under the old secondvodid before switching.
                    if (player.getProgress() != 0) {
                        mPresenter.addScanJilu(keyid, secondvodid, player.getProgress());
                    }
                    currentPlayNum = position;
                    // Highlights the chip before the URL check, so an entry without a URL still
                    // shows as selected.
                    mNumAdp.setSelectData(mXuanjiData.get(currentPlayNum));
                    mNumAdp.notifyDataSetChanged();
                    secondvodid = entity.getId();
                    mDetailTv.setText(entity.getTitle());
                    currentUrl = entity.getPlayUrl();
                    if (TextUtils.isEmpty(currentUrl)) {
                        showToast("获取播放地址失败");
                        return;
                    }
                    String[] urls = currentUrl.split(",");
                    currentUrls.clear();
                    for (int i = 0; i < urls.length; i++) {
                        currentUrls.add(urls[i]);
                    }
                    if (currentUrls.size() > 0) {
                        currentUrl = currentUrls.get(0);
                    }
                    int vip = 0;
                    if (entity.getType() == 0) {
                        vip = 1;
                    }
                    currentVip = vip;
                    play(vip);
                }
            });
        }

        // Passed on each open, so a title loaded after the dialog was first built is listed.
        xuanjiDialog.setData(mXuanjiData);
        xuanjiDialog.show(getSupportFragmentManager(), "xuanji");
    }


    /**
     * Download picker. It uses the same episode list as the player, and each tapped entry is
     * queued once.
     */
    private void initDownDialog() {
        if (downDialog == null) {
            downDialog = new DetailDownDialog();
            downDialog.setDialogDownListener(new DetailDownDialog.DialogDownListener() {
                @Override
                public void onItemClick(HomeDetailXuanjiEntity mInfo) {
                    // A VIP-only episode is kept for a VIP alone; others go where its gate sends them.
                    if (mInfo.getVip() == 1 && !StorageHelper.isVip()) {
                        // A VIP-only episode for a non-VIP user goes through the same login or VIP
                        // gate as the player, with isLogin set so onResume refreshes the user.
                        isLogin = true;
                        if (StorageHelper.isLogin()) startActivityForResult(new Intent(HomeDetailActivity.this, HomeVipActvity.class), 85);
                        else LoginActivity.start(HomeDetailActivity.this);
                        return;
                    }
                    // Storage permissions are requested on every tap. The record is built and
                    // saved only after they are granted.
                    new RxPermissions(HomeDetailActivity.this)
                            .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                                    .READ_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    DownInfoDetailData data = new DownInfoDetailData();
                                    // A record already stored for this episode id blocks a second
                                    // task.
                                    if (!dbUtil.getDownInfoDetailByParentId(mInfo.getId()).isEmpty()) {
                                        showToast("已存在下载任务");
                                        return;
                                    }
                                    data.setParentId(mInfo.getId());
                                    data.setVod_id(keyid);
                                    data.setVodid(mInfo.getId());
                                    data.setTitle(mInfo.getTitle());
                                    data.setIconUrl(iconurl);
                                    // Downloads only the first quality variant of the episode.
                                    data.setUrl(mInfo.getPlayUrl().split(",")[0]);
                                    // The file name is the last path segment of that URL. For
                                    // example, ".../v/ep1.mp4" gives "ep1.mp4".
                                    String[] urlParts = data.getUrl().split("/");
                                    // Saved in the public Downloads directory under that file
                                    // name.
                                    data.setSavePath(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), urlParts[urlParts.length - 1]).getAbsolutePath());
                                    // Stored before the download starts, so the duplicate check
                                    // above finds it on the next tap.
                                    dbUtil.saveDownInfoDetail(data);
                                    manager.startDown(data);
                                } else {
                                    showToast("请先允许相关权限");
                                }
                            });


                }
            });
        }

        downDialog.setData(mXuanjiData);
        downDialog.show(getSupportFragmentManager(), "xuanji");
    }

    private void initDesDialog() {
        // A new dialog each time: its views read the content only when first created.
        desDialog = new DetailDesDialog();
        // Before setContent there is no content to pass, so the dialog opens without it.
        if (videodetail != null)
            desDialog.setContent(videodetail.getVod_name(), String.valueOf(videodetail.getVod_play_num())
                    , videodetail.getVod_actor(), videodetail.getVod_director(), videodetail.getVod_area()
                    , videodetail.getVod_content());
        desDialog.show(getSupportFragmentManager(), "des");
    }

    /**
     * Related-titles dialog. It does not open when there are no related titles.
     */
    private void initXgDialog() {
        // mXgData is empty until setRelevanData gets items, so a tap before then does nothing.
        if (mXgData.size() == 0) return;
        if (xgDialog == null) {
            xgDialog = new DetailXiangguanDialog();
            xgDialog.setHuaxuDialogListener(new DetailXiangguanDialog.HuaxuDialogListener() {
                @Override
                public void onItemClick(HomeDetailHuaxuEntity entity) {
                    secondvodid = 0;
                    keyid = entity.getId();
                    mPresenter.getAds(keyid);

                }
            });
        }
        // Gets the latest related list on each open. A tap resets the episode choice and reloads
        // like a tap in the grid.
        xgDialog.setData(mXgData);
        xgDialog.show(getSupportFragmentManager(), "des");
    }

    /**
     * Material dialog. It gets mHuaxuData only when first built.
     */
    private void initHuaxuDialog() {
        if (huaxuDialog == null) {
            huaxuDialog = new DetailHuaxuDialog();
            // Called only inside the first-creation branch, so later opens show the same dialog
            // and are not given data again.
            huaxuDialog.setData(mHuaxuData);
            huaxuDialog.setHuaxuDialogListener(new DetailHuaxuDialog.HuaxuDialogListener() {
                @Override
                public void onItemClick(HomeDetailHuaxuEntity entity) {
                    MineProductDetailActivity2.start(HomeDetailActivity.this, entity.getPlayUrl(), entity.getTitle(), entity.getId(), entity.getIs_sou(), entity.getIconUrl(), entity.getScannum());
                }
            });
        }
        huaxuDialog.show(getSupportFragmentManager(), "huaxu");
    }

    Tencent mTencent;

    /**
     * QQ share of a default web item. Its summary is the title currently shown and its image is
     * the cover. The result comes through BaseUiListener after onActivityResult forwards it.
     */
    private void onClickShare() {
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "示例视频");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, mDetailTv.getText().toString());
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://download.example/index/index/download");
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, iconurl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "示例视频");
        mTencent.shareToQQ(this, params, new BaseUiListener());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 85 is the VIP screen. If it returns "changed" true, the current episode
        // replays through play and now sees the new VIP state.
        if (requestCode == 85) {
            if (data != null) {
                if (data.getBooleanExtra("changed", false)) {
                    play(currentVip);
                }
            }
        }
        // Every result goes to the QQ SDK as well, which is how QQ and Qzone shares report to
        // BaseUiListener.
        if (mTencent != null)
            mTencent.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Callback for QQ and Qzone shares. Only errors show anything: a toast with the code, message
     * and detail.
     */
    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError e) {
            showToast("onError code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
        }

        protected void doComplete(Object values) {
        }
    }

    /**
     * WeChat scene for shareWx. 0 is the SDK's session (chat) scene, unlike the Timeline scene
     * used by shareWexinFre.
     */
    private int mTargetScene = 0;

    /**
     * WeChat chat share of a web page, with the current title as its description and no thumbnail.
     */
    private void shareWx() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://download.example/index/index/download";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "示例视频";
        msg.description = mDetailTv.getText().toString();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = mTargetScene;
        App.mWxApi.sendReq(req);
    }

    /**
     * Builds a transaction id as the type followed by the time in milliseconds, or only the time
     * when type is null. For example, "Req" gives "Req" plus the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 是否是vip视频
     */
    private boolean isVipShipin = false;

    /**
     * Starts the current episode. vip 1 means VIP-only. It first clears isVipShipin and stops
     * playback, then picks one of these: full play (with the one-time resume seek), an ad,
     * player.play(url, 1) or playshikan. When an ad plays, isAds and isVipShipin tell the complete
     * and error handlers what to start after it ends.
     */
    private void play(int vip) {
        isVipShipin = false;
        if (player != null)
            player.stop();
        // With ads available, one ad is chosen at random each call. For example, with 3 ads,
        // nextInt(3) gives index 0, 1 or 2.
        if (mAdsData != null) {
            if (mAdsData.size() > 0) {
                Random randomads = new Random();
                int value = randomads.nextInt(mAdsData.size());
                VideoAdsEntity videoadsentity = mAdsData.get(value);
                // A free episode plays in full for a VIP. A non-VIP sees the ad first, and the
                // episode then plays in full when the ad ends.
                if (vip == 0) {
                    if (StorageHelper.isVip()) {
                        player.play(currentUrl);
                        if (progress != -1) {
                            player.seekToProgress(progress, false);
                            progress = -1;
                        }
                    } else {
                        isAds = true;
                        player.playads(videoadsentity.getVideo_url(), videoadsentity.getAdmin_img(), videoadsentity.getAndorra_url(), videoadsentity.getClose_time());
                    }

                } else {
                    // VIP-only episode: a VIP plays it in full. A non-VIP on a three-episode title
                    // gets player.play(url, 1). Otherwise the ad plays with isVipShipin set, so
                    // playshikan follows it.
                    if (StorageHelper.isVip()) {
                        player.play(currentUrl);
                        if (progress != -1) {
                            player.seekToProgress(progress, false);
                            progress = -1;
                        }
                    } else {
                        // isThreeShikan is checked here before any ad, so these users see no ad.
                        if (isThreeShikan) {
                            player.play(currentUrl, 1);
                        } else {
                            // Both flags are set before playads, so the ad's end, error or close
                            // starts playshikan.
                            isAds = true;
                            isVipShipin = true;
                            player.playads(videoadsentity.getVideo_url(), videoadsentity.getAdmin_img(), videoadsentity.getAndorra_url(), videoadsentity.getClose_time());
                        }
                    }
                }
            } else {
                // This branch runs when the ad list is empty.
                if (vip == 0) {
                    playFull();
                } else {
                    // With no ads, only a logged-in VIP plays a VIP-only episode in full. A user
                    // who is not logged in is never treated as VIP on this path.
                    if (StorageHelper.isLogin()) {
                        if (StorageHelper.isVip()) {
                            playFull();
                        } else {
                            // A series sets isVipShipin without an ad. A later ad-close runs
                            // playshikan again while it stays set.
                            if (isLianzai) {
                                isVipShipin = true;
                                player.playshikan(currentUrl);
                            } else {
                                if (isThreeShikan) {
                                    player.play(currentUrl, 1);
                                } else {
                                    player.playshikan(currentUrl);
                                }
                            }
                        }
                    } else {
                        // A logged-out user follows the same series and three-episode rules as a
                        // logged-in non-VIP user.
                        if (isLianzai) {
                            isVipShipin = true;
                            player.playshikan(currentUrl);
                        } else {
                            if (isThreeShikan) {
                                player.play(currentUrl, 1);
                            } else {
                                player.playshikan(currentUrl);
                            }
                        }

                    }
                }
            }
        } else {
            // Ad-free decision: free episodes and logged-in VIPs play in full, and everyone else
            // gets playshikan.
            if (vip == 0) {
                player.play(currentUrl);
                if (progress != -1) {
                    player.seekToProgress(progress, false);
                    progress = -1;
                }
            } else {
                if (StorageHelper.isLogin()) {
                    if (StorageHelper.isVip()) {
                        player.play(currentUrl);
                        if (progress != -1) {
                            player.seekToProgress(progress, false);
                            progress = -1;
                        }
                    } else {
                        player.playshikan(currentUrl);
                    }
                } else {
                    player.playshikan(currentUrl);
                }
            }
        }
    }

    /**
     * Plays the whole current episode, seeking once to the resume point from the intent.
     */
    private void playFull() {
        player.play(currentUrl);
        if (progress != -1) {
            player.seekToProgress(progress, false);
            progress = -1;
        }
    }

    /**
     * Bundle for the last Qzone share, rebuilt on every call.
     */
    private Bundle params;

    /**
     * Qzone share of the app item, with the current title as summary and a one-item list holding
     * the cover URL as its image.
     */
    private void shareToQZone() {
        params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_APP);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, "示例视频 ");
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, mDetailTv.getText().toString());
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, "http://download.example/index/index/download");
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(iconurl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imageUrls);
        mTencent.shareToQzone(this, params, new BaseUiListener());
    }


    /**
     * WeChat Moments share. It adds a thumbnail built from the app's logo drawable.
     */
    private void shareWexinFre() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://download.example/index/index/download";
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "示例视频";
        msg.description = mDetailTv.getText().toString();
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo8);
        //设置缩略图
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses buildTransaction("Req"), so the id is "Req" followed by the time in milliseconds.
        req.transaction = String.valueOf(buildTransaction("Req"));
        req.message = msg;
        // The Timeline scene posts to Moments instead of a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        App.mWxApi.sendReq(req);
    }


    /**
     * Encodes a bitmap as PNG bytes, for example for a WeChat thumbnail.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling is safe only after compress has read the pixels, so this order must stay.
        // Callers must not use the bitmap afterwards when needRecycle is true.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    IWXAPI api;


    private void choosePhoto() {
    }


    /**
     * The presenter comes from createPresenter. This hook stores nothing.
     */
    @Override
    public void setPresenter(HomeDetailContract.Presenter presenter) {

    }

}
