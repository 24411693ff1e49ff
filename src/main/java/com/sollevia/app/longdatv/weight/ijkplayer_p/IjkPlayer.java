/*
 * Plays video through one IjkMediaPlayer at a time, with controls built in code inside
 * R.id.app_video_box. open creates the player, release frees it, and play and playads clear the
 * overlays first. Three main-thread runnables share the state: progressTick updates the time and
 * seek bar every 500 ms and ends a trial, adTick counts an ad down, and hideControls hides the
 * bars 4 s after showControls. The flags isAd, shikan and prepared decide what taps, completions
 * and errors do. The quality, more and next buttons appear only once their listener is set.
 */
package com.sollevia.app.longdatv.weight.ijkplayer_p;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.module.home.adpter.HomeDetailLandSelectAdp;
import com.sollevia.app.longdatv.module.home.entity.HomeDetailXuanjiEntity;
import com.sollevia.app.longdatv.utils.DpUtils;
import com.sollevia.app.longdatv.utils.StorageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Player view over IjkMediaPlayer. It builds its views in code inside the layout's
 * R.id.app_video_box: the video surface, a top bar (back, title, quality, episodes, more), a
 * bottom bar (play/pause, time, seek bar, next, full screen), and overlays for ads, the VIP gate,
 * replay and the side menus. Full screen turns the activity to landscape; the activity passes
 * onConfigurationChanged on so the box fills the screen.
 */
public class IjkPlayer {

    /**
     * Length of the trial that playshikan allows.
     */
    public static final int SHIKAN_TIME = 5 * 60 * 1000;
    /**
     * The index plus one is the quality type passed to QingxiduListener, so the first entry is
     * type 1. The top-bar label starts as the first entry.
     */
    private static final String[] QINGXIDU = {"超清", "高清", "标清"};

    private final Activity activity;
    private final ViewGroup box;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout root;
    private SurfaceView surface;
    private ProgressBar loading;
    private LinearLayout top, bottom, panel, gate, ads;
    private TextView titleTv, qingxiduTv, xuanjiTv, moreTv, currentTv, totalTv, fullTv, resetTv, gateTv, loginTv, adsTimeTv;
    private ImageView playIm, nextIm, adsIm;
    private SeekBar seekBar;
    private HomeDetailLandSelectAdp xuanjiAdp;
    private RecyclerView xuanjiRecy;

    private IjkMediaPlayer mp;
    private SurfaceHolder surfaceHolder;
    private String url;
    /**
     * prepared is true only from the prepared callback until the next release or error. autoPaused
     * marks a pause made by pause(), so onResume restarts only that pause. tracking is true while
     * the user drags the seek bar.
     */
    private boolean prepared, autoPaused, isAd, shikan, hideSomeMenu, tracking;
    /**
     * pendingSeek is a percentage, with -1 meaning none. adLeft is the seconds left in the ad
     * countdown. portraitHeight keeps the box height from the first orientation change, and
     * MIN_VALUE means it has not been read yet.
     */
    private int pendingSeek = -1, adLeft, videoW, videoH, portraitHeight = Integer.MIN_VALUE;
    private String adClickUrl;
    private List<HomeDetailXuanjiEntity> xuanji = new ArrayList<>();

    private Runnable completeListener;
    private OnInfoListener infoListener;
    private OnErrorListener errorListener;
    private NextListener nextListener;
    private SettingListener settingListener;
    private QingxiduListener qingxiduListener;
    private AdsDetailListener adsDetailListener;
    private VipListener vipListener;
    private ResetListener resetListener;
    private AdsShikanCompelete adsShikanCompelete;

    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            // Reads the player only while prepared and not showing an ad, but still reposts, so a
            // player prepared later is picked up.
            if (prepared && !isAd) {
                int pos = (int) mp.getCurrentPosition();
                int duration = (int) mp.getDuration();
                seekBar.setMax(Math.max(duration, 0));
                // While the user drags, the bar and time label follow the finger instead of
                // playback.
                if (!tracking) {
                    seekBar.setProgress(pos);
                    currentTv.setText(time(pos));
                }
                totalTv.setText(time(duration));
                // At the end of the trial, endShikan pauses behind the gate and the tick is not
                // reposted. Progress updates stay stopped until the next open.
                if (shikan && pos >= SHIKAN_TIME) {
                    endShikan();
                    return;
                }
            }
            handler.postDelayed(this, 500);
        }
    };

    private final Runnable adTick = new Runnable() {
        @Override
        public void run() {
            // Shows the count and then decrements it, so closeSec 3 shows 3s, 2s and 1s, one
            // second apart.
            if (adLeft > 0) {
                adsTimeTv.setText(adLeft + "s");
                adLeft--;
                handler.postDelayed(this, 1000);
            } else if (mp != null) {
                adsTimeTv.setText("关闭广告");
            } else {
                onCompletion();
            }
        }
    };

    private final Runnable hideControls = new Runnable() {
        @Override
        public void run() {
            top.setVisibility(View.GONE);
            bottom.setVisibility(View.GONE);
        }
    };

    public IjkPlayer(Activity activity) {
        this(activity, false);
    }

    /**
     * hideSomeMenu hides the quality, episode, next and more menus, as setHideSomeMenu does.
     */
    public IjkPlayer(Activity activity, boolean hideSomeMenu) {
        // Looks the box up anywhere in the activity's window.
        this(activity.getWindow().getDecorView(), activity, hideSomeMenu);
    }

    public IjkPlayer(View rootView, Activity activity, boolean hideSomeMenu) {
        this.activity = activity;
        this.hideSomeMenu = hideSomeMenu;
        // root fills the box and holds every other view, so the order in which children are added
        // sets the drawing order.
        box = rootView.findViewById(R.id.app_video_box);
        root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        // -1 is MATCH_PARENT and -2 WRAP_CONTENT in the layout params below.
        box.addView(root, new ViewGroup.LayoutParams(-1, -1));

        surface = new SurfaceView(activity);
        root.addView(surface, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                // A player created before the surface gets its display here. open handles the
                // reverse order.
                if (mp != null) mp.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mp != null) mp.setDisplay(null);
            }
        });
        root.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Refits the surface only when the size really changed, for example after rotation.
            if (r - l != or - ol || b - t != ob - ot) fitSurface();
        });
        root.setOnClickListener(v -> {
            // A tap closes an open menu first; otherwise it toggles the bars.
            if (panel.getVisibility() == View.VISIBLE) panel.setVisibility(View.GONE);
            else if (top.getVisibility() == View.VISIBLE) hideControls.run();
            else showControls();
        });

        loading = new ProgressBar(activity);
        root.addView(loading, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        loading.setVisibility(View.GONE);

        top = bar(Gravity.TOP);
        TextView backTv = text(top, "‹", v -> activity.onBackPressed());
        backTv.setTextSize(26);
        titleTv = text(top, "", null);
        titleTv.setSingleLine();
        titleTv.setEllipsize(TextUtils.TruncateAt.END);
        titleTv.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1));
        // The quality and more menus build fresh item views on every tap. The episode menu reuses
        // xuanjiRecy.
        qingxiduTv = text(top, QINGXIDU[0], v -> showPanel(qingxiduItems()));
        xuanjiTv = text(top, activity.getString(R.string.xuanji_new), v -> showPanel(xuanjiRecy));
        moreTv = text(top, "更多", v -> showPanel(settingItems()));

        bottom = bar(Gravity.BOTTOM);
        playIm = image(bottom, android.R.drawable.ic_media_play, v -> togglePlay());
        currentTv = text(bottom, time(0), null);
        seekBar = new SeekBar(activity);
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, -2, 1));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                if (fromUser) currentTv.setText(time(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
                tracking = true;
                // The bars stay up while dragging. onStopTrackingTouch shows them again and
                // restarts the 4 s timer.
                handler.removeCallbacks(hideControls);
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                tracking = false;
                // A drag before the video is prepared moves only the bar and is not kept as a
                // pending seek.
                if (prepared) mp.seekTo(s.getProgress());
                showControls();
            }
        });
        totalTv = text(bottom, time(0), null);
        nextIm = image(bottom, android.R.drawable.ic_media_next, v -> {
            if (nextListener != null) nextListener.onNextClick();
        });
        // Only requests the orientation. The activity's call to onConfigurationChanged then
        // resizes the box and switches this label.
        fullTv = text(bottom, "全屏", v -> activity.setRequestedOrientation(isLand()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE));

        resetTv = text(root, "重新播放", v -> {
            resetTv.setVisibility(View.GONE);
            // A ResetListener, when set, handles replay; otherwise the last url given to play is
            // opened again from the start.
            if (resetListener != null) resetListener.onItemClick();
            else if (url != null) play(url);
        });
        resetTv.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        resetTv.setBackgroundColor(0x99000000);
        resetTv.setVisibility(View.GONE);

        gate = overlay(LinearLayout.VERTICAL);
        gateTv = text(gate, "", null);
        LinearLayout gateBtns = new LinearLayout(activity);
        gateBtns.setGravity(Gravity.CENTER);
        gate.addView(gateBtns);
        text(gateBtns, "开通VIP", v -> {
            if (vipListener != null) vipListener.buyVip();
        }).setTextColor(0xFFFFC107);
        loginTv = text(gateBtns, "登录", v -> {
            if (vipListener != null) vipListener.toLogin();
        });

        ads = overlay(LinearLayout.VERTICAL);
        ads.setBackgroundColor(Color.TRANSPARENT);
        ads.setGravity(Gravity.TOP | Gravity.RIGHT);
        // A tap anywhere on the ad passes its click url to the listener.
        ads.setOnClickListener(v -> {
            if (adsDetailListener != null) adsDetailListener.onAdsDetailClick(adClickUrl);
        });
        LinearLayout adsBar = new LinearLayout(activity);
        adsBar.setGravity(Gravity.RIGHT);
        ads.addView(adsBar);
        text(adsBar, "VIP免广告", v -> {
            if (adsDetailListener != null) adsDetailListener.bencomeAds();
        }).setBackgroundColor(0x99000000);
        adsTimeTv = text(adsBar, "", v -> {
            // Ignored while the countdown runs and for image ads, which have no player.
            if (adLeft > 0 || mp == null) return;
            isAd = false;
            release();
            ads.setVisibility(View.GONE);
            if (adsDetailListener != null) adsDetailListener.closeAds();
        });
        adsTimeTv.setBackgroundColor(0x99000000);
        adsIm = new ImageView(activity);
        adsIm.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Inserted at index 1, just above the surface and below loading, the bars and the
        // overlays, so the ad image covers the video.
        root.addView(adsIm, 1, new FrameLayout.LayoutParams(-1, -1));
        adsIm.setVisibility(View.GONE);

        panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(0xCC000000);
        panel.setGravity(Gravity.CENTER);
        root.addView(panel, new FrameLayout.LayoutParams(dp(260), -1, Gravity.RIGHT));
        panel.setVisibility(View.GONE);
        xuanjiAdp = new HomeDetailLandSelectAdp(activity);
        xuanjiAdp.setHomeDetailLandSelectListener(data -> {
            panel.setVisibility(View.GONE);
            // Takes the first of a comma-separated list of play urls. A null list gives an empty
            // url.
            String first = data.getPlayUrl() == null ? "" : data.getPlayUrl().split(",")[0];
            // An episode of type 0 for a viewer without VIP passes vip 1 and opens the gate. Any
            // other episode plays.
            play(first, data.getType() == 0 && !StorageHelper.isVip() ? 1 : 0);
        });
        xuanjiRecy = new RecyclerView(activity);
        xuanjiRecy.setLayoutManager(new GridLayoutManager(activity, 4));
        xuanjiRecy.setAdapter(xuanjiAdp);
        xuanjiRecy.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
        // Hides the menus that have no listener yet. Each listener setter calls this again.
        updateMenus();
    }

    public IjkPlayer setTitle(String title) {
        titleTv.setText(title);
        return this;
    }

    public IjkPlayer onComplete(Runnable complete) {
        completeListener = complete;
        return this;
    }

    public IjkPlayer onInfo(OnInfoListener listener) {
        infoListener = listener;
        return this;
    }

    public IjkPlayer onError(OnErrorListener listener) {
        errorListener = listener;
        return this;
    }

    public void setHideSomeMenu(boolean hideSomeMenu) {
        this.hideSomeMenu = hideSomeMenu;
        updateMenus();
    }

    public void setXuanji(List<HomeDetailXuanjiEntity> xuanji) {
        // The list is kept by reference and used both for the episode menu and for finding the id
        // to collect.
        this.xuanji = xuanji;
        xuanjiAdp.setData(xuanji);
        updateMenus();
    }

    /**
     * Plays the whole video.
     */
    public void play(String url) {
        this.url = url;
        isAd = false;
        shikan = false;
        clearOverlays();
        open(url);
    }

    /**
     * vip 1 marks a VIP-only video for a viewer without VIP: the VIP gate is shown instead of
     * playing. vip 0 plays it.
     */
    public void play(String url, int vip) {
        if (vip != 1) {
            play(url);
            return;
        }
        this.url = url;
        isAd = false;
        shikan = false;
        clearOverlays();
        // Frees the player so nothing keeps playing behind the gate. url still names the video, so
        // collect can find it.
        release();
        showGate("VIP专享，开通VIP观看完整版");
    }

    /**
     * Plays the first SHIKAN_TIME of the video, then pauses behind the VIP gate and calls
     * AdsShikanCompelete.
     */
    public void playshikan(String url) {
        play(url);
        // Set after play, because play clears shikan. progressTick then stops at SHIKAN_TIME, and
        // a video that ends sooner reaches the gate through onCompletion.
        shikan = true;
    }

    /**
     * Plays an ad: the video when there is one, otherwise the image for closeSec seconds. After
     * closeSec seconds a video ad can be closed (AdsDetailListener.closeAds); an image ad ends by
     * itself. The end of an ad calls the onComplete runnable, like the end of a video.
     */
    public void playads(String videoUrl, String imgUrl, String clickUrl, int closeSec) {
        clearOverlays();
        isAd = true;
        shikan = false;
        adClickUrl = clickUrl;
        adLeft = closeSec;
        // The bars stay hidden during the ad, because showControls returns early while isAd is
        // true.
        hideControls.run();
        ads.setVisibility(View.VISIBLE);
        adsIm.setVisibility(TextUtils.isEmpty(videoUrl) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(imgUrl)) Glide.with(activity).load(imgUrl).into(adsIm);
        // An image-only ad frees the player, which is what makes adTick end the ad when the count
        // reaches 0.
        if (TextUtils.isEmpty(videoUrl)) release();
        else open(videoUrl);
        // The first run shows the full count at once.
        adTick.run();
    }

    /**
     * Seeks to a percentage of the video's duration; before the video is prepared the seek is kept for it.
     */
    public void seekToProgress(int percent, boolean showControlPanel) {
        // For a 200000 ms video, percent 25 seeks to 50000 ms.
        if (prepared) mp.seekTo(mp.getDuration() * percent / 100);
        else pendingSeek = percent;
        if (showControlPanel) showControls();
    }

    /**
     * The position as a percentage of the video's duration.
     */
    public int getProgress() {
        // Multiplies before dividing, so 30000 of 120000 ms gives 25 rather than 0.
        return prepared && !isAd && mp.getDuration() > 0 ? (int) (mp.getCurrentPosition() * 100 / mp.getDuration()) : 0;
    }

    public boolean isPlaying() {
        return prepared && mp.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mp.pause();
            // Only pauses made here are marked, so onResume does not restart a video the user
            // paused.
            autoPaused = true;
        }
        updatePlayIcon();
    }

    public void stop() {
        release();
        adsIm.setVisibility(View.GONE);
        ads.setVisibility(View.GONE);
        handler.removeCallbacks(adTick);
    }

    public void onPause() {
        pause();
    }

    public void onResume() {
        if (autoPaused && prepared) mp.start();
        autoPaused = false;
        updatePlayIcon();
    }

    public void onDestroy() {
        stop();
        // Also drops hideControls and any other posted runnables.
        handler.removeCallbacksAndMessages(null);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        boolean land = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        ViewGroup.LayoutParams lp = box.getLayoutParams();
        // Read once, on the first call, while the box still has its layout height. Later calls
        // restore that height when leaving landscape.
        if (portraitHeight == Integer.MIN_VALUE) portraitHeight = lp.height;
        lp.height = land ? ViewGroup.LayoutParams.MATCH_PARENT : portraitHeight;
        box.setLayoutParams(lp);
        if (land) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        else activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullTv.setText(land ? "退出全屏" : "全屏");
        // The episode menu is only for landscape, and updateMenus hides its button in portrait.
        if (!land) panel.setVisibility(View.GONE);
        updateMenus();
    }

    /**
     * Closes an open menu, or leaves full screen. Returns false when there was nothing to close.
     */
    public boolean onBackPressed() {
        if (panel.getVisibility() == View.VISIBLE) {
            panel.setVisibility(View.GONE);
            return true;
        }
        if (isLand()) {
            // Back in landscape returns to portrait instead of leaving the screen.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    private void open(String path) {
        // The old player is released before a new one is built, so only one exists at a time.
        release();
        pendingSeek = -1;
        loading.setVisibility(View.VISIBLE);
        mp = new IjkMediaPlayer();
        mp.setScreenOnWhilePlaying(true);
        if (surfaceHolder != null) mp.setDisplay(surfaceHolder);
        mp.setOnPreparedListener(p -> {
            prepared = true;
            loading.setVisibility(View.GONE);
            // The pending percentage becomes milliseconds now that the duration is known.
            if (pendingSeek >= 0) p.seekTo(p.getDuration() * pendingSeek / 100);
            pendingSeek = -1;
            p.start();
            updatePlayIcon();
            showControls();
        });
        mp.setOnVideoSizeChangedListener((p, w, h, sarNum, sarDen) -> {
            videoW = w;
            videoH = h;
            fitSurface();
        });
        mp.setOnInfoListener((p, what, extra) -> {
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) loading.setVisibility(View.VISIBLE);
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) loading.setVisibility(View.GONE);
            if (infoListener != null) infoListener.onInfo(what, extra);
            return true;
        });
        mp.setOnCompletionListener(p -> onCompletion());
        mp.setOnErrorListener((p, what, extra) -> {
            onPlayError(what, extra);
            return true;
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (Exception e) {
            // A failed data source or prepare goes down the same path as a playback error, with
            // what set to 1.
            onPlayError(1, 0);
        }
        handler.removeCallbacks(progressTick);
        // Restarts the tick for the new player. Before it is prepared, the tick only reposts
        // itself.
        handler.post(progressTick);
    }

    private void release() {
        if (mp != null) mp.release();
        mp = null;
        prepared = false;
        autoPaused = false;
        loading.setVisibility(View.GONE);
        handler.removeCallbacks(progressTick);
        updatePlayIcon();
    }

    private void onCompletion() {
        updatePlayIcon();
        // Reached at the end of playback and when an image ad's countdown runs out. A trial goes
        // to the gate instead of the replay button and completeListener.
        if (shikan) {
            endShikan();
            return;
        }
        if (!isAd) resetTv.setVisibility(View.VISIBLE);
        if (completeListener != null) completeListener.run();
    }

    private void onPlayError(int what, int extra) {
        prepared = false;
        handler.removeCallbacks(progressTick);
        loading.setVisibility(View.GONE);
        // Ads never show the replay button.
        if (!isAd) resetTv.setVisibility(View.VISIBLE);
        if (errorListener != null) errorListener.onError(what, extra);
    }

    private void endShikan() {
        shikan = false;
        if (isPlaying()) mp.pause();
        updatePlayIcon();
        showGate("试看结束，开通VIP观看完整版");
        if (adsShikanCompelete != null) adsShikanCompelete.onShikanComepelete();
    }

    private void showGate(String text) {
        gateTv.setText(text);
        // The login button shows only to a viewer who is not logged in.
        loginTv.setVisibility(StorageHelper.isLogin() ? View.GONE : View.VISIBLE);
        gate.setVisibility(View.VISIBLE);
    }

    private void clearOverlays() {
        handler.removeCallbacks(adTick);
        ads.setVisibility(View.GONE);
        adsIm.setVisibility(View.GONE);
        gate.setVisibility(View.GONE);
        resetTv.setVisibility(View.GONE);
        panel.setVisibility(View.GONE);
    }

    private void togglePlay() {
        if (isPlaying()) {
            mp.pause();
        } else if (prepared) {
            mp.start();
        } else if (mp == null && url != null && !isAd && gate.getVisibility() != View.VISIBLE) {
            play(url);
        }
        autoPaused = false;
        updatePlayIcon();
        showControls();
    }

    private void showControls() {
        // Ads never show the bars.
        if (isAd) return;
        top.setVisibility(View.VISIBLE);
        bottom.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideControls);
        handler.postDelayed(hideControls, 4000);
    }

    private void updatePlayIcon() {
        playIm.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void updateMenus() {
        qingxiduTv.setVisibility(!hideSomeMenu && qingxiduListener != null ? View.VISIBLE : View.GONE);
        // The episode button needs landscape and a non-empty list.
        xuanjiTv.setVisibility(!hideSomeMenu && isLand() && !xuanji.isEmpty() ? View.VISIBLE : View.GONE);
        moreTv.setVisibility(!hideSomeMenu && settingListener != null ? View.VISIBLE : View.GONE);
        nextIm.setVisibility(!hideSomeMenu && nextListener != null ? View.VISIBLE : View.GONE);
    }

    private void showPanel(View... items) {
        panel.removeAllViews();
        for (View item : items) panel.addView(item);
        panel.setVisibility(View.VISIBLE);
        // The bars stay up while a menu is open.
        handler.removeCallbacks(hideControls);
    }

    private View[] qingxiduItems() {
        View[] items = new View[QINGXIDU.length];
        for (int i = 0; i < QINGXIDU.length; i++) {
            // The type is the index plus one.
            final int type = i + 1;
            TextView tv = text(null, QINGXIDU[i], v -> {
                panel.setVisibility(View.GONE);
                qingxiduTv.setText(QINGXIDU[type - 1]);
                if (qingxiduListener != null) qingxiduListener.onItemClick(type);
            });
            // Highlights the entry that matches the current label.
            if (QINGXIDU[i].contentEquals(qingxiduTv.getText())) tv.setTextColor(0xFFFFC107);
            items[i] = tv;
        }
        return items;
    }

    private View[] settingItems() {
        return new View[]{
                text(null, "收藏", v -> {
                    panel.setVisibility(View.GONE);
                    int id = 0;
                    // Uses the id of the last episode whose play urls contain the current url, or
                    // 0 if none match.
                    for (HomeDetailXuanjiEntity e : xuanji) {
                        if (url != null && e.getPlayUrl() != null && e.getPlayUrl().contains(url)) id = e.getId();
                    }
                    if (settingListener != null) settingListener.setCollect(id);
                }),
                text(null, "分享", v -> {
                    panel.setVisibility(View.GONE);
                    if (settingListener != null) settingListener.setShare();
                }),
                text(null, "下载", v -> {
                    panel.setVisibility(View.GONE);
                    if (settingListener != null) settingListener.setDown();
                })};
    }

    private void fitSurface() {
        int w = root.getWidth(), h = root.getHeight();
        if (videoW == 0 || videoH == 0 || w == 0 || h == 0) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) surface.getLayoutParams();
        // Fits the video inside root and keeps its aspect ratio. When root is wider than the
        // video, the height fills and the width shrinks: root 1920x1080 with a 640x480 video gives
        // 1440x1080.
        if (w * videoH > h * videoW) {
            lp.width = h * videoW / videoH;
            lp.height = h;
        } else {
            lp.width = w;
            lp.height = w * videoH / videoW;
        }
        surface.setLayoutParams(lp);
    }

    private boolean isLand() {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private LinearLayout bar(int gravity) {
        LinearLayout bar = new LinearLayout(activity);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x66000000);
        // Bars are 44dp tall and start hidden.
        root.addView(bar, new FrameLayout.LayoutParams(-1, dp(44), gravity));
        bar.setVisibility(View.GONE);
        return bar;
    }

    private LinearLayout overlay(int orientation) {
        LinearLayout lay = new LinearLayout(activity);
        lay.setOrientation(orientation);
        lay.setGravity(Gravity.CENTER);
        lay.setBackgroundColor(0xCC000000);
        // Clickable so taps on the overlay do not reach root's handler that toggles the bars.
        lay.setClickable(true);
        root.addView(lay, new FrameLayout.LayoutParams(-1, -1));
        lay.setVisibility(View.GONE);
        return lay;
    }

    private TextView text(ViewGroup parent, String text, View.OnClickListener click) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(10), dp(8), dp(10), dp(8));
        if (click != null) tv.setOnClickListener(click);
        // A null parent returns a detached view, which showPanel later adds for menu items.
        if (parent != null) parent.addView(tv);
        return tv;
    }

    private ImageView image(ViewGroup parent, int res, View.OnClickListener click) {
        ImageView im = new ImageView(activity);
        im.setImageResource(res);
        im.setOnClickListener(click);
        parent.addView(im, new LinearLayout.LayoutParams(dp(40), dp(40)));
        return im;
    }

    private int dp(int dp) {
        return DpUtils.dp2px(activity, dp);
    }

    private static String time(long ms) {
        long s = ms / 1000;
        // Adds hours only past an hour: 3725000 ms gives 1:02:05, and 65000 ms gives 01:05.
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) : String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }

    public void setNextListener(NextListener nextListener) {
        this.nextListener = nextListener;
        // Button visibility depends on this listener being non-null, so the menus are refreshed.
        updateMenus();
    }

    public void setSettingListener(SettingListener settingListener) {
        this.settingListener = settingListener;
        updateMenus();
    }

    public void setQingxiduListener(QingxiduListener qingxiduListener) {
        this.qingxiduListener = qingxiduListener;
        updateMenus();
    }

    public void setAdsDetailListener(AdsDetailListener adsDetailListener) {
        this.adsDetailListener = adsDetailListener;
    }

    public void setVipListener(VipListener vipListener) {
        this.vipListener = vipListener;
    }

    public void setResetListener(ResetListener resetListener) {
        this.resetListener = resetListener;
    }

    public void setAdsShikanCompelete(AdsShikanCompelete adsShikanCompelete) {
        this.adsShikanCompelete = adsShikanCompelete;
    }

    public interface OnInfoListener {
        void onInfo(int what, int extra);
    }

    public interface OnErrorListener {
        void onError(int what, int extra);
    }

    public interface NextListener {
        void onNextClick();
    }

    public interface SettingListener {
        void setCollect(int keyid);

        void setShare();

        void setDown();
    }

    public interface QingxiduListener {
        void onItemClick(int currentType);
    }

    public interface AdsDetailListener {
        void onAdsDetailClick(String url);

        void bencomeAds();

        void closeAds();
    }

    public interface VipListener {
        void buyVip();

        void toLogin();
    }

    public interface ResetListener {
        void onItemClick();
    }

    public interface AdsShikanCompelete {
        void onShikanComepelete();
    }
}
