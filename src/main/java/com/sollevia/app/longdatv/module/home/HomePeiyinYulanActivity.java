/*
 * Shows a preview of one dubbing source clip, identified by a voice id taken from the launching
 * Intent. initData asks the presenter for that clip's ranking list and its detail. When the detail
 * arrives, setSucaiDetail fills the header and role row, starts the embedded IjkPlayer, and caches
 * the download url, subtitle text, cover url and title for later steps. The record button checks
 * login and permissions, then hands those cached values to the recording screen. The share icon
 * routes a dialog choice to one of four QQ or WeChat share builders, and lifecycle callbacks are
 * forwarded to the player.
 */
package com.sollevia.app.longdatv.module.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.luck.picture.lib.permissions.RxPermissions;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.dialog.ShareDialog;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.PeiyinRankRes;
import com.sollevia.app.longdatv.http.res.SucaiDetailRes;
import com.sollevia.app.longdatv.module.home.adpter.HomePeiyinYulanAdp;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinYulanContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomePeiyinYulanPresenter;
import com.sollevia.app.longdatv.module.home.entity.HomePeiyinYulanEntity;
import com.sollevia.app.longdatv.module.login.LoginActivity;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class HomePeiyinYulanActivity extends BaseActivity<HomePeiyinYulanContract.Presenter>
        implements HomePeiyinYulanContract.View{

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.peiyin_yulan_share_im)
    ImageView mShareIm;
    @BindView(R.id.peiyin_yulan_title_tv)
    TextView mTitleTv;
    @BindView(R.id.peiyin_yulan_laiyuan_tv)
    TextView mLanyuanTv;
    @BindView(R.id.peiyin_yulan_rank_recy)
    RecyclerView mRankRecy;
    @BindView(R.id.peiyin_yulan_num_tv)
    TextView mNumTv;
    @BindView(R.id.peiyin_yulan_record_tv)
    TextView mRecordTv;
    @BindView(R.id.peiyin_yulan_role_lin)
    LinearLayout mRoleLin;


    private HomePeiyinYulanAdp mYulanAdp;
    /**
     * Page number sent with the ranking request in initData.
     */
    private int page = 1;
    private IjkPlayer player;
    /**
     * Filled from getVod_url in setSucaiDetail and handed to the recording screen by startPeiyin.
     */
    private String downurl="";
    /**
     * Voice id read from the Intent extra; -1 means the extra was absent, and that value is still
     * sent to both presenter requests.
     */
    private int voiid=-1;
    /**
     * Subtitle text from the clip detail, forwarded to the recording screen.
     */
    private String lrcstr ="";

    /**
     * Extra key shared by start(Context,int) when writing and initData when reading.
     */
    private static final String PEIYINUIDKEY="peiyinuidkey";
    /**
     * Vod path kept so the player's reset listener can start the same clip again.
     */
    private String pathurl="";
    /**
     * Clip name, reused as the summary or description in the QQ, QQ zone and WeChat timeline
     * shares.
     */
    private String title ="";
    /**
     * Cover url, passed to the recording screen and used as the single QQ zone image.
     */
    private String iconurl ="";

    //qq分享
    Tencent mTencent;

    /**
     * Reassigned with a new Bundle on each shareToQZone call.
     */
    private Bundle params;
    //微信分享
    /**
     * 用于设置发送到朋友圈还是发送给好友，具体值可以为SendMessageToWX.Req.WXSceneTimeline或
     * SendMessageToWX.Req.WXSceneSession
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;


    /**
     * Launches without the voice id extra, so initData reads -1.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HomePeiyinYulanActivity.class));
    }

    public static void start(Context context,int voiceid) {
        Intent intent =new Intent(context,HomePeiyinYulanActivity.class);
        intent.putExtra(PEIYINUIDKEY,voiceid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is showing, so playback is not interrupted by
        // screen timeout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_peiyin_yulan_layout;
    }

    @Override
    public void initView() {
        // The Tencent instance is needed by shareToQQ, shareToQzone and onActivityResult.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mYulanAdp = new HomePeiyinYulanAdp(this);
        mRankRecy.setLayoutManager(new LinearLayoutManager(this));
        mRankRecy.setAdapter(mYulanAdp);
        // initEvent and setSucaiDetail both call methods on player, so it has to exist before they
        // run.
        initPlayer();
    }

    @Override
    public void initData() {
        if (getIntent()!=null){
            voiid = getIntent().getIntExtra(PEIYINUIDKEY,-1);
            mPresenter.getRankData(voiid,page);
            mPresenter.getSucaiDetail(voiid);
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

        mRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guests are sent to the login screen; the record tap itself is not retried after
                // login.
                if (StorageHelper.isLogin()){
                    startPeiyin();
                }else {
                    LoginActivity.start(HomePeiyinYulanActivity.this);
                }
            }
        });

        player.setResetListener(new IjkPlayer.ResetListener() {
            @Override
            public void onItemClick() {
                // Replays whatever path setSucaiDetail last cached.
                player.play(pathurl);
            }
        });

        mShareIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });

    }

    @Override
    public HomePeiyinYulanContract.Presenter createPresenter() {
        return new HomePeiyinYulanPresenter(this);
    }

    @Override
    public void setRankDataResults(List<HomePeiyinYulanEntity> results) {
        // Hands the whole result list to the adapter.
        mYulanAdp.setData(results);
    }

    @Override
    public void setSucaiDetail(SucaiDetailRes results) {
        // A null detail leaves every view and cached field as it was.
        if (results != null){
            lrcstr = results.getSubtitle();
            mTitleTv.setText(results.getName());
            title = results.getName();
            iconurl = results.getCover_path();
            // For example, a num of 12 shows as 配音12次.
            mNumTv.setText("配音"+ String.valueOf(results.getNum())+"次");
            mLanyuanTv.setText("来源："+results.getSource());
            downurl = results.getVod_url();
            Log.d("dwqdqwwq",":::"+downurl);
            pathurl = results.getVod_path();
            // Playback starts as soon as the detail arrives, with no user action.
            player.play(results.getVod_path());
            // The role row is built only when the list is non-null; an empty list adds the label
            // with no role views after it.
            if (results.getRole() != null){
                TextView roleLabel = new TextView(this);
                roleLabel.setTextColor(getResources().getColor(R.color.text_normal_gary));
                roleLabel.setText("角色:");
                roleLabel.setGravity(Gravity.RIGHT);
                LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The label gets weight 1 while the role views get none, so any spare space in
                // mRoleLin goes to the label.
                labelParams.weight=1f;
                mRoleLin.addView(roleLabel,labelParams);
                for (int i = 0; i < results.getRole().size(); i++) {
                    LinearLayout.LayoutParams roleParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // LayoutParams margins are in pixels, so this gap does not scale with screen
                    // density.
                    roleParams.leftMargin=16;
                    TextView itemRole = new TextView(this);
                    itemRole.setTextColor(getResources().getColor(R.color.text_normal_gary));
                    itemRole.setText(results.getRole().get(i).getName());
                    // A sex value of 1 shows the boy icon; every other value, 0 included, shows
                    // the girl icon.
                    if (results.getRole().get(i).getSex() == 1){
                        itemRole.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_boy),null,null,null);
                    }else {
                        itemRole.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_girl),null,null,null);
                    }
                    mRoleLin.addView(itemRole,roleParams);
                }

            }

        }
    }

    @Override
    public void setRankListResults(List<PeiyinRankRes> results) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached before the player is released.
        mPresenter.detch();
        if (player != null) {
            player.stop();
            player.onDestroy();
            // Clearing the field makes the null checks in onPause, onBackPressed and
            // onConfigurationChanged skip the released player.
            player = null;
        }
    }

    @Override
    public void setPresenter(HomePeiyinYulanContract.Presenter presenter) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) player.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled the press, the activity stays open.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only for changes the activity declares it handles itself; each one is
        // passed on to the player.
        if (player != null) player.onConfigurationChanged(newConfig);
    }

    private void initPlayer() {
        player = new IjkPlayer(this,true);
        player.setTitle("素材");
        player.onComplete(new Runnable() {
            @Override
            public void run() {
            }
        }).
                onInfo(new IjkPlayer.OnInfoListener() {
                    @Override
                    public void onInfo(int what, int extra) {
                    }
                }).onError(new IjkPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                // Of the three callbacks, only the error one does anything: it shows a short toast
                // using the application context.
                Toast.makeText(getApplicationContext(),"播放出现问题",Toast.LENGTH_SHORT).show();
            }

        });
    }


    @SuppressLint("CheckResult")
    private void startPeiyin(){
        // RxPermissions emits one Boolean for the combined request, true only when both
        // permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            // Passes the values cached by setSucaiDetail; if the detail has not
                            // arrived, the initial empty strings and -1 go instead.
                            HomeMiddlePeiYinActivity.start(HomePeiyinYulanActivity.this,downurl,lrcstr,voiid,iconurl);
                        }else {
                            Toast.makeText(HomePeiyinYulanActivity.this, "请允许相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 分享弹出框
     */
    private void showShare() {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 1 to 4 map to WeChat friend, QQ, WeChat timeline and QQ zone; any
                // other position does nothing.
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

    private void onClickShare() {
        Bundle params = new Bundle();
        // A default-type QQ share carries a title, a summary taken from the clip name, and a
        // target url that opens on click.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE,"示例TV");
        //分享的消息摘要
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY,title);
        //这条分享消息被好友点击后的跳转URL
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,"http://download.example/index/index/download");
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME,"示例TV");

        // The outcome is reported to BaseUiListener, which depends on onActivityResult passing
        // results back to mTencent.
        mTencent.shareToQQ(HomePeiyinYulanActivity.this, params, new BaseUiListener());
    }

    private void shareWx() {
        //初始化一个WXWebpageObject对象
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = "http://download.example/index/index/download";
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxWebpageObject;
        msg.description = "示例分享";
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction =String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = mTargetScene;
        //调用api接口，发送数据到微信
        App.mWxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // With type "Req" at time 1000, this returns "Req1000"; with a null type, it returns
        // "1000".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * 分享到QQ空间
     */
    private void shareToQZone() {
        params = new Bundle();
        params.putInt("req_type", 6);
        params.putString("title", "示例TV ");
        params.putString("summary", title);
        params.putString("targetUrl", "http://download.example/index/index/download");

        ArrayList<String> imageUrls = new ArrayList<String>();
        // The list holds exactly one entry, the cached cover url.
        imageUrls.add(iconurl);
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(HomePeiyinYulanActivity.this, params, new BaseUiListener());
    }




    /**
     * Receives the results of both QQ share calls; only errors reach the user, as a toast with
     * code, message and detail.
     */
    class BaseUiListener implements IUiListener {
        protected void doComplete(Object values) {

        }

        @Override
        public void onComplete(Object o) {
        }

        @Override
        public void onError(UiError uiError) {
            showToast("onError code:" + uiError.errorCode + ", msg:" + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            // Forwarding the result lets the Tencent SDK deliver share outcomes to the
            // BaseUiListener passed with the request.
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void shareWexinFre(){
        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://download.example/index/index/download";
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "示例TV";
        msg.description = title;

        // The thumbnail comes from the bundled logo8 drawable rather than the clip cover.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo8);
        // needRecycle is true because the bitmap is not used after being encoded.
        msg.thumbData = bmpToByteArray(thumb, true);
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("Req");
        req.message = msg;
        //表示发送给朋友圈  WXSceneTimeline;  表示发送给朋友  WXSceneSession
        req.scene =SendMessageToWX.Req.WXSceneTimeline;
        //调用api接口，发送数据到微信
        App.mWxApi.sendReq(req);
    }

    /**
     * 将Bitmap 转换成byte[]
     *
     * @param needRecycle 是否需要回收，true需要
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens only after compress has read the pixels; the bitmap cannot be
            // drawn afterwards.
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect on the bytes already copied into
            // result.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
