/*
 * Lets the user dub a video by reading over its silent track while the lyrics scroll. On start,
 * SubNoVoiceAsyncTask uses DemoFunctions and the shared VideoEditor to make two tracks from the
 * source video. The player is then switched to the no-voice track. The record button runs a
 * five-second countdown, then starts playback and the RecordManager recorder together. Player
 * callbacks stop the recorder when playback ends. The save button runs SubAsyncTask, which mixes
 * the recording with the background track, muxes the result onto the original video and opens the
 * preview screen. A set of boolean fields carries state between the click handlers, the countdown,
 * the player listener and the recorder listeners.
 */
package com.sollevia.app.longdatv.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.lansosdk.videoeditor.VideoEditor;
import com.lansosdk.videoeditor.onVideoEditorEncodeChangedListener;
import com.lansosdk.videoeditor.onVideoEditorProgressListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.module.home.HomePeiyinEndPreActivity;
import com.sollevia.app.longdatv.utils.DemoFunctions;
import com.sollevia.app.longdatv.utils.ToastUtils;
import com.sollevia.app.longdatv.weight.LrcView;
import com.sollevia.app.longdatv.weight.VideoJZ;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class VideoPlayerDubActivity extends BaseActivity {

    /**
     * Process-wide recorder singleton. Its listeners are set in initRecord and cleared in
     * onDestroy, so it holds no reference to this activity after it is destroyed.
     */
    final RecordManager recordManager = RecordManager.getInstance();
    @BindView(R.id.videoplayer)
    VideoJZ myJzvdStd;
    @BindView(R.id.lrc)
    LrcView mLrcView;
    @BindView(R.id.record)
    ImageView mRecord;
    @BindView(R.id.video_dub_current_time_tv)
    TextView mCurrentTv;
    @BindView(R.id.video_dub_total_time_tv)
    TextView mTotalTv;
    @BindView(R.id.save_dub_button)
    ImageView mDubBtn;
    @BindView(R.id.back_button)
    ImageView mBackIm;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.chongxinluzhi)
    TextView mResetTv;
    @BindView(R.id.tv_zb)
    TextView mZbTv;
    /**
     * One editor is shared by both async tasks. Its progress listener writes the percentage into
     * whatever dialog is showing at the time.
     */
    VideoEditor mEditor = null;
    /**
     * Non-null only between showProgressDialog and calcelProgressDialog. The progress callback
     * checks for null because it may fire after the dialog is cancelled.
     */
    ProgressDialog mProgressDialog;
    private String mVideoPath = "";
    private String recordPath = "";
    private File mAudioDir;
    private Handler handler = new Handler();
    /**
     * Set when playback reaches its end. At the end of the next countdown it picks the replay path
     * through the retry button instead of the start button.
     */
    private boolean isCompelete = false;
    private boolean isRecording = false;
    private String peiyinpath = "";
    /**
     * Bumped once per finished countdown. It only feeds newname.
     */
    private int i = 1;
    private List<String> paths = new ArrayList<>();
    private boolean isReset = false;
    private String newname = "";
    private String dstVideo = null;
    private boolean isRunning = false;
    private String mNoVoicePath = "";
    private String mBgVoicePath = "";
    /**
     * First value of the countdown. Observable.interval emits 0, 1, 2, … one second apart, and
     * each value is subtracted from this one. That gives 4, 3, 2, 1, 0, so the labels show "3",
     * "2", "1" at seconds 2–4 and recording starts at second 5.
     */
    private int currenttime = 4;
    /**
     * Mirrors the recorder state from the state listener. When the countdown ends, it decides
     * between resume and start.
     */
    private boolean isPause = false;
    private String recordurl = "";
    /**
     * Set, and recordurl filled, only by the recorder result listener. The save button refuses to
     * merge until this is true.
     */
    private boolean isRecordCreated = false;
    private Disposable timedispose;
    private String lrcstr;
    private int vodid;
    private String iconurl;

    /**
     * The extra keys must match the ones read back in initView. If vodid is missing there, it
     * defaults to -1.
     */
    public static void start(Context mContext, String mp4path, String lrcstr, int vodid, String iconurl) {
        Intent intent = new Intent(mContext, VideoPlayerDubActivity.class);
        intent.putExtra("mp4path", mp4path);
        intent.putExtra("vodid", vodid);
        intent.putExtra("lrcstr", lrcstr);
        intent.putExtra("iconurl", iconurl);
        mContext.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dub_2;
    }

    @Override
    public void initView() {
        // Recorder setup comes first, so its listeners are in place before any button can start a
        // recording.
        initRecord();
        mEditor = new VideoEditor();
        mEditor.setOnProgessListener(new onVideoEditorProgressListener() {
            @Override
            public void onProgress(VideoEditor v, int percent) {
                if (mProgressDialog != null)
                    mProgressDialog.setMessage("正在处理中..." + String.valueOf(percent) + "%");
            }
        });
        mEditor.setOnEncodeChangedListener(new onVideoEditorEncodeChangedListener() {
            @Override
            public void onChanged(VideoEditor v, boolean isHard) {
                Toast.makeText(getApplicationContext(), "切换为软编码...", Toast.LENGTH_SHORT).show();
            }
        });
        mDubBtn.setVisibility(View.INVISIBLE);
        recordPath = "peyin";
        // 音频目录
        mAudioDir = new File(Environment.getExternalStorageDirectory(), recordPath);
        if (!mAudioDir.exists()) {
            mAudioDir.mkdirs();
        }
        if (getIntent() != null) {
            mVideoPath = getIntent().getStringExtra("mp4path");
            lrcstr = getIntent().getStringExtra("lrcstr");
            vodid = getIntent().getIntExtra("vodid", -1);
            iconurl = getIntent().getStringExtra("iconurl");
        }

        Log.d("dwqdwqdwqd", "lrs:" + lrcstr);
        mLrcView.setLrc(lrcstr);
        mLrcView.setVideoJZ(myJzvdStd);
        mLrcView.setMode(1);
        mLrcView.init();
        // The player is first given the original video so its thumbnail can be loaded. initData's
        // task later replaces the source with the no-voice track.
        myJzvdStd.setUp(mVideoPath, "", 0);
        Glide.with(this).load(mVideoPath).into(myJzvdStd.thumbImageView);
        // The player's start button is hidden after 500 ms, so playback is driven by the countdown
        // and the record button rather than by the player's own control.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myJzvdStd.setStartBtnInvisible();
            }
        }, 500);
    }

    @Override
    public void initData() {
        // Runs the track-splitting task. Its non-cancelable dialog blocks the screen until both
        // derived paths exist.
        new SubNoVoiceAsyncTask().execute();
    }

    @Override
    public void initEvent() {
        // Re-record. isReset makes the countdown end with a click on the player view, and
        // isCompelete is cleared so the retry path is not taken. The record button stays disabled
        // until the countdown re-enables it.
        mResetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myJzvdStd != null) {
                    isReset = true;
                    isCompelete = false;
                    mZbTv.setVisibility(View.VISIBLE);
                    mRecord.setEnabled(false);
                    conutDown2();
                }
            }
        });
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Toggles between starting a countdown and pausing. A pause stops playback through the
        // start button and pauses the recorder, so the recorder reports PAUSE and the next
        // countdown resumes the same recording.
        mRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isRecording) {
                    mZbTv.setVisibility(View.VISIBLE);
                    mRecord.setEnabled(false);
                    conutDown2();
                } else {
                    isRecording = false;
                    myJzvdStd.startButton.performClick();
                    try {
                        recordManager.pause();
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.s(VideoPlayerDubActivity.this, "配音出现问题");
                    }
                }
            }
        });
        // The player listener ties the recorder's life to playback. Either form of end-of-playback
        // stops the recorder and shows the save and re-record controls.
        myJzvdStd.setJzListener(new VideoJZ.JzListener() {
            @Override
            public void onProgress(int progress, int max) {
                // A max of 6 is handled the same as onComplete. Any other max only copies the
                // player's own time labels into this screen.
                if (max != 6) {
                    mCurrentTv.setText(myJzvdStd.currentTimeTextView.getText().toString() + "/");
                    mTotalTv.setText(myJzvdStd.totalTimeTextView.getText().toString());
                }else {
                    mDubBtn.setVisibility(View.VISIBLE);
                    mResetTv.setVisibility(View.VISIBLE);
                    isRecording = false;
                    isCompelete = true;
                    recordManager.stop();
                    ToastUtils.s(VideoPlayerDubActivity.this, "配音完成");
                }
            }

            @Override
            public void onComplete() {
                mDubBtn.setVisibility(View.VISIBLE);
                mResetTv.setVisibility(View.VISIBLE);
                isCompelete = true;
                isRecording = false;
                recordManager.stop();
                ToastUtils.s(VideoPlayerDubActivity.this, "配音完成");
            }

            @Override
            public void onPlaying() {
                // The first play event marks recording as active. A play event while already
                // marked only shows a notice.
                if (!isRecording) {
                    isRecording = true;
                } else {
                    ToastUtils.s(VideoPlayerDubActivity.this, "正在配音中");
                }
            }
        });
        // Saving needs a recording path and a finished result file. isRunning blocks a second
        // merge while one is running.
        mDubBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isRecording = false;
                if (TextUtils.isEmpty(recordurl)) {
                    ToastUtils.s(VideoPlayerDubActivity.this, "配音失败");
                    return;
                }
                if (isRecordCreated) {
                    if (!isRunning) {
                        new SubAsyncTask().execute();
                    }
                } else {
                    showToast("请稍后，正在处理音频文件");
                }
            }
        });
    }

    /**
     * Returns without effect if either path is empty. The boolean returned by renameTo is
     * discarded, so a failed rename goes unnoticed.
     */
    private void renameFile(String oldfile, String newfile) {
        if (TextUtils.isEmpty(oldfile)) return;
        if (TextUtils.isEmpty(newfile)) return;
        File file = new File(oldfile);
        File nfile = new File(newfile);
        file.renameTo(nfile);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are detached and the timer disposed, so neither the player, the singleton
        // recorder nor the countdown calls back into views of a destroyed activity.
        myJzvdStd.setJzListener(null);
        recordManager.stop();
        recordManager.setRecordStateListener(null);
        recordManager.setRecordResultListener(null);
        recordManager.setRecordFftDataListener(null);
        if (timedispose != null) timedispose.dispose();
    }

    private void showProgressDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("正在处理中...");
        // Not cancelable, so the user cannot dismiss it while the editor is still writing files.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    private void calcelProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
            mProgressDialog = null;
        }
    }

    private void conutDown2() {
        // Any running countdown is dropped first, so repeated taps never leave two timers driving
        // the labels and starting the recorder twice.
        if (timedispose != null) {
            timedispose.dispose();
            timedispose = null;
        }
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
                        // At zero the labels are hidden and playback starts in one of three ways.
                        // After a re-record tap it clicks the player; after playback has ended it
                        // long-clicks the retry button; otherwise it clicks the start button.
                        if (aLong <= 0) {
                            mRecord.setEnabled(true);
                            mTv3.setVisibility(View.INVISIBLE);
                            mTv2.setVisibility(View.INVISIBLE);
                            mTv1.setVisibility(View.INVISIBLE);
                            mZbTv.setVisibility(View.INVISIBLE);
                            if (isReset) {
                                isReset = false;
                                myJzvdStd.performClick();
                            } else if (isCompelete) {
                                isCompelete = false;
                                myJzvdStd.mRetryBtn.performLongClick();
                            } else {
                                myJzvdStd.startButton.performClick();
                            }
                            isRecording = true;
                            i++;
                            newname = Environment.getExternalStorageDirectory() + "/test" + String.valueOf(i) + ".mp3";
                            try {
                                // A paused recorder is resumed so the new take continues the same
                                // file. Otherwise a new recording is started.
                                if (isPause) {
                                    recordManager.resume();
                                } else {
                                    recordManager.start();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.s(VideoPlayerDubActivity.this, "配音出现问题");
                            }

                            // interval never completes by itself, so it is disposed here once the
                            // countdown has done its work.
                            if (timedispose != null) {
                                timedispose.dispose();
                                timedispose = null;
                            }
                        }
                        // Only one of the "3", "2", "1" labels is visible per tick. The first tick
                        // (value 4) leaves the "ready" label showing.
                        if (aLong == 3) {
                            mTv3.setVisibility(View.VISIBLE);
                            mTv2.setVisibility(View.INVISIBLE);
                            mTv1.setVisibility(View.INVISIBLE);
                            mZbTv.setVisibility(View.INVISIBLE);
                        } else if (aLong == 2) {
                            mTv3.setVisibility(View.INVISIBLE);
                            mTv2.setVisibility(View.VISIBLE);
                            mTv1.setVisibility(View.INVISIBLE);
                            mZbTv.setVisibility(View.INVISIBLE);
                        } else if (aLong == 1) {
                            mTv3.setVisibility(View.INVISIBLE);
                            mTv2.setVisibility(View.INVISIBLE);
                            mTv1.setVisibility(View.VISIBLE);
                            mZbTv.setVisibility(View.INVISIBLE);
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
     * Sets the recorder to WAV output in a Record/com.zlw.main directory under external storage,
     * and registers the state, result and FFT listeners.
     */
    private void initRecord() {
        // 初始化必须调用
        recordManager.init(App.getApplication(), false);
        // 可以设置参数，也可以使用默认
        recordManager.changeFormat(RecordConfig.RecordFormat.WAV);
        String rootPath = String.format(Locale.getDefault(), "%s/Record/%s/",
                Environment.getExternalStorageDirectory().getAbsolutePath(), "com.zlw.main");
        recordManager.changeRecordDir(rootPath);
        // 可以使用监听器，也可以使用广播
        recordManager.setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                // Only PAUSE sets isPause. RECORDING, STOP and FINISH all clear it, so a stopped
                // recorder is started fresh next time.
                switch (state) {
                    case PAUSE:
                        isPause = true;
                        break;
                    case RECORDING:
                        isPause = false;
                        break;
                    case STOP:
                        isPause = false;
                        break;
                    case FINISH:
                        isPause = false;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(String error) {
            }
        });
        recordManager.setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                isRecordCreated = true;
                recordurl = result.getAbsolutePath();
                Toast.makeText(VideoPlayerDubActivity.this, "录音文件： " + result.getAbsolutePath(), Toast.LENGTH_SHORT).show();
            }
        });
        recordManager.setRecordFftDataListener(new RecordFftDataListener() {
            @Override
            public void onFftData(byte[] data) {
                byte[] fft = new byte[data.length - 36];
                for (int j = 0; j < fft.length; j++) {
                    fft[j] = data[j + 36];
                }
            }
        });
    }

    /**
     * Splits the source video. The dialog and isRunning are set on the UI thread before the work
     * and cleared after it. The result is always null.
     */
    public class SubNoVoiceAsyncTask extends AsyncTask<Object, Object, Boolean> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
            isRunning = true;
            super.onPreExecute();
        }

        @Override
        protected synchronized Boolean doInBackground(Object... params) {
            // Both DemoFunctions calls run one after the other on the background thread with the
            // shared editor. Their returned paths are read in onPostExecute and by SubAsyncTask.
            mNoVoicePath = DemoFunctions.demoNoVoice(VideoPlayerDubActivity.this, mEditor, mVideoPath);
            mBgVoicePath = DemoFunctions.demoOnlyVoice(VideoPlayerDubActivity.this, mEditor, mVideoPath);
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            isRunning = false;
            calcelProgressDialog();
            // The player now plays the no-voice track, so the user hears no voice over the video
            // while recording.
            myJzvdStd.setUp(mNoVoicePath, "", 0);
        }
    }

    /**
     * Builds the dubbed video and passes its path to the preview screen, then closes this screen.
     */
    public class SubAsyncTask extends AsyncTask<Object, Object, Boolean> {
        @Override
        protected void onPreExecute() {
            showProgressDialog();
            isRunning = true;
            String path = peiyinpath;
            super.onPreExecute();
        }

        @Override
        protected synchronized Boolean doInBackground(Object... params) {
            Log.d("dwqdqwddqd", "xxxxxxxxx:" + recordurl);
            // The recorded WAV is mixed with the track from mBgVoicePath. The mixed audio is then
            // muxed onto mVideoPath, the original video, not the no-voice copy.
            String peiyin = DemoFunctions.demoMerageAudio(VideoPlayerDubActivity.this, mEditor, recordurl, mBgVoicePath);
            dstVideo = DemoFunctions.demoAVMerge(VideoPlayerDubActivity.this, mEditor, mVideoPath, peiyin);
            return null;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            isRunning = false;
            calcelProgressDialog();
            Log.d("wqdwqdddqdqwd", "dstVideo:" + dstVideo);
            // dstVideo is written in doInBackground and read here on the UI thread after the task
            // finishes.
            HomePeiyinEndPreActivity.start(VideoPlayerDubActivity.this, dstVideo, vodid, iconurl);
            finish();
        }
    }
}
