/*
 * Plays a local audio track with MediaPlayer and hands that same player, with the embedded LRC
 * lyric text, to LrcView; it also sets up an IjkPlayer for a network video and opens
 * VideoRecordActivity when permissions allow. onCreate builds everything in a fixed order: the
 * audio player and its prepared callback, then views and click handlers, the lyric view, the
 * native player libraries, and finally the IjkPlayer. The lifecycle callbacks pass pause, resume,
 * back and configuration events on to the IjkPlayer, and onDestroy stops and releases the
 * MediaPlayer.
 */
package com.sollevia.app.longdatv;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.sollevia.app.longdatv.activity.VideoRecordActivity;
import com.sollevia.app.longdatv.utils.PermissionChecker;
import com.sollevia.app.longdatv.utils.ToastUtils;
import com.sollevia.app.longdatv.weight.LrcView;
import com.sollevia.app.longdatv.weight.RoundProgressBar;
import com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer;

import java.io.File;
import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MainActivity extends AppCompatActivity {

    /**
     * Owned by this activity: created in onCreate, shared with mLrcView, then released and set to
     * null in onDestroy, so it must not be used after that.
     */
    private MediaPlayer mPlayer;
    private Handler handler = new Handler();

    private RoundProgressBar mRound;
    private Button mStartBtn, mVideoBtn;

    private LrcView mLrcView;

    /**
     * Lyrics in LRC form: the first four lines are metadata tags and each later line starts with a
     * [mm:ss.xx] time, so [01:03.38] is 1 minute 3.38 seconds, or 63.38 s, into the track; some
     * lines carry a time and no text.
     */
    private String lrcStr = "[ti:白月光]\n" +
            "[ar:张信哲]\n" +
            "[al:张信哲]\n" +
            "[by:示例编者]\n" +
            "[00:00.06]歌曲:白月光\n" +
            "[00:10.06]歌手:张信哲\n" +
            "[00:20.06]LRC编辑：示例作者 qq：10001\n" +
            "[00:31.36]白月光 心里某个地方\n" +
            "[00:38.03]那么亮 却那么冰凉\n" +
            "[00:44.21]每个人 都有一段悲伤\n" +
            "[00:50.59]想隐藏 却欲盖弥彰\n" +
            "[00:56.50]\n" +
            "[00:57.10]白月光 照天涯的两端\n" +
            "[01:03.38]在心上 却不在身旁\n" +
            "[01:09.80]擦不干 你当时的泪光\n" +
            "[01:16.10]路太长 追不回原谅\n" +
            "[01:22.11]\n" +
            "[01:23.34]你是我 不能言说的伤\n" +
            "[01:29.94]想遗忘 又忍不住回想\n" +
            "[01:36.20]像流亡 一路跌跌撞撞\n" +
            "[01:42.50]你的捆绑 无法释放\n" +
            "[01:50.58]\n" +
            "[01:51.57]白月光 照天涯的两端\n" +
            "[01:57.79]越圆满 越觉得孤单\n" +
            "[02:04.26]擦不干 回忆里的泪光\n" +
            "[02:10.54]路太长 怎么补偿\n" +
            "[02:16.97]\n" +
            "[02:43.06]你是我 不能言说的伤\n" +
            "[02:49.86]想遗忘 又忍不住回想\n" +
            "[02:56.23]像流亡 一路跌跌撞撞\n" +
            "[03:02.25]你的捆绑 无法释放\n" +
            "[03:10.72]\n" +
            "[03:11.56]白月光 心里某个地方\n" +
            "[03:17.78]那么亮 却那么冰凉\n" +
            "[03:24.13]每个人 都有一段悲伤\n" +
            "[03:30.59]想隐藏 却在生长\n" +
            "[03:37.31]";

    /**
     * Built by initPlayer at the end of onCreate; the lifecycle methods check it for null before
     * passing events to it.
     */
    private IjkPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getSupportActionBar().hide();
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/gequ";
        File f = new File(dir);
        File[] files = f.listFiles();
        // 目录不存在或不可读时 listFiles 返回 null
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                Log.d(":dwqwd", "path:" + files[i].getAbsolutePath());
            }
        }
        mPlayer = new MediaPlayer();
        // 设置为音乐播放模式
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            // 设置要播放的文件的路径
            mPlayer.setDataSource("/storage/emulated/0/gequ/白月光.mp3");
            // prepareAsync returns at once and playback starts only in onPrepared. The listener
            // can be set after this call because MediaPlayer delivers the callback through the
            // main thread's looper, which cannot run it until onCreate returns. If setDataSource
            // throws, prepareAsync is skipped, so onPrepared never fires and no audio plays.
            mPlayer.prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
        }

        // 监听 歌曲是否已经加载完毕
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // 开始播放音乐
                mPlayer.start();

            }
        });

        // 初始化 控件
        mStartBtn = findViewById(R.id.start_btn);
        mVideoBtn = findViewById(R.id.video_btn);
        mLrcView = findViewById(R.id.lrc);
        mRound = findViewById(R.id.round);

        // 点击事件
        mStartBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // player is set here, because a click can only arrive after onCreate has returned,
                // and initPlayer runs at its end; the address matches the title set in initPlayer.
                player.play("http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f30.mp4");
            }
        });
        mVideoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The capture screen opens only when the check passes; otherwise isPermissionOK
                // shows a toast and the click does nothing more.
                if (isPermissionOK()) {
                    jumpToCaptureActivity();

                }

            }
        });
        // The lyric view gets the text and the same MediaPlayer that plays the audio, and init is
        // called last, after the lyrics, player and mode are all set.
        mLrcView.setLrc(lrcStr);
        mLrcView.setPlayer(mPlayer);
        mLrcView.setMode(1);
        mLrcView.init();
        // The ijk native libraries load here, before initPlayer constructs the IjkPlayer.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        initPlayer();
    }

    /**
     * activity销毁 停止并释放MediaPlayer
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stop is called only while playing; release runs either way, and the null assignment
        // makes this block a no-op if it is ever reached again.
        if (mPlayer != null) {
            if (mPlayer.isPlaying()) {
                mPlayer.stop();
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void initPlayer() {

        // Completion and errors are reported to the user only as a short toast, using the
        // application context.
        player = new IjkPlayer(this);
        player.setTitle("http://9890.vod.myqcloud.com/9890_4e292f9a3dd011e6b4078980237cc3d3.f30.mp4")
                .onComplete(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "video play completed", Toast.LENGTH_SHORT).show();
                    }
                }).onInfo(new IjkPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:

                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:

                        break;
                }
            }
        }).onError(new IjkPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(getApplicationContext(), "video play error", Toast.LENGTH_SHORT).show();
            }
        });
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
        // A true result means the player handled the key, so the default back handling, which
        // would finish the activity, is skipped.
        if (player != null && player.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            // This callback runs only for changes the activity is declared to handle itself; each
            // one is passed on to the player.
            player.onConfigurationChanged(newConfig);
        }
    }

    public void jumpToCaptureActivity() {
        Intent intent = new Intent(MainActivity.this, VideoRecordActivity.class);
        // The capture settings go as int extras, so these key names must match the ones the
        // receiving activity reads.
        intent.putExtra("PreviewSizeRatio", 0);
        intent.putExtra("PreviewSizeLevel", 3);
        intent.putExtra("EncodingMode", 0);
        intent.putExtra("EncodingSizeLevel", 7); //摄像分辨率等级
        intent.putExtra("EncodingBitrateLevel", 2);
        intent.putExtra("AudioChannelNum", 1);

        startActivity(intent);
    }

    private boolean isPermissionOK() {
        PermissionChecker mPermissionChecker = new PermissionChecker(this);
        // Before Android M (API 23), permissions are granted at install, so the check passes at
        // once; the || short-circuits, so the checker is consulted only on M and later.
        boolean isPermissionOK = (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) || mPermissionChecker.checkPermission();
        if (!isPermissionOK)
            ToastUtils.s(this, "Some permissions is not approved !!!");

        return isPermissionOK;
    }
}
