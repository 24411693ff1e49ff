/*
 * Collects the text fields for publishing a short video whose upload URL and local file path
 * arrive as intent extras set by start(). When a local path is given, initData grabs a frame from
 * the video, shows it in the cover view, writes it as a JPEG and hands it to the presenter for
 * upload; the user can instead pick a gallery image, which is uploaded the same way. The presenter
 * answers through setUploadImgResults, which stores the returned URL in uploadimg, and the confirm
 * button sends both titles, the content text, uploadUrl and that URL to the presenter. A
 * successful upload shows a toast and opens HomeLiveShortVideoActivity; leaving via the back icon
 * or back key first posts an UploadBackEntity on RxBus2.
 */
package com.sollevia.app.longdatv.module.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.bean.UploadBackEntity;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.home.contract.HomeReleaseContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomeReleasePresenter;
import com.sollevia.app.longdatv.utils.RxBus2;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeReleaseActivity extends BaseActivity<HomeReleaseContract.Presenter> implements HomeReleaseContract.View {

    /**
     * Read from the intent under UPLOADURLKEY and passed unchanged to the presenter on confirm.
     */
    private String uploadUrl="" ;
    public static final  String UPLOADURLKEY="uploadurlkey" ;
    /**
     * Cover URL returned by the presenter's image upload; it stays empty until setUploadImgResults
     * runs, so a confirm tapped before the upload answers sends an empty string.
     */
    private String uploadimg="" ;
    private String localPath="" ;
    /**
     * Both values travel as string extras; initData reads them back under the same keys, so the
     * "localpath" literal must match in both places.
     */
    public static void start(Context context,String uploadUrl,String localPath) {
        Intent intent = new Intent(context, HomeReleaseActivity.class);
        intent.putExtra(UPLOADURLKEY,uploadUrl);
        intent.putExtra("localpath",localPath);
        context.startActivity(intent);
    }

    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.relase_title_et)
    EditText mRelaseTitleEt;
    @BindView(R.id.relase_icon_im)
    ImageView mIconIm;
    @BindView(R.id.relase_confirm_tv)
    TextView mConfirmTv;
    @BindView(R.id.relase_zangwen_biaoti_et)
    EditText mZangBiaotiEt;
    @BindView(R.id.relase_zhongwen_biaoti_et)
    EditText mZhongBiaotiEt;

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the base class tears the activity down.
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_release_layout;
    }

    @Override
    public void initData() {
        if (getIntent()!=null){
            uploadUrl=getIntent().getStringExtra(UPLOADURLKEY) ;
            localPath=getIntent().getStringExtra("localpath") ;
            uploadimg="" ;
            // Without a local path no cover is generated, and uploadimg stays empty unless the
            // user picks an image.
            if (!TextUtils.isEmpty(localPath)){
                createVideoThumbnail(localPath) ;
            }
        }
    }


    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting before finish lets RxBus2 subscribers learn the screen was left without
                // publishing; onKeyDown does the same for the hardware back key.
                RxBus2.getInstance().post(new UploadBackEntity()) ;
                finish() ;
            }
        });
        mConfirmTv.setOnClickListener(v -> {
            // isEmpty has already shown its own toast, so this only stops.
            if (isEmpty()){
                return;
            }
            mPresenter.getUploadShortVideo(zhongwen(),zangwen(),uploadUrl,content(),uploadimg) ;
        });
        mIconIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectImg() ;
            }
        });
    }

    @Override
    public HomeReleaseContract.Presenter createPresenter() {
        return new HomeReleasePresenter(this);
    }

    @Override
    public void setUploadShortVideo() {
        showToast(getString(R.string.short_video_success)) ;
        HomeLiveShortVideoActivity.start(this) ;
        finish() ;
    }

    @Override
    public void setUploadImgResults(String url) {
        // Later calls overwrite earlier ones, so the last finished upload, generated frame or
        // picked image, decides the cover sent on confirm.
        uploadimg=url ;
    }

    /**
     * Checks the two title fields in order and toasts only for the first blank one; the content
     * field is not checked, and a title of only spaces counts as filled.
     */
    private boolean isEmpty(){
       if (TextUtils.isEmpty(zhongwen())){
           showToast("请输入中文标题") ;
           return true ;
       }
        if (TextUtils.isEmpty(zangwen())){
            showToast("请输入藏文标题") ;
            return true ;
        }
        return false ;
    }
    private String zhongwen(){
        return mZhongBiaotiEt.getText().toString() ;
    }

    private String  zangwen(){
        return mZangBiaotiEt.getText().toString() ;
    }

    private String content(){
        return mRelaseTitleEt.getText().toString() ;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // Only the back key is consumed, returning true so the system does not handle it
            // again; every other key falls through to the default handling.
            case KeyEvent.KEYCODE_BACK:
                RxBus2.getInstance().post(new UploadBackEntity()) ;
                finish() ;
                return  true ;
        }

        return super.onKeyDown(keyCode, event);
    }


    private void showSelectImg() {
        RxPermissions permissions = new RxPermissions(this);
        // The callback gets a single Boolean that is true only when both permissions are granted;
        // otherwise a toast is shown and no picker opens.
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Opens the gallery for images only with a single selection; 188 is
                            // the request code that onActivityResult checks for.
                            PictureSelector.create(HomeReleaseActivity.this)
                                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .maxSelectNum(1)// 最大图片选择数量 int
                                    .forResult(188);
                        } else {
                            Toast.makeText(HomeReleaseActivity.this, "请允许相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, a cancelled pick, or no data are ignored.
        if (data != null && resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

            //注意：multiSelect=false 时只能拿index = 0的数据，true就拿size()大小数据
            List<String> SelectCompressList = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                String CompressPath = selectList.get(i).getPath();
                SelectCompressList.add(CompressPath);
            }

            // Only the first selected path is used: it is shown as the cover and then uploaded
            // through the presenter.
            Glide.with(this).load(SelectCompressList.get(0)).into(mIconIm);
            mPresenter.uploadImg(new File(SelectCompressList.get(0)));
        }
    }


    //根据 视频预览
    private Bitmap createVideoThumbnail(String url) {

        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // An unreadable path or file makes setDataSource or getFrameAtTime throw; those
            // exceptions are caught below and swallowed, leaving no cover and returning null.
            retriever.setDataSource(url);
            //获取第一帧图像的bitmap对象
            bitmap = retriever.getFrameAtTime();
            Glide.with(this).load(bitmap).into(mIconIm);
            // Names the file by the current time in milliseconds at the root of external storage,
            // so each call makes a new file rather than overwriting an earlier one.
            String path = Environment.getExternalStorageDirectory() + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
            File file = new File(path);

            if (!file.exists()) {
                file.createNewFile();
            }
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(path);
                // JPEG at quality 80; uploadImg runs only after this write succeeds, since any
                // exception here skips it.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.close();
                mPresenter.uploadImg(file);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (IllegalArgumentException ex) {
            //Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            //Assume this is a corrupt video file.
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Releases the retriever on every path, whether or not a frame was read.
                retriever.release();
            } catch (RuntimeException | IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        // Null when no frame could be read; initData does not use the return value.
        return bitmap;
    }

    @Override
    public void setPresenter(HomeReleaseContract.Presenter presenter) {

    }

    @Override
    public void initView() {

    }



}
