/*
 * Plays a single video whose URL, title, id, type and icon arrive as launch extras, and lets the
 * user delete it through the presenter or share a link to it to WeChat or QQ. initView creates the
 * QQ SDK instance, fills the user's avatar and nickname from stored account info and builds the
 * player. initData then reads the extras, adjusts the header for type 3 and starts playback, so it
 * needs the player from initView. Lifecycle events and the back key are passed on to the player.
 * Each share target builds a link from the video id, and QQ results come back through
 * onActivityResult.
 */
package com.sollevia.app.longdatv.module.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.dialog.ShareDialog;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.UserInfoRes;
import com.sollevia.app.longdatv.module.mine.contract.MineProductDetailContract;
import com.sollevia.app.longdatv.module.mine.contract.impl.MineProductDetailPresenter;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class MineProductDetailActivity extends BaseActivity<MineProductDetailContract.Presenter> implements MineProductDetailContract.View {

    @BindView(R.id.delete_im)
    ImageView mDeleteIm;
    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.icon_im)
    ImageView mIconIm;
    @BindView(R.id.tv_name)
    TextView mNameTv;
    @BindView(R.id.share_im)
    ImageView mShareIm;
    /**
     * Extra keys shared by start and initData; type and icon URL use literal keys instead, which
     * both methods spell the same.
     */
    private static final String URLKEY = "urlkey";
    private static final String TITLEKEY = "titlekey";
    private static final String VOIIDKEY = "voiidkey";
    private static final String SCANNUM = "scannum";
    private IjkPlayer player;
    private String title = "";
    private String playurl = "";
    /**
     * Id of the video, -1 when the extra is missing; used in delete requests and every share link.
     */
    private int voidid = -1;
    /**
     * Overwritten in initData with the launch extra, or -1 when that extra is absent, and sent
     * with delete requests.
     */
    private int type=1;
    private String iconurl="";
    public static void start(Context context, String url, String title, int voiidID,int type,String iconurl) {
        Intent intent = new Intent(context, MineProductDetailActivity.class);
        intent.putExtra(URLKEY, url);
        intent.putExtra(TITLEKEY, title);
        intent.putExtra(VOIIDKEY, voiidID);
        intent.putExtra("type",type);
        intent.putExtra("iconurl",iconurl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the display on while this screen is shown, so playback is not cut off by the
        // screen timing out.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail_layout;
    }

    @Override
    public void initView() {
        // This QQ SDK instance is used by both QQ share methods and by onActivityResult, which
        // checks it for null.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
        // A null result, for example with no stored account, leaves the avatar and name as the
        // layout sets them.
        UserInfoRes userInfo = ParseUtil.parseObject(StorageHelper.getAccountInfo(), UserInfoRes.class);
        if(userInfo!=null){
            Glide.with(this).load(userInfo.getUser_thumb()).into(mIconIm);
            mNameTv.setText(userInfo.getNickname());
        }
        // Must come before initData, which calls player.setTitle without a null check.
        initPlayer();
    }

    @Override
    public void initData() {
       if(getIntent()!=null){
           iconurl = getIntent().getStringExtra("iconurl");
           title=getIntent().getStringExtra(TITLEKEY);
           playurl=getIntent().getStringExtra(URLKEY);
           voidid=getIntent().getIntExtra(VOIIDKEY,-1);
           player.setTitle(title);
           type = getIntent().getIntExtra("type",-1);
           // Type 3 hides the delete button while keeping its space, removes the avatar, and shows
           // the share button with the video title in place of the nickname. Other types keep the
           // layout's own visibility.
           if(type==3){
               mDeleteIm.setVisibility(View.INVISIBLE);
               mIconIm.setVisibility(View.GONE);
               mShareIm.setVisibility(View.VISIBLE);
               mNameTv.setVisibility(View.VISIBLE);
               mNameTv.setText(title);
           }
           // Playback starts only with a non-empty URL; otherwise the player stays idle with just
           // its title set.
           if (player!=null&&!TextUtils.isEmpty(playurl)) {
               player.play(playurl);
           }
       }
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mShareIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
        mDeleteIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the id and type read from the launch extras.
                mPresenter.delete(voidid,type);
            }
        });
    }

    @Override
    public MineProductDetailContract.Presenter createPresenter() {
        return new MineProductDetailPresenter(this);
    }

    @Override
    public void setPresenter(MineProductDetailContract.Presenter presenter) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            // Playback is stopped before the player is released, and the field is nulled so the
            // pause, resume and back handlers skip it afterwards.
            if (player.isPlaying()) player.stop();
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
        // When the player reports that it handled the back key, the activity is not closed.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private void initPlayer() {
        player = new IjkPlayer(this, true);
        player.setTitle("");
        // Completion and info callbacks do nothing; only a playback error reaches the user, as a
        // short toast.
        player.onComplete(new Runnable() {
            @Override
            public void run() {
            }
        }).onInfo(new IjkPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                    default:
                        break;
                }
            }
        }).onError(new IjkPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(getApplicationContext(), "播放遇到问题", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setDeleteResults() {
        // Closes the screen after the toast. When this screen was opened from the product list,
        // that list's onResume refresh then reloads page 1.
        showToast(getString(R.string.delete_success));
        finish();
    }

    private void showShare() {
        ShareDialog dialog = new ShareDialog();
        dialog.setShareListener(new ShareDialog.ShareListener() {
            // Choice 1 goes through shareWx, 2 to QQ, 3 to the WeChat timeline and 4 to QZone.
            // Each shows a toast naming the target right after the request is sent, whether or not
            // the share later succeeds.
            @Override
            public void onItemClick(int type) {
                if (type == 1) {
                    shareWx();
                    showToast("微信");
                } else if (type == 2) {
                    onClickShare();
                    showToast("QQ");
                } else if (type == 3) {
                    shareWexinFre();
                    showToast("朋友圈");
                } else if (type == 4) {
                    shareToQZone();
                    showToast("QQ空间");
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "share");
    }
    Tencent mTencent;

    private void onClickShare() {
        // Builds the QQ share request: a title, the video title as summary and a link carrying the
        // video id; results arrive at BaseUiListener.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "隆达TV");
        params.putString("summary", title);
        params.putString("targetUrl", "http://share.example/index?type=1&vid="+ String.valueOf(voidid));
        params.putString("appName", "隆达TV");
        mTencent.shareToQQ(this, params, new BaseUiListener());
    }

    /**
     * Receives answers from the QQ SDK: success and cancel are ignored, and an error is shown as a
     * toast with its code, message and detail.
     */
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            doComplete(response);
        }

        protected void doComplete(Object values) {
        }

        @Override
        public void onError(UiError e) {
            showToast("onError code:" + e.errorCode + ", msg:"
                    + e.errorMessage + ", detail:" + e.errorDetail);
        }

        @Override
        public void onCancel() {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the QQ activity result to the SDK, which is how BaseUiListener gets its callbacks.
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }
    private void shareWx() {

        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = "http://share.example/index?type=1&vid="+ String.valueOf(voidid);
        WXMediaMessage webpageMessage = new WXMediaMessage();
        webpageMessage.mediaObject = webpageObject;
        webpageMessage.description ="隆达分享";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = webpageMessage;
        // mTargetScene is never changed in this class, so this always sends to scene 0, unlike
        // shareWexinFre, which names the timeline scene.
        req.scene = mTargetScene;
        // Sends through the API object held statically in App.
        App.mWxApi.sendReq(req);

    }
    /**
     * Appends the current milliseconds to the prefix, so "Req" gives "Req" followed by the time
     * digits; a null prefix gives the digits alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    private int mTargetScene =0;
    /**
     * Only shareToQZone writes it, replacing the bundle on each call.
     */
    private Bundle params;
    private void shareToQZone() {
        params = new Bundle();
        params.putInt("req_type", 6);
        params.putString("title", "隆达TV ");
        params.putString("summary", title);
        params.putString("targetUrl", "http://share.example/index?type=1&vid="+ String.valueOf(voidid));
        ArrayList<String> urLStrList = new ArrayList<>();
        // The single image is the icon URL from the launch extras, which can be null when the
        // extra was not given.
        urLStrList.add(iconurl);
        params.putStringArrayList("imageUrl", urLStrList);
        mTencent.shareToQzone(this, params, new BaseUiListener());

    }
    private void shareWexinFre() {

        WXWebpageObject webpageObject = new WXWebpageObject();

        webpageObject.webpageUrl = "http://share.example/index?type=1&vid="+ String.valueOf(voidid);
        WXMediaMessage webpageMessage = new WXMediaMessage(webpageObject);
        webpageMessage.title = "隆达TV";
        webpageMessage.description =title;
        // The app logo is the thumbnail; it is recycled inside bmpToByteArray because needRecycle
        // is true.
        Bitmap thum =BitmapFactory.decodeResource(getResources(),R.drawable.logo8);
        webpageMessage.thumbData = bmpToByteArray(thum,true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("Req");
        req.message = webpageMessage;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        App.mWxApi.sendReq(req);
    }
    /**
     * Encodes the bitmap as PNG into memory and returns the bytes. With needRecycle set, the
     * bitmap is recycled after encoding, so the caller must not draw it again. A null bitmap
     * throws on compress.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out
            // above.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
