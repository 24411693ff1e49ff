/*
 * Shows one media item with a local chat list, an emoji picker and share actions, and the intent
 * extra "type" chooses how it plays. Type 2 plays a short video through IjkPlayer and asks the
 * presenter for its details; any other type plays a live FLV stream through a TXLivePlayer bound
 * to the cloud video view. initData reads the type and players that initView sets up, so initView
 * has to run first. Emoji taps arrive as RxBus2 events and are appended to the input box.
 * Lifecycle callbacks pause, resume and release whichever player exists, and the share dialog
 * routes each choice to a QQ or WeChat request.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.dialog.ShareDialog;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.UserInfoRes;
import com.sollevia.app.longdatv.http.res.VideoShortEntityRes;
import com.sollevia.app.longdatv.module.home.adpter.HomeLiveChatAdp;
import com.sollevia.app.longdatv.module.home.contract.HomeLiveDetailContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeLiveDetailPresenter;
import com.sollevia.app.longdatv.module.home.entity.EmojiEntity;
import com.sollevia.app.longdatv.module.home.entity.HomeLiveChatEntity;
import com.sollevia.app.longdatv.module.home.fragment.BaseEmojiFragment;
import com.sollevia.app.longdatv.utils.ParseUtil;
import com.sollevia.app.longdatv.utils.RxBus2;
import com.sollevia.app.longdatv.utils.SoftKeyBoardListener;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as the View side of HomeLiveDetailContract; the presenter comes from createPresenter and is
 * reached through mPresenter.
 */
public class HomeLivebroadcastActivity extends BaseActivity<HomeLiveDetailContract.Presenter> implements HomeLiveDetailContract.View {

    /**
     * Keys for the title, stream URL and view count extras; id, type and iconurl use literal keys
     * in start and initView instead.
     */
    private static final String LIVEURLKEY = "liveurlkey";
    private static final String LIVETITLEKEY = "livetitlekey";
    private static final String LIVEVISITKEY = "livevisitkey";

    @BindView(R.id.video_view_1)
    TXCloudVideoView mvideoview;

    @BindView(R.id.live_chat_recy)
    RecyclerView mChatRecy;
    private HomeLiveChatAdp mChatAdp;

    @BindView(R.id.live_num_tv)
    TextView mNumTv;

    @BindView(R.id.live_emoji_im)
    ImageView mEmojiIm;

    @BindView(R.id.live_share_im)
    ImageView mShareIm;


    @BindView(R.id.news_detail_emoji_rel)
    RelativeLayout mEmojiRel;

    @BindView(R.id.news_detail_emoji_viewpager)
    ViewPager mViewPager;

    @BindView(R.id.news_detail_rel1)
    RelativeLayout mCircleRel1;
    @BindView(R.id.news_detail_rel2)
    RelativeLayout mCircleRel2;
    @BindView(R.id.news_detail_rel3)
    RelativeLayout mCircleRel3;
    @BindView(R.id.news_detail_rel4)
    RelativeLayout mCircleRel4;
    @BindView(R.id.news_detail_rel5)
    RelativeLayout mCircleRel5;

    @BindView(R.id.eidit)
    EditText et_send_content;

    FragmentPagerItemAdapter adapter;

    /**
     * Created only when type is not 2, and stays null otherwise; the lifecycle methods rely on
     * that null check to decide whether it needs pausing or releasing.
     */
    TXLivePlayer mLivePlayer;

    /**
     * True while the emoji panel is showing; the emoji icon, the back key and the keyboard
     * listener all flip it back to false when they hide the panel.
     */
    private boolean isShowEmoji = false;
    private boolean isLoadComment = true;

    Tencent mTencent;

    @BindView(R.id.video_full)
    ImageView mFullIm;

    private RelativeLayout ijkPlayerRel;
    /**
     * Created in initPlayer only for type 2, so it is null on the live path; onPause, onResume,
     * onBackPressed and onConfigurationChanged skip it in that case.
     */
    private  IjkPlayer player;

    @BindView(R.id.root_lin)
    LinearLayout rl_root;

    @BindView(R.id.bottom_lin)
    LinearLayout mAllBottomLin;

    /**
     * Only shareToQZone fills this field; onClickShare builds its own local bundle with the same
     * name.
     */
    private Bundle params;
    private String title;

    /**
     * Read from the "type" extra in initView and defaults to 1 when it is missing; every branch on
     * live versus short video, including the share URLs, tests it.
     */
    private int type  =1; //1 直播 2短视频
    /**
     * Stays -1 when no id extra is sent; it is passed to getShortDetail, to addScanJilu on every
     * pause and into the short-video share links.
     */
    private int id = -1;
    /**
     * Becomes the single image URL in the Qzone share.
     */
    private String iconurl ="";

    @BindView(R.id.live_show_rel)
    RelativeLayout mLiveShowRel;

    @BindView(R.id.bottom)
    LinearLayout mBottomLin;

    /**
     * Set only when a live stream actually starts, so the full-screen button passes an empty
     * string on the short-video path or when no URL was given.
     */
    private String flvUrl  ="";

    /**
     * Holds the emoji subscription made in initEvent so that onDestroy can dispose it.
     */
    private Disposable mEmojiDisposable;

    /**
     * Scene used by shareWx; shareWexinFre ignores this field and always posts to the timeline.
     */
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;

    /**
     * Sends no extras, so type falls back to 1, no stream starts and the view counter is hidden.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HomeLivebroadcastActivity.class);
        context.startActivity(starter);
    }
    /**
     * A visit value of -1 hides the view counter; type picks the player and id identifies the
     * short video for details, history and share links.
     */
    public static void start(Context context,String title,String url,int visit,int type,int id,String iconUrl) {
        Intent starter = new Intent(context, HomeLivebroadcastActivity.class);
        starter.putExtra(LIVETITLEKEY,title);
        starter.putExtra(LIVEURLKEY,url);
        starter.putExtra(LIVEVISITKEY,visit);
        starter.putExtra("id",id);
        starter.putExtra("type",type);
        starter.putExtra("iconurl",iconUrl);
        context.startActivity(starter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_livebroadcast_layout;
    }

    @Override
    public void initView() {
        // The SDK instance is used by both QQ share methods and needs the activity results
        // forwarded in onActivityResult.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        ijkPlayerRel = findViewById(R.id.app_video_box);

        // Read here rather than in initData because the player choice below depends on it, and
        // initData branches on it again.
        type = getIntent().getIntExtra("type",1);
        id  = getIntent().getIntExtra("id",-1);
        iconurl = getIntent().getStringExtra("iconurl");


        // The reply arrives in setShortDetail, which updates the counter and may start playback on
        // the player created a few lines below.
        if(type==2){
            mPresenter.getShortDetail(id);
        }


        if(type==2){
            ijkPlayerRel.setVisibility(View.VISIBLE);
            mLiveShowRel.setVisibility(View.GONE);
            // The native ijk libraries are loaded before initPlayer builds the IjkPlayer that
            // depends on them.
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            initPlayer();

            // The bottom bar is shown for short videos and made INVISIBLE for live, so in the live
            // case it still keeps its layout space.
            mAllBottomLin.setVisibility(View.VISIBLE);

        }else{

            ijkPlayerRel.setVisibility(View.GONE);
            mLiveShowRel.setVisibility(View.VISIBLE);
            //播放


            mLivePlayer = new TXLivePlayer(this);
            // The render view must be bound before initData calls startPlay, or the stream would
            // have no surface to draw on.
            mLivePlayer.setPlayerView(mvideoview);

            mAllBottomLin.setVisibility(View.INVISIBLE);


        }



        // The chat adapter starts empty; the only rows it gets are the messages the user sends
        // from the input box.
        mChatAdp = new HomeLiveChatAdp(HomeLivebroadcastActivity.this);
        LinearLayoutManager manager = new LinearLayoutManager(HomeLivebroadcastActivity.this);
        mChatRecy.setLayoutManager(manager);
        mChatRecy.setAdapter(mChatAdp);
        initViewPager();
    }

    @Override
    public void initData() {
        if(getIntent()!=null){

            title   = getIntent().getStringExtra(LIVETITLEKEY);
            String url    = getIntent().getStringExtra(LIVEURLKEY);
            // With visit 120 the counter shows "120" plus the views suffix; -1 means the caller
            // had no count, so the counter is hidden. setShortDetail may overwrite this later.
            int visit   = getIntent().getIntExtra(LIVEVISITKEY,-1);
            if(visit!=-1){
                mNumTv.setVisibility(View.VISIBLE);
                mNumTv.setText(String.valueOf(visit)+"次观看");
            }else{
                mNumTv.setVisibility(View.INVISIBLE);
            }

            // Live path: the URL is also kept in flvUrl so the full-screen screen opens the same
            // stream.
            if(type==1){

                if(!TextUtils.isEmpty(url)){
                    flvUrl = url;
                    mLivePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
                }


            }else{
                // An empty URL on the short-video path leaves the player idle until setShortDetail
                // supplies the server's play URL.
                if(!TextUtils.isEmpty(url)){
                    player.play(url);
                }

                if(!TextUtils.isEmpty(title)){
                    player.setTitle(title);
                }
            }

        }


    }

    @Override
    public void initEvent() {

        // Opens the full-screen activity with flvUrl, which is empty unless a live stream was
        // started.
        mFullIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeLiveFullActivity.start(HomeLivebroadcastActivity.this,flvUrl);

            }
        });

        // Switches between the emoji panel and the soft keyboard so only one of them is showing,
        // and isShowEmoji keeps track of which.
        mEmojiIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShowEmoji){
                    isShowEmoji   =false;
                    mEmojiRel.setVisibility(View.GONE);
                    showKeyBoard(et_send_content);
                }else{
                    isShowEmoji   =true;
                    mEmojiRel.setVisibility(View.VISIBLE);
                    hideKeyBoard(et_send_content);
                }

            }
        });

      // Opens the share dialog; the item the user picks is routed in showShare.
      mShareIm.setOnClickListener(v -> HomeLivebroadcastActivity.this.showShare());


        et_send_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the send action is handled here; returning false for any other action
                // leaves it to the default editor handling.
                if(actionId == EditorInfo.IME_ACTION_SEND){
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(HomeLivebroadcastActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    String content = et_send_content.getText().toString();

                    if(!TextUtils.isEmpty(content)){
                        Log.d("dwqdqwd","content:"+content);
                        // The stored account is parsed each time a message is sent; if it yields
                        // null the message is labelled as a guest and uses a different name color.
                        UserInfoRes res = ParseUtil.parseObject(StorageHelper.getAccountInfo(), UserInfoRes.class);
                        HomeLiveChatEntity entity = new HomeLiveChatEntity();
                        if(res!=null){
                            entity.setName(res.getNickname());
                            // Passes a color resource id, not a resolved color value, so the
                            // adapter has to resolve it.
                            entity.setColor(R.color.tint_color);
                        }else{
                            entity.setName("游客");
                            entity.setColor(R.color.search_num_deep_yellow);
                        }

                        entity.setContent(content);
                        // The box is cleared before the entity is added, and the entity already
                        // holds its own copy of the text.
                        et_send_content.setText("");
                        mChatAdp.addData(entity);
                        // Scrolls to the last index, so with 3 messages it moves to position 2 and
                        // the new message is visible.
                        mChatRecy.scrollToPosition(mChatAdp.getItemCount()-1);

                    }else{
                        // An empty send shows a hint but still returns true, so the event is
                        // treated as consumed.
                        showToast("请输入评论内容");
                    }
                    return true;
                }

                return false;
            }
        });

        //Viewpager
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Exactly one of the five dots is deep gray, the one matching the selected page
                // from 0 to 4; for example, page 2 darkens the third dot. Any other index leaves
                // the dots as they are.
                if(i==0){
                    mCircleRel1.setBackgroundResource(R.drawable.shape_circle_5_deep_gray);
                    mCircleRel2.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel3.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel4.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel5.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                }else if(i==1){
                    mCircleRel1.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel2.setBackgroundResource(R.drawable.shape_circle_5_deep_gray);
                    mCircleRel3.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel4.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel5.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                }else if(i==2){
                    mCircleRel1.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel2.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel3.setBackgroundResource(R.drawable.shape_circle_5_deep_gray);
                    mCircleRel4.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel5.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                }else if(i==3){
                    mCircleRel1.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel2.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel3.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel4.setBackgroundResource(R.drawable.shape_circle_5_deep_gray);
                    mCircleRel5.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                }else if(i==4){
                    mCircleRel1.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel2.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel3.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel4.setBackgroundResource(R.drawable.shape_circle_5_light_gray);
                    mCircleRel5.setBackgroundResource(R.drawable.shape_circle_5_deep_gray);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Emoji choices are received as EmojiEntity events from RxBus2 and handled on the main
        // thread because the handler edits a view.
        mEmojiDisposable = RxBus2.getInstance()
                .toObservable(EmojiEntity.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    String content = et_send_content.getText().toString();
                    String lastContent = "";
                    // Both branches produce the existing text followed by the emoji, so "hi" plus
                    // an emoji becomes "hi" with the emoji at the end; an empty box gets just the
                    // emoji.
                    if(!TextUtils.isEmpty(content)){
                        lastContent = content+entity.getEmoji();
                    }else{
                        lastContent = entity.getEmoji();
                    }
                    et_send_content.setText(lastContent);

                }, e -> {

                });

        //键盘状态监听
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            // When the keyboard appears, the emoji panel is closed so the two never overlap.
            @Override
            public void keyBoardShow(int height) {
                if(isShowEmoji){
                    isShowEmoji   =false;
                    mEmojiRel.setVisibility(View.GONE);
                }

            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

    @Override
    public HomeLiveDetailContract.Presenter createPresenter() {
        return new HomeLiveDetailPresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so that replies arriving later do not reach this destroyed view.
        mPresenter.detch();
        if(mEmojiDisposable!=null){
            mEmojiDisposable.dispose();
            mEmojiDisposable=null;
        }
        // Stops playback if it is running and then releases the player; nulling it stops other
        // callbacks from using it again.
        if(player!=null){
            if(player.isPlaying()){
                player.stop();
            }
            player.onDestroy();
            player =null;
        }

        // Pauses and then stops the live player before dropping the reference, so the stream is
        // released along with the activity.
        if(mLivePlayer!=null){
            if(mLivePlayer.isPlaying()){
                mLivePlayer.pause();
            }
            mLivePlayer.stopPlay(true);
            mLivePlayer=null;
        }

        // Releases the cloud video view that the live player was drawing into.
        if(mvideoview!=null){
            mvideoview.onDestroy();
            mvideoview=null;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        if(player!=null){
            player.onPause();
            // Each pause sends the short video's id and current progress to the presenter, so
            // backgrounding the activity saves a position for it.
            mPresenter.addScanJilu(id,0,player.getProgress());
        }

        // Pauses the live stream while the activity is not in the foreground; onResume resumes it.
        if(mLivePlayer!=null){
            mLivePlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(player!=null){
            player.onResume();
        }

        if(mLivePlayer!=null){
            mLivePlayer.resume();
        }
    }

    @Override
    public void onBackPressed() {
        // The short-video player gets the back press first; the activity only closes if the player
        // does not consume it.
        if (player!=null&&player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the emoji panel is open, back only hides the panel and is consumed, so the
        // activity stays.
        if (keyCode == KeyEvent.KEYCODE_BACK&&isShowEmoji) {
            isShowEmoji   = false;
            mEmojiRel.setVisibility(View.GONE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the IjkPlayer is told about configuration changes; the live view gets nothing here.
        if (player!=null)
            player.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the short-video player and chains its listeners: completion and info events do
     * nothing, and any playback error shows a toast.
     */
    private void initPlayer() {
        player = new IjkPlayer(this);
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
                Toast.makeText(getApplicationContext(), "非常抱歉，视频播放出现问题", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Dialog item 1 sends to a WeChat chat, 2 to QQ, 3 to the WeChat timeline and 4 to Qzone;
     * other values do nothing. The listener's type parameter shadows the media-type field.
     */
    private void showShare(){
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onItemClick(int type) {
                if(type==1){
                    shareWx();
                }else if(type==2){
                    onClickShare();
                }else if(type==3){
                    shareWexinFre();
                }else if(type==4){
                    shareToQZone();
                }

            }
        });
        shareDialog.show(getSupportFragmentManager(),"share");
    }


    /**
     * Focus is requested before showSoftInput because the keyboard only attaches to a focused
     * view.
     */
    public void showKeyBoard(View editText){
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            editText.requestFocus();
            imm.showSoftInput(editText, 0);
        }
    }

    /**
     * Hides the keyboard using the edit text's window token while leaving it focused, so typing
     * can resume without tapping it again.
     */
    public void hideKeyBoard(View editText){
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm != null){
            editText.requestFocus();
            imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
        }
    }

    /**
     * Builds five emoji pages and passes each its index under "page"; an offscreen limit of 5
     * keeps every page alive while the user swipes.
     */
    private void initViewPager(){
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for(int i=0;i<5;i++){
            Bundle bundle = new Bundle();
            bundle.putInt("page",i);
            String title = "emoji"+i;
            pages.add(FragmentPagerItem.of(title, BaseEmojiFragment.class,bundle));
        }
        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(5);
    }

    /**
     * Left empty because the presenter is supplied through createPresenter.
     */
    @Override
    public void setPresenter(HomeLiveDetailContract.Presenter presenter) {

    }


    /**
     * Callback for QQ and Qzone share requests; only errors reach the user, as a toast with the
     * code, message and detail.
     */
    class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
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

    /**
     * 最基本qq 分享
     */
    private void onClickShare() {
        // The share title and app name are fixed, the summary is the current title, and type 2
        // links to the video by id while other types use a fixed page.
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "星河TV");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY,title);
        if(type==2){
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://test.videoshare.example/index?type="+String.valueOf(1)+"&vid="+String.valueOf(id));
        }else{
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "http://test.videoshare.example/index/index/download");
        }
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, "星河TV");
        mTencent.shareToQQ(HomeLivebroadcastActivity.this, params, new BaseUiListener());

    }

    /**
     * Passes results on to the SDK so that QQ and Qzone share outcomes can reach BaseUiListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The server's play count replaces the counter text, and its play URL is used only when the
     * intent brought none, so a video that is already playing is not restarted.
     */
    @Override
    public void setShortDetail(VideoShortEntityRes res) {
        mNumTv.setText(String.valueOf(res.getVod_play_num())+"次观看");
        if (TextUtils.isEmpty(getIntent().getStringExtra(LIVEURLKEY))) player.play(res.getVod_play_url());
    }

    /**
     * Prefixes the current time in milliseconds with the given tag, for example "Req" followed by
     * the millis; a null tag leaves just the time.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type+System.currentTimeMillis();
    }


    /**
     * Sends a web page to the scene in mTargetScene with a fixed description, and no title or
     * thumbnail, using a millisecond timestamp as its transaction id.
     */
    private void shareWx(){
        WXWebpageObject webPage = new WXWebpageObject();

        if(type==2){
            webPage.webpageUrl = "http://test.videoshare.example/index?type="+String.valueOf(1)+"&vid="+String.valueOf(id);
        }else{
            webPage.webpageUrl = "http://test.videoshare.example/index/index/download";
        }
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.description = "星河分享";

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = mTargetScene;
        App.mWxApi.sendReq(req);

    }

    /**
     * Stores the bundle in the params field and sends the icon URL as the one image; the link and
     * summary follow the same rules as the QQ share.
     */
    private void shareToQZone(){
        params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, 6);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, "星河TV ");
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, title);
        if(type==2){
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, "http://test.videoshare.example/index?type="+String.valueOf(1)+"&vid="+String.valueOf(id));
        }else{
            params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, "http://test.videoshare.example/index/index/download");
        }

        ArrayList<String> imgs = new ArrayList<>();
        imgs.add(iconurl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgs);
        mTencent.shareToQzone(HomeLivebroadcastActivity.this, params, new BaseUiListener());
    }

    /**
     * Posts to the WeChat timeline with the current title as the description and an app drawable
     * as the thumbnail.
     */
    private void shareWexinFre(){
        WXWebpageObject webPage = new WXWebpageObject();
        if(type==2){
            webPage.webpageUrl = "http://test.videoshare.example/index?type="+String.valueOf(1)+"&vid="+String.valueOf(id);
        }else{
            webPage.webpageUrl = "http://test.videoshare.example/index/index/download";
        }
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = "星河TV";
        msg.description = title;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo8);
        // The decoded bitmap is used only for this thumbnail, so it is recycled once it has been
        // encoded.
        msg.thumbData =  bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("Req");
        req.message = msg;
        req.scene =  SendMessageToWX.Req.WXSceneTimeline;
        App.mWxApi.sendReq(req);
    }

    /**
     * Encodes the bitmap as PNG, where the quality argument is ignored, and returns the bytes;
     * with needRecycle true the caller must not use the bitmap again. Closing a
     * ByteArrayOutputStream has no effect, so the catch is never reached.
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
}
