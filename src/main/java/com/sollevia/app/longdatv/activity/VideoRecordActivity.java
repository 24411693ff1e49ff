/*
 * Records one take at a time from the camera and uploads it. initView turns the intent's level
 * indexes into target sizes and a bitrate. surfaceCreated runs once the preview surface exists; it
 * opens the camera and picks the supported sizes nearest those targets. The record button toggles
 * on mRecorder: startRecord builds a MediaRecorder on the unlocked camera, and stopRecord (also
 * reached when the duration cap fires) releases it and uploads the file with the name and token
 * that setQiuNiuToken stored. Each successful upload fetches a fresh token for the next take.
 */
package com.sollevia.app.longdatv.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.bean.UploadBackEntity;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.QiuNiuVideoTokenRes;
import com.sollevia.app.longdatv.module.home.HomeReleaseActivity;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinEndPreContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomePeiyinEndPrePresenter;
import com.sollevia.app.longdatv.utils.RxBus2;
import com.sollevia.app.longdatv.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

/**
 * Short-video recorder: camera preview on a SurfaceView and MediaRecorder with the settings of the six
 * int extras, at most MAX_DURATION long. A finished take is uploaded with the Qiniu video token and
 * handed to HomeReleaseActivity; leaving that screen unpublished (UploadBackEntity) drops the take.
 */
public class VideoRecordActivity extends BaseActivity<HomePeiyinEndPreContract.Presenter> implements HomePeiyinEndPreContract.View, SurfaceHolder.Callback, PLUploadResultListener, PLUploadProgressListener {

    /**
     * What the extras index: preview ratio (4:3, 16:9), preview height, encoding size, bitrate.
     */
    private static final double[] PREVIEW_SIZE_RATIO = {4.0 / 3, 16.0 / 9};
    /**
     * Heights for PreviewSizeLevel; the default index 3 gives 720, and with the default ratio
     * index 0 (4:3) the preview target is 960x720.
     */
    private static final int[] PREVIEW_SIZE_LEVEL = {240, 360, 480, 720, 960, 1080, 1200};
    /**
     * Width/height pairs for EncodingSizeLevel; the default index 7 is 480x480, the target for the
     * recorded video size.
     */
    private static final int[][] ENCODING_SIZE_LEVEL = {{240, 240}, {320, 240}, {352, 352}, {640, 352}, {360, 360},
            {480, 360}, {640, 360}, {480, 480}, {640, 480}, {848, 480}, {544, 544}, {960, 544}, {720, 720},
            {960, 720}, {1280, 720}, {1088, 1088}, {1920, 1088}};
    /**
     * Bits per second for EncodingBitrateLevel; the default index 2 is 1,000,000.
     */
    private static final int[] ENCODING_BITRATE_LEVEL = {500 * 1000, 800 * 1000, 1000 * 1000, 1200 * 1000, 1600 * 1000,
            2000 * 1000, 2500 * 1000, 4000 * 1000, 8000 * 1000};
    /**
     * Cap of 15,000 ms handed to setMaxDuration; when the recorder reports it reached, stopRecord
     * ends and uploads the take.
     */
    private static final int MAX_DURATION = 15 * 1000;

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.record_surface)
    SurfaceView mSurfaceView;
    @BindView(R.id.record_tv)
    TextView mRecordTv;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    private Camera mCamera;
    /**
     * The recorded frame size, chosen in surfaceCreated and read by each startRecord.
     */
    private Camera.Size mVideoSize;
    /**
     * Non-null exactly while a take is being recorded; the record button and surfaceDestroyed test
     * it to know whether to stop.
     */
    private MediaRecorder mRecorder;
    private PLShortVideoUploader mVideoUploadManager;
    private Disposable disposable;
    /**
     * Path of the latest take; each startRecord replaces it, so a later delete acts on the newest
     * file only.
     */
    private String mVideoPath = "";
    /**
     * Upload token, URL prefix and file name from setQiuNiuToken; they stay empty until that reply
     * arrives.
     */
    private String baseToken = "";
    private String domin = "";
    private String basename = "";
    /**
     * Targets from the extras; closest maps them onto sizes the camera supports.
     */
    private int previewWidth;
    private int previewHeight;
    private int encodingWidth;
    private int encodingHeight;
    private int bitrate;
    private int audioChannels;

    @Override
    public void initView() {
        Intent intent = getIntent();
        previewHeight = PREVIEW_SIZE_LEVEL[intent.getIntExtra("PreviewSizeLevel", 3)];
        // The width is the height times the ratio, cast down: 720 * 16/9 = 1280 for ratio index 1.
        previewWidth = (int) (previewHeight * PREVIEW_SIZE_RATIO[intent.getIntExtra("PreviewSizeRatio", 0)]);
        // "EncodingMode" 0 asks for hardware encoding, the only kind MediaRecorder does.
        encodingWidth = ENCODING_SIZE_LEVEL[intent.getIntExtra("EncodingSizeLevel", 7)][0];
        // Reads the same extra as the line before, so width and height come from one pair.
        encodingHeight = ENCODING_SIZE_LEVEL[intent.getIntExtra("EncodingSizeLevel", 7)][1];
        bitrate = ENCODING_BITRATE_LEVEL[intent.getIntExtra("EncodingBitrateLevel", 2)];
        // Channel count passed straight to setAudioChannels; the default is 1.
        audioChannels = intent.getIntExtra("AudioChannelNum", 1);
        // Camera setup waits for surfaceCreated, since the preview needs a ready surface.
        mSurfaceView.getHolder().addCallback(this);
        // One uploader for the screen's life; this activity receives its progress and result
        // callbacks.
        mVideoUploadManager = new PLShortVideoUploader(getApplicationContext(), new PLUploadSetting());
        mVideoUploadManager.setUploadProgressListener(this);
        mVideoUploadManager.setUploadResultListener(this);
    }

    @Override
    public void initData() {
        // The reply comes back through setQiuNiuToken.
        mPresenter.getQiuNiuToken();
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(v -> finish());
        // mRecorder decides: null starts a take, otherwise the running take is stopped and
        // uploaded.
        mRecordTv.setOnClickListener(v -> {
            if (mRecorder == null) {
                startRecord();
            } else {
                stopRecord();
            }
        });
        // The publish screen was left without publishing: its take is not kept.
        disposable = RxBus2.getInstance().toObservable(UploadBackEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> new File(mVideoPath).delete());
    }

    @Override
    protected void onDestroy() {
        // Ends the RxBus2 subscription so no deletion runs after the screen is gone.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // Detaches the presenter before the base class tears down.
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera.open() without an id opens the first back-facing camera.
        mCamera = Camera.open();
        Camera.Parameters parameters = mCamera.getParameters();
        // Preview size nearest the target from the extras, e.g. 960x720 by default.
        Camera.Size size = closest(parameters.getSupportedPreviewSizes(), previewWidth, previewHeight);
        parameters.setPreviewSize(size.width, size.height);
        mCamera.setParameters(parameters);
        // null means the camera records at its preview sizes.
        List<Camera.Size> videoSizes = parameters.getSupportedVideoSizes();
        // Recorded size nearest the encoding target, picked from the video sizes when the camera
        // lists them.
        mVideoSize = closest(videoSizes != null ? videoSizes : parameters.getSupportedPreviewSizes(), encodingWidth, encodingHeight);
        // Rotates the preview by 90 degrees; setOrientationHint(90) in startRecord marks the saved
        // file with the same rotation.
        mCamera.setDisplayOrientation(90);
        try {
            mCamera.setPreviewDisplay(holder);
        } catch (IOException e) {
            showToast(e.getMessage());
        }
        mCamera.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Leaving the screen while recording ends the take without uploading it.
        if (mRecorder != null) {
            releaseRecorder();
        }
        // Stops and frees the camera so it can be opened again; the next surfaceCreated opens it
        // anew.
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
    }

    /**
     * Picks the size with the smallest sum of width and height differences; with strict "<" the
     * earliest of equal candidates wins. For target 960x720, 1280x720 scores 320 and 640x480
     * scores 560, so 1280x720 is chosen. The list must not be empty, since get(0) seeds the
     * search.
     */
    private static Camera.Size closest(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (Math.abs(size.width - width) + Math.abs(size.height - height) < Math.abs(best.width - width) + Math.abs(best.height - height)) {
                best = size;
            }
        }
        return best;
    }

    private void startRecord() {
        // A new file under the external storage root, named by the current time in milliseconds.
        mVideoPath = Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".mp4";
        // The camera must be unlocked before MediaRecorder can use it; each path that drops
        // mRecorder locks it again.
        mCamera.unlock();
        mRecorder = new MediaRecorder();
        mRecorder.setCamera(mCamera);
        // MediaRecorder needs this order: sources, then output format, then size, bitrate,
        // channels and encoders, and prepare only after the output file and preview surface are
        // set.
        mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setVideoSize(mVideoSize.width, mVideoSize.height);
        mRecorder.setVideoEncodingBitRate(bitrate);
        mRecorder.setAudioChannels(audioChannels);
        mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOrientationHint(90);
        mRecorder.setMaxDuration(MAX_DURATION);
        // Fires when MAX_DURATION runs out and ends and uploads the take as a tap on the button
        // would.
        mRecorder.setOnInfoListener((mr, what, extra) -> {
            if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                stopRecord();
            }
        });
        mRecorder.setOutputFile(mVideoPath);
        mRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            // On a failed prepare the recorder is freed and the camera locked again, so the button
            // starts a fresh take next time.
            showToast(e.getMessage());
            mRecorder.release();
            mRecorder = null;
            mCamera.lock();
            return;
        }
        mRecorder.start();
        mRecordTv.setText("停止录制");
    }

    private void stopRecord() {
        // A take that held no data is not uploaded; the button stays ready for a new take.
        if (!releaseRecorder()) {
            showToast("录制时间太短");
            return;
        }
        showLoadingDialog();
        // The button stays disabled until the upload succeeds or fails, so no second take starts
        // meanwhile.
        mRecordTv.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);
        // Uploads under the name from the token reply.
        mVideoUploadManager.startUpload(mVideoPath, basename, baseToken);
    }

    /**
     * Returns false when the take has no data (stop throws then, and the file is worthless).
     */
    private boolean releaseRecorder() {
        boolean isRecorded = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            isRecorded = false;
            new File(mVideoPath).delete();
        }
        // Freed whether stop succeeded or not.
        mRecorder.release();
        mRecorder = null;
        // Hands the camera back to this activity, which the preview and a later unlock need.
        mCamera.lock();
        mRecordTv.setText("开始录制");
        return isRecorded;
    }

    @Override
    public void onUploadProgress(String fileName, double progress) {
        // Progress is a fraction; 0.375 shows as 37 after the cast.
        mProgressBar.setProgress((int) (100 * progress));
    }

    @Override
    public void onUploadVideoSuccess(JSONObject response) {
        // A reply with no "key" field is handled as a failure with status 0.
        if (!response.has("key")) {
            onUploadVideoFailed(0, response.toString());
            return;
        }
        dismissLoadingDialog();
        mProgressBar.setVisibility(View.GONE);
        mRecordTv.setEnabled(true);
        // The published address is the URL prefix followed by the returned key; the local path
        // goes along too.
        HomeReleaseActivity.start(this, domin + response.optString("key"), mVideoPath);
        // The next take needs a token (and file name) of its own.
        mPresenter.getQiuNiuToken();
    }

    @Override
    public void onUploadVideoFailed(int statusCode, String error) {
        // Restores the screen for another try; the take's file stays on disk.
        dismissLoadingDialog();
        mProgressBar.setVisibility(View.GONE);
        mRecordTv.setEnabled(true);
        ToastUtils.l(this, "上传失败：" + error);
    }

    @Override
    public void setQiuNiuToken(QiuNiuVideoTokenRes qiuNiuToken) {
        baseToken = qiuNiuToken.getToken();
        domin = qiuNiuToken.getUrl();
        basename = qiuNiuToken.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_record;
    }

    @Override
    public HomePeiyinEndPreContract.Presenter createPresenter() {
        // The presenter is built with this view, which receives setQiuNiuToken.
        return new HomePeiyinEndPrePresenter(this);
    }

    /**
     * Nothing to store: the presenter comes from createPresenter.
     */
    @Override
    public void setPresenter(HomePeiyinEndPreContract.Presenter presenter) {

    }
}
