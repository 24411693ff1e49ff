/*
 * Previews a recorded dubbing video and uploads it to storage. The intent supplies the local file
 * path, a vod id and an icon url. initView builds the uploader and reads the path. initData reads
 * the other two extras, asks the presenter for an upload token and starts the JzvdStd preview
 * shortly after. setQiuNiuToken stores the token, domain and file name that the complete button
 * needs before it calls startUpload. The uploader reports back through the progress, success and
 * failure callbacks: success joins the domain with the returned key and passes that url to
 * HomePeiyinUploadActivity, and failure lets the user retry.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.QiuNiuVideoTokenRes;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinEndPreContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomePeiyinEndPrePresenter;
import com.sollevia.app.longdatv.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePeiyinEndPreActivity extends BaseActivity<HomePeiyinEndPreContract.Presenter> implements PLUploadResultListener, PLUploadProgressListener, HomePeiyinEndPreContract.View {


    /**
     * Intent extra key for the video path; the vod id and icon url travel under the literal keys
     * "vodid" and "iconurl".
     */
    private static final String MP4_PATH = "MP4_PATH";
    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.endpre_compelete_tv)
    TextView mCompeleteTv;
    private String iconurl;

    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;

    private MediaPlayer mMediaPlayer;
    private MediaController mMediaController;
    private String mVideoPath = "";
    private PLShortVideoUploader mVideoUploadManager;
    /**
     * baseToken, domin and basename stay empty until setQiuNiuToken runs. Tapping complete
     * before then asks for them again instead of uploading.
     */
    private String baseToken = "";
    private String domin = "";
    /**
     * Stays -1 when the intent has no "vodid" extra, and is passed on unchanged to the upload
     * screen.
     */
    private int vodid = -1;
    /**
     * Main-thread handler for the delayed preview start; onDestroy clears it so the runnable
     * cannot fire after the players are released.
     */
    private Handler handler = new Handler();
    private String basename = "";
    @BindView(R.id.progressBar)
    ProgressBar mProgressBarDeterminate;
    @BindView(R.id.videoplayer)
    JzvdStd myJzvdStd;

    /**
     * Starts the screen without extras, so mVideoPath becomes null, vodid -1 and iconurl null.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomePeiyinEndPreActivity.class);
        context.startActivity(intent);
    }

    public static void start(Context context, String path, int vodid, String iconurl) {
        Intent intent = new Intent(context, HomePeiyinEndPreActivity.class);
        intent.putExtra(MP4_PATH, path);
        intent.putExtra("vodid", vodid);
        intent.putExtra("iconurl", iconurl);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        PLUploadSetting mUploadSetting = new PLUploadSetting();
        // Default upload settings; this activity is registered as both the progress and the result
        // listener, so all upload events come back to the methods below.
        mVideoUploadManager = new PLShortVideoUploader(getApplicationContext(), mUploadSetting);
        mVideoUploadManager.setUploadProgressListener(this);
        mVideoUploadManager.setUploadResultListener(this);

        mProgressBarDeterminate.setMax(100);
        // Read in initView rather than initData because initData hands it straight to the player.
        mVideoPath = getIntent().getStringExtra(MP4_PATH);
    }

    @Override
    public void initData() {
        vodid = getIntent().getIntExtra("vodid", -1);
        iconurl = getIntent().getStringExtra("iconurl");
        // The token request runs alongside the preview; its answer arrives later through
        // setQiuNiuToken.
        mPresenter.getQiuNiuToken();
        myJzvdStd.setUp(mVideoPath, "配音预览", 0);
        // 延迟自动开始预览播放
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Simulates a tap on the player's start button so playback begins about 500 ms
                // after setup without user action.
                myJzvdStd.startButton.performClick();
            }
        }, 500);
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCompeleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no token yet, a tap only re-requests it and returns; the user has to tap
                // again once setQiuNiuToken has run.
                if (TextUtils.isEmpty(baseToken)) {
                    mPresenter.getQiuNiuToken();
                    return;
                }
                showLoadingDialog();
                mVideoUploadManager.startUpload(mVideoPath, basename, baseToken);
                mProgressBarDeterminate.setVisibility(View.VISIBLE);
                // Disabling the button stops a second tap from starting a parallel upload; only
                // the failure callback enables it again.
                mCompeleteTv.setEnabled(false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_peiyin_endpre_layout;
    }

    @Override
    public HomePeiyinEndPreContract.Presenter createPresenter() {
        return new HomePeiyinEndPrePresenter(this);
    }

    @Override
    public void onUploadProgress(String fileName, double progress) {
        // progress is a fraction from 0 to 1, scaled to the bar's max of 100 and truncated; for
        // example 0.374 gives 37.
        mProgressBarDeterminate.setProgress((int) (100 * progress));
        // The bar hides only when the reported value equals exactly 1.0.
        if (1.0 == progress) {
            mProgressBarDeterminate.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onUploadVideoSuccess(JSONObject response) {
        try {
            dismissLoadingDialog();
            // The public url is domin followed by the response key; for example domin "D/" and key
            // "k.mp4" give "D/k.mp4". A response without "key" throws JSONException, so only the
            // stack trace is printed and the screen stays open with the dialog already dismissed.
            String key = response.getString("key");
            final String filePath = domin + key;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.l(HomePeiyinEndPreActivity.this, "文件上传成功，" + filePath + "已复制到粘贴板");
                    // Passes the vod id, uploaded url, local path and icon url to the next screen
                    // and closes this one.
                    HomePeiyinUploadActivity.start(HomePeiyinEndPreActivity.this, vodid, filePath, mVideoPath, iconurl);
                    finish();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadVideoFailed(final int statusCode, final String error) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Switches to the UI thread, then resets the dialog, bar and button so the user
                // can retry with the token already held.
                dismissLoadingDialog();
                ToastUtils.l(HomePeiyinEndPreActivity.this, "Upload failed, statusCode = " + statusCode + " error = " + error);
                mProgressBarDeterminate.setVisibility(View.INVISIBLE);
                mCompeleteTv.setEnabled(true);
            }
        });

    }

    @Override
    public void setPresenter(HomePeiyinEndPreContract.Presenter presenter) {

    }

    @Override
    public void setQiuNiuToken(QiuNiuVideoTokenRes qiuNiuToken) {
        // Called by the presenter; the three values are kept for every later upload from this
        // screen.
        baseToken = qiuNiuToken.getToken();
        domin = qiuNiuToken.getUrl();
        basename = qiuNiuToken.getName();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses and resumes the Jzvd player together with the activity.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // Pending start clicks are removed before the players are released, so the delayed click
        // cannot reach a released player.
        handler.removeCallbacksAndMessages(null);
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back press, the activity stays open; otherwise normal back
        // handling finishes it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
