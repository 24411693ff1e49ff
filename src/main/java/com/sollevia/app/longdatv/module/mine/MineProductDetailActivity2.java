/*
 * Plays one video in an IjkPlayer and lets the user collect it or share it to WeChat chat, WeChat
 * Moments, QQ or QZone. start() packs the video's URL, title, id, collect state, icon URL and view
 * count into an Intent, and initData() reads them back. initData() then plays the URL or asks the
 * presenter for one, reports a view and fills the header. The presenter answers through
 * setPlayUrl() and setCollectResults(). The player is created in initView() and must exist before
 * initData() runs; the lifecycle callbacks pass pause, resume, back, rotation and destroy on to
 * it.
 */
package com.sollevia.app.longdatv.module.mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.dialog.ShareDialog;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.mine.contract.MineProductDetailContract2;
import com.sollevia.app.longdatv.module.mine.contract.impl.MineProductDetailPresenter2;
import com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MineProductDetailActivity2 extends BaseActivity<MineProductDetailContract2.Presenter> implements MineProductDetailContract2.View {
    private IjkPlayer player;
    private String title = "";
    private String playurl = "";
    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.item_hot_content_video_title)
    TextView mTitleTv;
    @BindView(R.id.item_hot_content_pinglun_num_tv)
    TextView mScanTv;
    @BindView(R.id.item_hot_content_collect_im)
    ImageView mCollectIm;
    @BindView(R.id.item_hot_content_share_im)
    ImageView mShareIm;
    /**
     * Video id sent to the presenter and added to every share link; it stays -1 when the Intent
     * carries no id.
     */
    private int voidid = -1;
    /**
     * Collect state: 1 means collected and shows the filled icon, and any other value shows the
     * empty one. setCollectResults() flips it between 1 and 0.
     */
    private int type = 1;
    @BindView(R.id.vip_top_menu_rel)
    LinearLayout mMenLin;
    /**
     * Extra keys used by both start() and initData(). The "type" and "iconurl" keys are written as
     * literals in both places and must stay equal.
     */
    private final static String URLKEY = "urlkey";
    private final static String TITLEKEY = "titlekey";
    private final static String VOIIDKEY = "voiidkey";
    private final static String SCANNUM = "scannum";
    private String iconurl = "";
    private int scannum = 0;
    private int mTargetScene = 0;   //设置分享目标场景
    Tencent mTencent;
    /**
     * Last QZone share bundle; only shareToQZone() writes this field, while the QQ share builds a
     * local bundle.
     */
    private Bundle params;

    /**
     * Extras must use the keys that initData() reads; id, type and scannum go in as ints and are
     * read back with getIntExtra.
     */
    public static void start(Context context, String url, String title, int id, int type, String iconurl, int scannum) {
        Intent intent = new Intent(context, MineProductDetailActivity2.class);
        intent.putExtra(URLKEY, url);
        intent.putExtra(TITLEKEY, title);
        intent.putExtra(VOIIDKEY, id);
        intent.putExtra("type", type);
        intent.putExtra("iconurl", iconurl);
        intent.putExtra(SCANNUM, scannum);
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(MineProductDetailContract2.Presenter presenter) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail_layout2;
    }

    @Override
    public void initView() {
        // The Tencent instance must exist before any QQ share, and before onActivityResult()
        // forwards a result to it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        initPlayer();
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            iconurl = getIntent().getStringExtra("iconurl");
            title = getIntent().getStringExtra(TITLEKEY);
            playurl = getIntent().getStringExtra(URLKEY);
            voidid = getIntent().getIntExtra(VOIIDKEY, -1);
            player.setTitle(title);
            type = getIntent().getIntExtra("type", -1);
            scannum = getIntent().getIntExtra(SCANNUM, 0);
            // When the Intent has a URL, playback starts at once. When the URL is empty, the
            // presenter fetches it by id and answers in setPlayUrl().
            if (player != null) {
                if (!TextUtils.isEmpty(playurl)) {
                    player.play(playurl);
                } else {
                    mPresenter.getPlayUrl(voidid);
                }
            }
            // A view is reported on every open, even when voidid is the default -1.
            mPresenter.addScan(voidid);
            mTitleTv.setText(title);
            // scannum is widened to double for getNum(); for example 2500 shows as 2.5K.
            mScanTv.setText(getNum(scannum));
            // A missing type extra reads as -1, so the empty collect icon is shown.
            if (type == 1) {
                mCollectIm.setImageResource(R.drawable.icon_detail_collected);
            } else {
                mCollectIm.setImageResource(R.drawable.icon_detail_collect);
            }
        }
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The icon is not changed here; it only flips when the presenter calls
        // setCollectResults().
        mCollectIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.addCollect(voidid);    //添加收藏
            }
        });
        mShareIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showShare();
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake while this window is shown, not only during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached before the player is released. The field is then set to null,
        // so later callbacks skip the player through their null checks.
        mPresenter.detch();
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.onDestroy();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (player != null) {
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (player != null) {
            player.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; when it reports that it handled it, the activity
        // stays open.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public MineProductDetailContract2.Presenter createPresenter() {
        return new MineProductDetailPresenter2(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (player != null) {
            // The top menu is hidden in both orientations; the player then adjusts its own layout
            // to the new configuration.
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {// 竖屏
                mMenLin.setVisibility(View.GONE);
            } else {// 横屏
                mMenLin.setVisibility(View.GONE);
            }
            player.onConfigurationChanged(newConfig);
        }
    }

    private void initPlayer() {
        // Hides part of the player's menu and starts with an empty title until initData() sets the
        // real one.
        player = new IjkPlayer(this);
        player.setHideSomeMenu(true);
        player.setTitle("");
        // The completion and info listeners do nothing; only a player error has an effect, a short
        // toast.
        player.onComplete(new Runnable() {
            @Override
            public void run() {
            }
        }).onInfo(new IjkPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                    default:
                        return;
                }
            }
        }).onError(new IjkPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(getApplicationContext(), "播放遇到问题", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showShare() {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onItemClick(int pos) {
                // Dialog positions 1 to 4 map to WeChat chat, QQ, WeChat Moments and QZone, and
                // any other position does nothing. Each branch also shows a toast that names the
                // target.
                if (pos == 1) {
                    shareWx();
                    showToast("微信");
                } else if (pos == 2) {
                    onClickShare();
                    showToast("QQ");
                } else if (pos == 3) {
                    shareWexinFre();
                    showToast("朋友圈");
                } else if (pos == 4) {
                    shareToQZone();
                    showToast("QQ空间");
                }
            }
        });
        shareDialog.show(getSupportFragmentManager(), "share");
    }

    /**
     * QQ share with a fixed title and app name, the video title as summary, and a link ending in
     * the video id. The result reaches BaseUiListener only after onActivityResult() forwards it.
     */
    private void onClickShare() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "隆达TV");
        params.putString("summary", title);
        params.putString("targetUrl", "http://test.share.example/index?type=1&vid=" + voidid);
        params.putString("appName", "隆达TV");
        mTencent.shareToQQ(this, params, new BaseUiListener());
    }

    /**
     * Sends a web-page message that has only a description and the video link. It uses
     * mTargetScene, which stays 0 because nothing in this class assigns it.
     */
    private void shareWx() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://test.share.example/index?type=1&vid=" + voidid;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.description = "隆达分享";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, as text.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = mTargetScene;
        App.mWxApi.sendReq(req);
    }

    /**
     * Passes every activity result to the Tencent SDK; this is how QQ and QZone shares deliver
     * their outcome to BaseUiListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Callback for QQ and QZone shares. Success and cancel are ignored, and an error shows the
     * SDK's code, message and detail in a toast.
     */
    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
        }

        protected void doComplete(Object values) {
        }

        @Override
        public void onError(UiError e) {
            showToast("onError code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Transaction id made of a prefix followed by the current milliseconds; a null prefix gives
     * the number alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享到qq空间
     */
    private void shareToQZone() {
        // QZone share. Its single image URL is the icon passed in the Intent, wrapped in a list
        // because the key takes a string list.
        params = new Bundle();
        params.putInt("req_type", 6);
        params.putString("title", "隆达TV ");
        params.putString("summary", title);
        params.putString("targetUrl", "http://test.share.example/index?type=1&vid=" + voidid);
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(iconurl);
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(this, params, new BaseUiListener());
    }

    /**
     * 将微信分享到朋友圈
     */
    private void shareWexinFre() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://test.share.example/index?type=1&vid=" + voidid;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "隆达TV";
        msg.description = title;
        // The Moments thumbnail is the bundled logo8 drawable, not the video icon. It is decoded,
        // turned into PNG bytes, and recycled inside bmpToByteArray.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo8);
        msg.thumbData = bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("Req");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        App.mWxApi.sendReq(req);
    }

    /**
     * Compresses the bitmap to PNG in memory and returns the bytes; quality 100 has no effect on
     * lossless PNG. The bitmap is recycled only after compress has written all its bytes to the
     * stream.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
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

    /**
     * Presenter callback after a collect request; it flips type and swaps the icon. For example, 1
     * becomes 0 with the empty icon, while 0 or -1 becomes 1 with the filled icon.
     */
    @Override
    public void setCollectResults() {
        if (type == 1) {
            type = 0;
            mCollectIm.setImageResource(R.drawable.icon_detail_collect);
        } else {
            type = 1;
            mCollectIm.setImageResource(R.drawable.icon_detail_collected);
        }
    }

    /**
     * Presenter callback with the fetched URL; an empty URL or an already released player leaves
     * playback untouched.
     */
    @Override
    public void setPlayUrl(String url) {
        if (player != null && !TextUtils.isEmpty(url))
            player.play(url);
    }

    /**
     * Builds a short count label. Values above 1000 up to 10000 are divided by 1000 with suffix K,
     * values above 10000 are divided by 10000 with suffix W, and anything else shows as a whole
     * number. For example, 1000 gives "1000", 2500 gives "2.5K", 10000 gives "10.0K" and 15000
     * gives "1.5W".
     */
    private String getNum(double num) {
        DecimalFormat format = new DecimalFormat("#.0");
        String.valueOf(num);
        if (num > 1000 && num <= 10000) {
            return format.format(num / 1000) + "K";
        } else if (num > 10000) {
            return format.format(num / 10000) + "W";
        } else {
            return String.valueOf((int) num);
        }
    }
}
