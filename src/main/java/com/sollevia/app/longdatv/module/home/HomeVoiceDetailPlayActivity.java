/*
 * Plays the audio entries of one item fetched by id, with a rotating cover disc, a seek bar,
 * previous, next and play controls, a track list dialog and a sleep timer. initData reads the id
 * and start index and asks the presenter for details. setVoiceDetailInfo fills booksdata, shows
 * the entry at current and calls changeMusic, which prepares one reused MediaPlayer
 * asynchronously. onPrepared starts playback and the one-second ticker of conutDown2 that drives
 * the seek bar. The handlers share current, currentState (1 playing, 2 paused) and timedispose,
 * and each track switch disposes the ticker before preparing the next source.
 */
package com.sollevia.app.longdatv.module.home;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meg7.widget.CircleImageView;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.dialog.VoiceDingshiDialog;
import com.sollevia.app.longdatv.dialog.VoiceListDialog;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.VoiceDetailEntityRes;
import com.sollevia.app.longdatv.module.home.contract.HomeVoiceDetailContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeVoiceDetailPresenter;
import com.sollevia.app.longdatv.module.home.entity.VoiceDingshiEntity;
import com.sollevia.app.longdatv.module.login.LoginActivity;
import com.sollevia.app.longdatv.utils.StorageHelper;
import com.sollevia.app.longdatv.utils.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnCompletionListener so that the player built in changeMusic can register this
 * activity and reach onCompletion when a track ends.
 */
public class HomeVoiceDetailPlayActivity extends BaseActivity<HomeVoiceDetailContract.Presenter>
        implements HomeVoiceDetailContract.View, MediaPlayer.OnCompletionListener {


    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.share_im)
    ImageView mShareIm;
    @BindView(R.id.voice_detail_play_title)
    TextView mTopTitleTv;
    /**
     * The layout that the animator in startAnim rotates and enAnim pauses, giving the spinning
     * disc.
     */
    @BindView(R.id.xuanzhuan_rel)
    RelativeLayout mXuanzhuanRel;
    @BindView(R.id.voice_detail_play_center_img)
    CircleImageView mCenterIcon;
    @BindView(R.id.voice_detail_play_center_title)
    TextView mCenterTitleTv;
    /**
     * The same details HTML goes both to this text view, through Html.fromHtml, and to the WebView
     * below on every track change.
     */
    @BindView(R.id.voice_detail_web_tv)
    TextView mDetailWebTv;
    @BindView(R.id.voice_detail_web)
    WebView mRichDetailWebView;

    /**
     * Despite its suffix this is a TextView. Its click opens the track list, but only once
     * initDialog has built the dialog.
     */
    @BindView(R.id.voice_detail_play_center_play_list)
    TextView mBofangListIm;
    /**
     * Its click opens the sleep timer. While a timer runs, conutDown3 writes the remaining time
     * here.
     */
    @BindView(R.id.voice_detail_play_center_time_tv)
    TextView mBofangshijianTv;
    @BindView(R.id.voice_detail_play_bottom_icon)
    ImageView mBottomIcon;
    @BindView(R.id.voice_detail_play_bottom_title)
    TextView mBottomTv;
    @BindView(R.id.voice_detail_play_bottom_collect_num)
    TextView mCollectNumTv;
    @BindView(R.id.voice_detail_play_bottom_collect_add)
    TextView mCollectTv;

    @BindView(R.id.voice_detail_play_center_previous_im)
    ImageView mPreIm;
    @BindView(R.id.voice_detail_play_center_pause_im)
    ImageView mPlayIm;
    @BindView(R.id.voice_detail_play_center_next_im)
    ImageView mNextIm;

    @BindView(R.id.current_time)
    TextView mCurrentTime;
    @BindView(R.id.total_time)
    TextView mTotalTime;
    /**
     * onPrepared sets the max to the track duration in milliseconds, so progress is a position in
     * ms and goes straight to seekTo.
     */
    @BindView(R.id.seekbar)
    SeekBar mSeekBar;


    /**
     * Built once in initDialog after the first detail response. Until then the list button does
     * nothing.
     */
    private VoiceListDialog mDialog;
    /**
     * One player for every track, created lazily in changeMusic, reset for each new source and
     * released in onDestroy.
     */
    MediaPlayer mMediaPlayer;

    VoiceDingshiDialog dingshiDialog;
    /**
     * Handle of the running seek bar ticker. onSubscribe overwrites it without disposing the old
     * one, so each caller disposes it before starting another.
     */
    private Disposable timedispose;

    /**
     * Item id from the intent, -1 when absent. It is sent to both the detail and the collect
     * requests.
     */
    private int id;
    private int page;
    /**
     * Index into booksdata of the shown entry. Previous, next and completion wrap it around both
     * ends of the list.
     */
    private int current = 0;
    /**
     * Refilled on each detail response. The same list is handed to the list dialog through
     * setBaseData.
     */
    private List<VoiceDetailEntityRes.BooksnBean> booksdata = new ArrayList<>();
    private int currentState = 1; //1播放2暂停
    private int currentTime = 0;
    /**
     * Start value of the ticker's count, in seconds. It is -1 while a source is preparing, the
     * full duration once prepared, and the time left when playback resumes.
     */
    private int currenttime = 0;
    /**
     * True while the user drags the thumb, so that ticks do not move the thumb under the finger.
     */
    private boolean tracking;

    /**
     * Opens the player for item id at entry index page. initData reads both extras back.
     */
    public static void start(Context context, int id, int page) {
        Intent starter = new Intent(context, HomeVoiceDetailPlayActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("page", page);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_detail_play;
    }

    @Override
    protected void onResume() {
        // Reloads the user profile on every return, since the VIP or login pages opened by
        // checkCanPlay may have changed it.
        super.onResume();
        if(StorageHelper.isLogin()){
            mPresenter.getPersonData();
        }
        // Some paths stop the player without touching currentState, such as a blocked VIP
        // entry. So on return, the button and the list dialog are set back to paused
        // whenever nothing is playing.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()){
            currentState = 2;
            mPlayIm.setImageResource(R.drawable.voice_play);
            if (mDialog != null){
                mDialog.setState(2,current);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are disposed before the player is released, so no later tick reaches
        // a released player or a destroyed view.
        if (timedispose != null) {
            timedispose.dispose();
            timedispose = null;
        }
        if (dingshidispose != null){
            dingshidispose.dispose();
            dingshidispose = null;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        enAnim();
        super.onDestroy();
    }

    /**
     * Sets up the WebView for the details HTML: scroll bars hidden, DOM storage and JavaScript on,
     * a wide viewport with overview mode so content fits the width, pinch zoom with hidden zoom
     * buttons, and no cache use.
     */
    @Override
    public void initView() {
        mRichDetailWebView.clearCache(true);
        mRichDetailWebView.reload();
        mRichDetailWebView.setHorizontalScrollBarEnabled(false);//水平不显示小横条
        mRichDetailWebView.setVerticalScrollBarEnabled(false); //垂直不显示小竖条

        mRichDetailWebView.getSettings().setDomStorageEnabled(true);
        mRichDetailWebView.getSettings().setAppCacheEnabled(true);
        mRichDetailWebView.getSettings().setAllowFileAccess(true);
        mRichDetailWebView.getSettings().setAllowContentAccess(true);
        mRichDetailWebView.getSettings().setDatabaseEnabled(true);
        mRichDetailWebView.getSettings().setSavePassword(true);
        mRichDetailWebView.getSettings().setSaveFormData(true);
        mRichDetailWebView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);

        mRichDetailWebView.getSettings().setLoadsImagesAutomatically(true);
        mRichDetailWebView.getSettings().setJavaScriptEnabled(true);
        mRichDetailWebView.getSettings().setLoadWithOverviewMode(true);
        mRichDetailWebView.getSettings().setBuiltInZoomControls(true); //显示放大缩小
        mRichDetailWebView.getSettings().setDisplayZoomControls(false);
        mRichDetailWebView.getSettings().setUseWideViewPort(true);
        mRichDetailWebView.getSettings().setCacheMode(mRichDetailWebView.getSettings().LOAD_NO_CACHE);

    }

    @Override
    public void initData() {
        // current starts at the requested page index. If that index is past the end of the fetched
        // list, setVoiceDetailInfo shows and plays nothing.
        if (getIntent() != null) {
            id = getIntent().getIntExtra("id", -1);
            page = getIntent().getIntExtra("page", 0);
            current = page;
            mPresenter.getVoiceDetailInfo(id, 1);
        }
    }

    @Override
    public void initEvent() {
        // Click wiring for every control. The track-switching handlers repeat the same sequence:
        // move current, dispose the ticker, refresh text, WebView and covers, then call
        // changeMusic.
        mBofangshijianTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDingshi();
            }
        });
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCollectTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getVoiceCollect(id);
            }
        });
        // Steps back with wrap-around. With 3 entries and current 0, current becomes -1 and is set
        // to 2, the last entry.
        mPreIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booksdata.isEmpty()) return;
                current--;
                if (current < 0) {
                    current = booksdata.size() - 1;
                }
                if (mDialog != null) {
                    mDialog.setState(1, current);
                }

                // The old ticker must stop here because changeMusic starts no new one until
                // onPrepared, and a second ticker would be added on top of it.
                if (timedispose != null) {
                    timedispose.dispose();
                    timedispose = null;
                }
                mRichDetailWebView.loadData(booksdata.get(current).getDetails(), "text/html; charset=UTF-8", null);
                mDetailWebTv.setText(Html.fromHtml(booksdata.get(current).getDetails()));
                Glide.with(HomeVoiceDetailPlayActivity.this).load(booksdata.get(current).getCover_path()).into(mCenterIcon);
                Glide.with(HomeVoiceDetailPlayActivity.this).load(booksdata.get(current).getCover_path()).into(mBottomIcon);
                mBottomTv.setText(booksdata.get(current).getTitle());
                mCenterTitleTv.setText(booksdata.get(current).getTitle());
                changeMusic(booksdata.get(current).getMp3_url(), booksdata.get(current).getId());
            }
        });

        // Steps forward with wrap-around. With 3 entries and current 2, current becomes 3 and is
        // set back to 0.
        mNextIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booksdata.isEmpty()) return;
                current++;
                if (current >= booksdata.size()) {
                    current = 0;
                }
                if (mDialog != null) {
                    mDialog.setState(1, current);
                }
                if (timedispose != null) {
                    timedispose.dispose();
                    timedispose = null;
                }
                mRichDetailWebView.loadData(booksdata.get(current).getDetails(), "text/html; charset=UTF-8", null);
                mDetailWebTv.setText(Html.fromHtml(booksdata.get(current).getDetails()));
                Glide.with(HomeVoiceDetailPlayActivity.this).load(booksdata.get(current).getCover_path()).into(mBottomIcon);
                Glide.with(HomeVoiceDetailPlayActivity.this).load(booksdata.get(current).getCover_path()).into(mCenterIcon);
                mBottomTv.setText(booksdata.get(current).getTitle());
                mCenterTitleTv.setText(booksdata.get(current).getTitle());
                changeMusic(booksdata.get(current).getMp3_url(), booksdata.get(current).getId());
            }
        });


        // Toggles on currentState instead of asking the player, so the icon and the dialog follow
        // the state even when the player is not actually playing.
        mPlayIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentState == 1) { // 应该暂停
                    currentState = 2;
                    mPlayIm.setImageResource(R.drawable.voice_play);
                    if (mDialog != null) {
                        mDialog.setState(2, current);
                    }

                    // The player is paused only if it is really playing, but the state, icon and
                    // disc switch to paused either way.
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        if (timedispose != null) {
                            timedispose.dispose();
                            timedispose = null;
                        }
                        mMediaPlayer.pause();
                    }
                    enAnim();

                } else if (current < booksdata.size()) {
                    if (checkCanPlay(booksdata.get(current).getIs_vip())) {
                        currentState = 1;
                        if (mDialog != null) {
                            mDialog.setState(1, current);
                        }
                        mPlayIm.setImageResource(R.drawable.zantingvoice);
                        if (mMediaPlayer != null) {
                            // Remaining time in seconds, used as the starting count for the
                            // resumed ticker.
                            currenttime = (mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition()) / 1000;
                            conutDown2();
                            mMediaPlayer.start();
                        }
                        startAnim();
                    }
                }
            }
        });

        mBofangListIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null) showShare();
            }
        });

        // Only releasing the thumb has an effect. A drag while paused moves the bar but not the
        // playback position, and the next tick puts the bar back.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    // Progress is in milliseconds because the max was set to the duration in ms,
                    // so it goes to seekTo unchanged.
                    mMediaPlayer.seekTo(seekBar.getProgress());
                }
            }
        });
    }

    @Override
    public HomeVoiceDetailContract.Presenter createPresenter() {
        return new HomeVoiceDetailPresenter(this);
    }

    /**
     * Fills the list, shows the collect count and starts the entry at current when it exists.
     * initDialog runs on every response but builds the dialog only the first time.
     */
    @Override
    public void setVoiceDetailInfo(VoiceDetailEntityRes res) {
        booksdata.clear();
        mCollectNumTv.setText(String.valueOf(res.getCollection()));
        booksdata.addAll(res.getBooksn());
        if (booksdata.size() > current) {
            Glide.with(HomeVoiceDetailPlayActivity.this).load(booksdata.get(current).getCover_path()).into(mCenterIcon);
            Glide.with(HomeVoiceDetailPlayActivity.this).load(booksdata.get(current).getCover_path()).into(mBottomIcon);
            mBottomTv.setText(booksdata.get(current).getTitle());
            mCenterTitleTv.setText(booksdata.get(current).getTitle());
            mRichDetailWebView.loadData(booksdata.get(current).getDetails(), "text/html; charset=UTF-8", null);
            mDetailWebTv.setText(Html.fromHtml(booksdata.get(current).getDetails()));
            changeMusic(booksdata.get(current).getMp3_url(), booksdata.get(current).getId());
        }

        initDialog();
    }


    @Override
    public void setCollectResults(String message) {
        showToast(message);
    }

    /**
     * Resets the UI for a new track and loads the url asynchronously. The loading dialog it shows
     * is dismissed in onPrepared, in onError, or in the IOException catch below.
     */
    private void changeMusic(String url, int bookId) {
        // The disc spins and the pause icon shows while the source is still preparing, since
        // currentState is set to playing up front.
        startAnim();
        // -1 marks that no duration is known yet. onPrepared replaces it before starting the
        // ticker.
        currenttime = -1;
        currentState = 1;
        mPresenter.getBooksDetail(bookId);
        Log.d("dwqdwqdqddqw", "resetseekbas");
        mCurrentTime.setText("00:00");
        mSeekBar.setProgress(0);
        showLoadingDialog();
        mPlayIm.setImageResource(R.drawable.zantingvoice);
        // Listeners are set only when the player is created. Later tracks reuse the same player
        // and listeners, so the callbacks read current at the moment they run.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    dismissLoadingDialog();
                    // The VIP check repeats when preparation finishes. If it fails, the prepared
                    // track is left unstarted and currentState stays 1 until onResume moves it
                    // back to paused.
                    if (checkCanPlay(booksdata.get(current).getIs_vip())) {
                        mMediaPlayer.start();
                        mSeekBar.setMax(mMediaPlayer.getDuration());
                        // Full length in whole seconds. For example, 245300 ms gives 245 as the
                        // ticker's starting count.
                        currenttime = mMediaPlayer.getDuration() / 1000;
                        conutDown2();
                        Log.d("dwqddwqdwqd", "时长:" + mMediaPlayer.getDuration());
                        mTotalTime.setText(TimeUtils.secToTime(mMediaPlayer.getDuration() / 1000));
                    }
                }
            });

            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if (timedispose != null) {
                        timedispose.dispose();
                        timedispose = null;
                    }
                    dismissLoadingDialog();
                    // Returning true keeps MediaPlayer from calling onCompletion, so a failed track
                    // leaves the screen paused instead of moving on to the next entry.
                    currentState = 2;
                    enAnim();
                    mPlayIm.setImageResource(R.drawable.voice_play);
                    if (mDialog != null) {
                        mDialog.setState(2, current);
                    }
                    return true;
                }
            });
            // Ended tracks go to onCompletion on this activity, which moves on to the next entry.
            mMediaPlayer.setOnCompletionListener(this);
        }

        try {
            Uri uri = Uri.parse(url);
            // reset returns the player to its idle state, which MediaPlayer requires before
            // setDataSource can take a new source.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(this, uri);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            dismissLoadingDialog();
            showToast("播放错误");
        }
    }

    /**
     * Autoplays the next entry and loops back to the first one after the last. With 3 entries,
     * finishing index 2 starts index 0.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        current++;
        if (current >= booksdata.size()) {
            current = 0;
        }
        // An entry with an empty mp3 url stops the chain: the disc pauses, a toast is shown and
        // the finished player is left as it is.
        if (!TextUtils.isEmpty(booksdata.get(current).getMp3_url())) {
            if (timedispose != null) {
                timedispose.dispose();
                timedispose = null;
            }
            mRichDetailWebView.loadData(booksdata.get(current).getDetails(), "text/html; charset=UTF-8", null);
            mDetailWebTv.setText(Html.fromHtml(booksdata.get(current).getDetails()));
            mBottomTv.setText(booksdata.get(current).getTitle());
            mCenterTitleTv.setText(booksdata.get(current).getTitle());
            Glide.with(HomeVoiceDetailPlayActivity.this).load(booksdata.get(current).getCover_path()).into(mCenterIcon);
            Glide.with(HomeVoiceDetailPlayActivity.this).load(booksdata.get(current).getCover_path()).into(mBottomIcon);
            changeMusic(booksdata.get(current).getMp3_url(), booksdata.get(current).getId());
        } else {
            enAnim();
            showToast("最后一话播放完毕");
        }
    }

    /**
     * Builds the list dialog once and routes its three callbacks into the same state the on-screen
     * controls use.
     */
    private void initDialog() {
        if (mDialog == null) {
            mDialog = new VoiceListDialog();
            mDialog.setBaseData(booksdata);
            mDialog.setVoiceListListener(new VoiceListDialog.VoiceListListener() {
                @Override
                public void play(String url, int position) {
                    // Jumps straight to the tapped position and plays the url supplied by the
                    // dialog instead of reading it from booksdata.
                    current = position;
                    if (timedispose != null) {
                        timedispose.dispose();
                        timedispose = null;
                    }
                    mSeekBar.setProgress(0);
                    mRichDetailWebView.loadData(booksdata.get(current).getDetails(), "text/html; charset=UTF-8", null);
                    mDetailWebTv.setText(Html.fromHtml(booksdata.get(current).getDetails()));
                    Glide.with(HomeVoiceDetailPlayActivity.this).load(booksdata.get(current).getCover_path()).into(mCenterIcon);
                    Glide.with(HomeVoiceDetailPlayActivity.this).load(booksdata.get(current).getCover_path()).into(mBottomIcon);
                    mBottomTv.setText(booksdata.get(current).getTitle());
                    mCenterTitleTv.setText(booksdata.get(current).getTitle());
                    changeMusic(url, booksdata.get(position).getId());
                }

                @Override
                public void pause() {
                    currentState = 2;
                    enAnim();
                    mPlayIm.setImageResource(R.drawable.voice_play);
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        if (timedispose != null) {
                            timedispose.dispose();
                            timedispose = null;
                        }
                        mMediaPlayer.pause();
                    }
                }

                @Override
                public void replay() {
                    // Same resume path as the play button, including the VIP check and the count
                    // of remaining seconds for the ticker.
                    if (!checkCanPlay(booksdata.get(current).getIs_vip())) return;
                    currentState = 1;
                    startAnim();
                    mPlayIm.setImageResource(R.drawable.zantingvoice);
                    if (mMediaPlayer != null) {
                        currenttime = (mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition()) / 1000;
                        conutDown2();
                        mMediaPlayer.start();
                    }
                }
            });
        }
    }


    /**
     * Syncs the dialog to the current entry and play state before showing it, since playback may
     * have changed while it was closed.
     */
    private void showShare() {
        mDialog.setState(currentState, current);
        mDialog.show(getSupportFragmentManager(), "voicelist");
    }

    @Override
    public void setPresenter(HomeVoiceDetailContract.Presenter presenter) {

    }


    /**
     * Starts the ticker that updates the seek bar and the elapsed time once per second from the
     * player's real position. interval emits 0, 1, 2 and so on, and map turns each tick into
     * currenttime minus the tick. observeOn keeps the view updates on the main thread.
     */
    private void conutDown2() {
        Observable.interval(1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return currenttime - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timedispose = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        Log.d("dwqdwqdqddqw", "conutDown2");
                        // The count only decides when the ticker stops. With currenttime 3 the
                        // values are 3, 2, 1, 0, -1, and the fifth tick disposes it. That tick
                        // still updates the bar, because there is no return.
                        if (aLong < 0) {
                            if (timedispose != null) {
                                timedispose.dispose();
                                timedispose = null;
                            }
                        }
                        // The displayed position always comes from the player, never from the
                        // count, so seeking stays in step.
                        if (mMediaPlayer != null && !tracking) {
                            mSeekBar.setProgress(mMediaPlayer.getCurrentPosition());
                            mCurrentTime.setText(TimeUtils.secToTime(mMediaPlayer.getCurrentPosition() / 1000));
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

    /**
     * The last sleep option picked. It is preselected whenever the dialog is reopened.
     */
    private VoiceDingshiEntity currentDingshiEntity;
    private Disposable dingshidispose;
    /**
     * Builds the sleep timer dialog once. Picking any option first cancels the running countdown,
     * so at most one timer is active.
     */
    private void showDingshi() {
        if (dingshiDialog == null) {
            dingshiDialog = new VoiceDingshiDialog();
            dingshiDialog.setDingshiDialogListener(new VoiceDingshiDialog.DingshiDialogListener() {
                @Override
                public void onItemClick(VoiceDingshiEntity entity) {
                    if (dingshidispose != null) {
                        dingshidispose.dispose();
                        dingshidispose = null;
                    }
                    currentDingshiEntity = entity;
                    // The "off" option (R.string.dingshi_no) only clears the timer and restores the
                    // label. Any other option starts a countdown of entity.getTime() seconds.
                    if (getString(R.string.dingshi_no).equals(entity.getDingshi())){
                        mBofangshijianTv.setText("定时关闭");
                    }else {
                        conutDown3(entity.getTime());
                        mBofangshijianTv.setText(TimeUtils.secToTime(entity.getTime()));
                    }

                }
            });
        }
        dingshiDialog.show(getSupportFragmentManager(), "dingshi");
        // setCurrentEntity runs after show, so the previous pick is marked in the dialog that is
        // now open.
        if (currentDingshiEntity != null) {
            dingshiDialog.setCurrentEntity(currentDingshiEntity);
        }
    }


    /**
     * Sleep countdown in seconds. interval emits tick 0 after one second, so with time 600 the
     * label goes 600, 599 and so on, and reaches 0 on tick 600, about 601 seconds after the pick.
     */
    private void conutDown3(int time) {
        Observable.interval(1, TimeUnit.SECONDS)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        dingshidispose = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // At zero it pauses as the pause button does: player, state, icon and disc.
                        if (aLong <= 0) {
                            mBofangshijianTv.setText("定时关闭");
                            // performClick runs the play button's pause branch, and only while
                            // playing. Clicking while paused would instead start playback.
                            if (currentState == 1) mPlayIm.performClick();

                            if (dingshidispose != null) {
                                dingshidispose.dispose();
                                dingshidispose = null;
                            }
                            return;
                        }
                        mBofangshijianTv.setText(TimeUtils.secToTime(aLong.intValue()));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Created on the first startAnim and kept after that, so pauses and resumes continue from the
     * current angle.
     */
    ObjectAnimator animator;

    /**
     * One full turn every 5000 ms at a constant speed, repeated without end. Later calls resume
     * the paused animator instead of building a new one.
     */
    private void startAnim() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(mXuanzhuanRel, "rotation", 0f, 360.0f);
            animator.setDuration(5000);
            animator.setInterpolator(new LinearInterpolator());
            animator.setRepeatCount(ObjectAnimator.INFINITE);//动画重复次数，这里-1代表无限
            animator.setRepeatMode(ObjectAnimator.RESTART);
            animator.start();
        } else {
            animator.resume();
        }
    }

    /**
     * Pausing keeps the current angle, so the next startAnim carries on from where the disc
     * stopped.
     */
    private void enAnim() {
        if (animator != null) {
            animator.pause();
        }
        mXuanzhuanRel.clearAnimation();
    }

    /**
     * Returns true for VIP users and for entries whose flag is 0 or less. For any other entry it
     * pauses the disc, opens the VIP page if the user is logged in or the login page if not, and
     * returns false. Callers then leave playback as it is.
     */
    private boolean checkCanPlay(int isvip) {

        if (StorageHelper.isVip()) {
            return true;
        } else {
            if (isvip > 0) {
                if (StorageHelper.isLogin()){
                    enAnim();
                    HomeVipActvity.start(this);
                    return false;
                }else {
                    enAnim();
                    LoginActivity.start(this);
                    return false;
                }
            }

            return true;
        }
    }
}
