/*
 * Downloads a video from the URL passed in the intent to a timestamped .mp4 on external storage
 * and shows the progress as a percentage. On success it opens VideoPlayerDubActivity with the file
 * path, the .lrc path, the vod id and the icon URL, then closes itself. The transfer runs on a
 * worker thread, and its DownloadListener callbacks post messages to mNotifyHandler, which updates
 * the UI or finishes on the main thread. mIsDowning blocks a new download while one is running.
 * mDestroyed, together with the message purge in onDestroy, keeps late callbacks from touching a
 * closed screen.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.activity.VideoPlayerDubActivity;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.BasePresenter;
import com.sollevia.app.longdatv.http.download.DownloadListener;
import com.sollevia.app.longdatv.http.download.FileDownloadManager;

public class HomeMiddlePeiYinActivity extends BaseActivity {

    /**
     * This is the only view the screen updates; setUpdateDialogProgress sets its text to values
     * such as "25%".
     */
    @BindView(R.id.middle_progress_tv)
    TextView mProgressTv;
    private boolean isDown =false;
    /**
     * Vod id from the intent, -1 when the extra is absent; it is forwarded unchanged to
     * VideoPlayerDubActivity.
     */
    private int id = -1;
    public static final String DOWNURL = "downurl";
    public static final String VODID = "vodid";
    public static final String LRCURL = "lrcurl";
    /**
     * Starts as the intent's LRCURL value; downLrc replaces it with the local .lrc path it writes.
     */
    String lrcPath = "";
    String filePath;
    String downUrl = "";
    String iconurl = "";


    /**
     * Packs the four values under the extra keys that initData reads back. iconurl uses a literal
     * key rather than a constant, so both places must keep the same string.
     */
    public static void start(Context context, String downurl, String lrcpath, int vodid,String iconurl) {
        Intent intent = new Intent(context, HomeMiddlePeiYinActivity.class);
        intent.putExtra(DOWNURL, downurl);
        intent.putExtra(VODID, vodid);
        intent.putExtra(LRCURL, lrcpath);
        intent.putExtra("iconurl",iconurl);
        context.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_peiyin_middle_layout;
    }


    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // An empty or missing download URL ends the screen at once with a toast; otherwise the
        // video download starts immediately.
        if (getIntent() != null) {
            id = getIntent().getIntExtra(VODID, -1);
            downUrl = getIntent().getStringExtra(DOWNURL);
            lrcPath = getIntent().getStringExtra(LRCURL);
            iconurl = getIntent().getStringExtra("iconurl");
            if (TextUtils.isEmpty(downUrl)) {
                showToast("未获取到资源");
                finish();
            } else {
                downloadFile(downUrl);
            }
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Downloads the .lrc file to a new millisecond-named file on external storage. When that
     * completes, it chains into downloadFile with the stored video URL, so the .lrc file is in
     * place before the video starts. The start, progress and error callbacks do nothing here.
     */
    private void downLrc(String url) {
        new Thread(new Runnable() {
            private float mLastPercent;

            @Override
            public void run() {
                String newFileName = System.currentTimeMillis() + ".lrc";
                lrcPath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + newFileName;
                FileDownloadManager.downFile(url, lrcPath, new DownloadListener() {
                    @Override
                    public void start() {
                    }

                    @Override
                    public void downloading(long progress, long max) {
                    }

                    @Override
                    public void complete(String path) {
                        downloadFile(downUrl);
                    }

                    @Override
                    public void error(String msg) {
                    }
                });

            }
        }).start();
    }
    private void downloadFile(final String url) {
        // Returns early once the start callback has marked a download as running; the flag is
        // reset only in onDownSuccess or onDownError.
        if (mIsDowning) {
            return;
        }
        new Thread(new Runnable() {
            private float mLastPercent;

            @Override
            public void run() {
                // The name is the current time in milliseconds, so each run writes a new file
                // instead of overwriting an earlier one.
                String newFileName = System.currentTimeMillis() + ".mp4";
                savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + "/" + newFileName;
                FileDownloadManager.downFile(url, savePath, new DownloadListener() {
                    @Override
                    public void start() {
                        mIsDowning = true;
                        Message downIng = new Message();
                        downIng.what = MSG_TYPE_DOWN_ING;
                        // Sends 0 of 100, so the label shows "0%" as soon as the transfer begins.
                        downIng.arg1 = 0;
                        downIng.arg2 = 100;
                        mNotifyHandler.sendMessage(downIng);
                    }

                    @Override
                    public void downloading(long progress, long max) {
                        Message downIng = new Message();
                        downIng.what = MSG_TYPE_DOWN_ING;
                        downIng.arg1 = (int) progress;
                        downIng.arg2 = (int) max;
                        float percent = (float) progress / max;
                        // only report progress in steps of at least 1%, or when finished
                        if (percent - mLastPercent >= 0.01f || progress == max) {
                            mNotifyHandler.sendMessage(downIng);
                            mLastPercent = percent;
                        }
                    }

                    @Override
                    public void complete(String path) {
                        Message downSuc = new Message();
                        downSuc.what = MSG_TYPE_DOWN_SUCCESS;
                        mNotifyHandler.sendMessage(downSuc);
                    }

                    @Override
                    public void error(String msg) {
                        Message downErr = new Message();
                        downErr.what = MSG_TYPE_DOWN_ERROR;
                        mNotifyHandler.sendMessage(downErr);
                    }
                });

            }
        }).start();
    }
    /**
     * Codes 1, 2 and 3 are the ones mNotifyHandler's switch acts on.
     */
    private static final int MSG_TYPE_DOWN_ING = 1;
    private static final int MSG_TYPE_DOWN_SUCCESS = MSG_TYPE_DOWN_ING + 1;
    private static final int MSG_TYPE_DOWN_ERROR = MSG_TYPE_DOWN_SUCCESS + 1;
    private static final int MSG_TYPE_DB_DOWN_ING = MSG_TYPE_DOWN_ERROR + 1;
    private static final int MSG_TYPE_DB_DOWN_SUCCESS = MSG_TYPE_DB_DOWN_ING + 1;
    private static final int MSG_TYPE_DB_DOWN_ERROR = MSG_TYPE_DB_DOWN_SUCCESS + 1;
    /**
     * Set by the start callback and cleared in onDownSuccess and onDownError; downloadFile returns
     * early while it is true.
     */
    private boolean mIsDowning = false;
    /**
     * Set in onDestroy so the handler ignores any message still delivered afterwards.
     */
    private boolean mDestroyed = false;
    private String savePath = "";
    private void onDowning(int progress, int max) {

        int percent = progress * 100 / max;
        setUpdateDialogProgress(progress, max);
    }
    /**
     * Truncates to a whole percent. For example, 512 of 2048 gives 0.25, then 25, shown as "25%";
     * 999 of 1000 shows "99%".
     */
    private void setUpdateDialogProgress(int progress, int max) {
        float percent = 1.0f * progress / max;
        int percentRes = (int) (percent * 100);
        mProgressTv.setText(percentRes + "%");
    }
    /**
     * Hands the downloaded file path, the .lrc path, the vod id and the icon URL to the dubbing
     * player, then closes this screen so back navigation skips it.
     */
    private void onDownSuccess() {
        mIsDowning = false;
        VideoPlayerDubActivity.start(this, savePath, lrcPath, id,iconurl);
        finish();
    }

    /**
     * A failure is not retried: the user sees a toast and the screen closes.
     */
    private void onDownError() {
        mIsDowning = false;
        showToast(getResources().getString(R.string.shibai_xxx));
        finish();
    }

    private Handler mNotifyHandler = new Handler() {
        // Runs on the thread that created the handler. That is the main thread here, since the
        // field is initialised along with the activity, so view updates and activity starts happen
        // there rather than on the download thread.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages arriving after destroy are dropped, so a closed activity neither updates
            // views nor starts the player.
            if (mDestroyed) {
                return;
            }

            switch (msg.what) {
                case MSG_TYPE_DOWN_ING:
                    int progress = msg.arg1;
                    int max = msg.arg2;
                    onDowning(progress, max);
                    break;
                case MSG_TYPE_DOWN_SUCCESS:
                    onDownSuccess();
                    break;
                case MSG_TYPE_DOWN_ERROR:
                    onDownError();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The flag is set before purging, so a message the worker posts between the two steps is
        // still ignored.
        mDestroyed = true;
        mNotifyHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
