/*
 * Plays a single short video in an IjkPlayer and offers sharing to QQ, Qzone, WeChat chat and
 * WeChat Moments. start packs title, address, visit count, type, id and cover URL into extras.
 * initView creates the QQ client and the player. initData then reads the extras, starts playback
 * and sets the title. Lifecycle callbacks and back presses are forwarded to the player, and an
 * orientation change hides the top bar in landscape. The share button opens ShareDialog, whose
 * item position picks one of four share methods, and each of them builds the same share page
 * address from the video id.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.dialog.ShareDialog;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class HomeLiveShortPlayActivity extends BaseActivity {

    /**
     * Created in initPlayer during initView and nulled in onDestroy. Every lifecycle forwarder
     * checks it for null first.
     */
    private IjkPlayer player;

    @BindView(R.id.live_share_im)
    ImageView mShareIm;


    private static final String LIVETITLEKEY = "livetitlekey";
    private static final String LIVEURLKEY = "liveurlkey";
    private static final String LIVEVISITKEY = "livevisitkey";

    @BindView(R.id.top)
    LinearLayout mMenLin;

    Tencent mTencent;

    private String title;//名称

    /**
     * Cover image URL taken from the extras. It is the only image in the Qzone share.
     */
    private String iconurl = "";
    /**
     * Video id from the extras, or -1 when the extra is absent. It becomes the vid parameter of
     * every share link.
     */
    private int id = -1;

    /**
     * Never reassigned, so shareWx always sends to scene 0.
     */
    private int mTargetScene = 0;//0为分享好友

    /**
     * Only shareToQZone fills this, and each Qzone share replaces it with a fresh Bundle.
     */
    private Bundle params;

    /**
     * Title, URL and visit count use the class key constants. id, type and iconurl use literal
     * keys, which initData reads back the same way.
     */
    public static void start(Context context, String livetitle, String liveurl, int livevisit, int type, int id, String iconurl) {
        Intent intent = new Intent(context, HomeLiveShortPlayActivity.class);
        intent.putExtra(LIVETITLEKEY, livetitle);
        intent.putExtra(LIVEURLKEY, liveurl);
        intent.putExtra(LIVEVISITKEY, livevisit);
        intent.putExtra("id",id);
        intent.putExtra("type", type);
        intent.putExtra("iconurl", iconurl);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_short_base_layout;
    }

    @Override
    public void initView() {
        // The QQ client is created before the player. onClickShare and shareToQZone use it, and
        // onActivityResult hands results back to it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        initPlayer();
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // id falls back to -1 when the extra is missing. iconurl becomes null in that case,
            // replacing its empty-string default.
            id = getIntent().getIntExtra("id",-1);
            title = getIntent().getStringExtra(LIVETITLEKEY);
            iconurl = getIntent().getStringExtra("iconurl");
            String urlpath = getIntent().getStringExtra(LIVEURLKEY);
            // A null or empty address skips play and leaves the player idle. A null or empty title
            // likewise leaves the player's title unchanged.
            if (!TextUtils.isEmpty(urlpath)) {
                player.play(urlpath);//播放地址
            }
            if (!TextUtils.isEmpty(title)) {
                player.setTitle(title);
            }
        }
    }

    @Override
    public void initEvent() {
        mShareIm.setOnClickListener(v -> showShare());

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The top bar is visible only in portrait, and any other orientation hides it. The player
        // then receives the new configuration as well.
        if (player != null) {
            //竖屏
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                mMenLin.setVisibility(View.VISIBLE);

            } else {
                //横屏
                mMenLin.setVisibility(View.GONE);
            }
            player.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The base teardown runs first here. Only after it is the player stopped, destroyed and
        // nulled.
        super.onDestroy();
        if (player != null) {
            player.stop();
            player.onDestroy();
            player = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) player.onResume();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first. The activity's own back handling runs only when there is
        // no player or the player's onBackPressed returns false.
        if (player == null || !player.onBackPressed()) {
            super.onBackPressed();
        }
    }


    private void initPlayer() {
        player = new IjkPlayer(this);//新建实例
        // The callbacks are chained onto the new player. Only the error callback does anything,
        // which is to show a short toast.
        player.setHideSomeMenu(true);
        player.onComplete(new Runnable() {
                    @Override
                    public void run() {
                        //播放完成
                    }
                }).onInfo(new IjkPlayer.OnInfoListener() {
                    @Override
                    public void onInfo(int what, int extra) {
                        switch (what) {
                            default:
                                break;
                        }
                    }
                })
                .onError(new IjkPlayer.OnErrorListener() {
                    @Override
                    public void onError(int what, int extra) {
                        // The toast text is fixed and does not include what or extra.
                        Toast.makeText(getApplicationContext(), "非常抱歉，视频播放出现问题", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void showShare() {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onItemClick(int position) {

                // Positions 1 to 4 map to WeChat chat, QQ, WeChat Moments and Qzone. Any other
                // position does nothing.
                if (position == 1) {
                    shareWx();
                } else if (position == 2) {
                    onClickShare();
                } else if (position == 3) {
                    shareWexinFre();
                } else if (position == 4) {
                    shareToQZone();
                }
            }
        });
        shareDialog.show(getSupportFragmentManager(), "share");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding the result lets the QQ SDK deliver share outcomes to the BaseUiListener
        // passed with the share call.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void onClickShare() {

        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "星河视频");

        // The summary is the video title read in initData, so it is null if no title extra was
        // given.
        params.putString("summary", title);
        // The link has a fixed type=1 and the video id as vid. For example, id 42 makes it end in
        // "?type=1&vid=42".
        params.putString("targetUrl", "http://test.video-share.example/index?type=" + String.valueOf(1) + "&vid=" +String.valueOf(id) );

        params.putString("appName", "星河视频");
        mTencent.shareToQQ(HomeLiveShortPlayActivity.this, params, new BaseUiListener());

    }


    private String buildTransaction(final String type) {
        // Appends the current time in milliseconds to type. With "Req" at a clock of 12345 ms this
        // gives "Req12345", and a null type gives "12345" alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Receives QQ and Qzone share results. Only errors are acted on, by toasting the error code,
     * message and detail.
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
     * Sends WeChat a link card with a fixed description and no title or thumbnail, to the scene
     * held in mTargetScene. The transaction id is the bare current time.
     */
    private void shareWx() {
        String url = "http://test.video-share.example/index?type=" + String.valueOf(1) + "&vid=" +String.valueOf(id) ;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage wxmsg = new WXMediaMessage(webpage);
        wxmsg.description = "星河视频分享";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxmsg;
        req.scene = mTargetScene;
        // App.mWxApi must already be set up by the application before any share reaches this line.
        App.mWxApi.sendReq(req);
    }

    //分享到QQ空间
    private void shareToQZone() {
        params = new Bundle();
        // Same link format as the other shares, so the vid is the id read in initData.
        String shareURL = "http://test.video-share.example/index?type=" + String.valueOf(1) + "&vid=" +String.valueOf(id) ;
        //分享类型
        params.putInt("req_type", 6);
        params.putString("title", "星河视频 ");
        //摘要
        params.putString("summary", title);
        //内容地址
        params.putString("targetUrl", shareURL);
        //网络图片地址
        ArrayList<String> imageUrls = new ArrayList<>();
        // The image list holds exactly one entry, the cover URL from the extras.
        imageUrls.add(iconurl);
        params.putStringArrayList("imageUrl", imageUrls);

        mTencent.shareToQzone(HomeLiveShortPlayActivity.this, params, new BaseUiListener());
    }

    //分享到微信朋友圈
    private void shareWexinFre() {
        String url = "http://test.video-share.example/index?type=" + String.valueOf(1) + "&vid=" +String.valueOf(id) ;
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "星河视频";
        msg.description = title;
        // The logo is decoded at its resource size. It is then passed to bmpToByteArray with
        // recycling on, so this bitmap cannot be used after the next line.
        Bitmap scaledThumb = BitmapFactory.decodeResource(getResources(),R.drawable.logo8);
        msg.thumbData = bmpToByteArray(scaledThumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "Req" plus the current time, whereas shareWx uses the time alone.
        req.transaction = buildTransaction("Req");
        req.message = msg;
        // The Moments scene is fixed here and does not depend on mTargetScene.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        App.mWxApi.sendReq(req);
    }

    /**
     * Compresses the bitmap to PNG in memory and returns the bytes. PNG is lossless, so the
     * quality value 100 has no effect. When needRecycle is true the bitmap is recycled right after
     * compressing, so callers must not use it afterward. A failing close is only printed, because
     * closing a ByteArrayOutputStream has no effect on the bytes already taken.
     */
    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
