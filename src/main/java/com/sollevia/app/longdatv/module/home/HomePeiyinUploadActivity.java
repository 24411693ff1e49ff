/*
 * Reads an upload URL, a user id, a local path and a cover image URL from the launching intent,
 * then shows the cover. The user can enter text and submit it through the presenter, change the
 * cover, or share the upload URL to WeChat chat, WeChat moments, QQ or QQ Zone. Changing the cover
 * goes through a permission request, the PictureSelector gallery and onActivityResult, which
 * previews the picked file and passes it to the presenter's uploadImg. The presenter returns the
 * new remote address through setUploadImgResults, and later uploads and QQ shares use it. Every
 * share and the upload require non-empty text first, and a successful upload shows a toast and
 * finishes.
 */
package com.sollevia.app.longdatv.module.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinUploadContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomePeiyinUploadPresenter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomePeiyinUploadActivity extends BaseActivity<HomePeiyinUploadContract.Presenter> implements HomePeiyinUploadContract.View {

    /**
     * Intent extra keys for the upload URL and the user id; the local path and the cover use the
     * literal keys "localpath" and "uploadimg", both in start and in initData.
     */
    private static final String UPLOADURLKEY = "uploadurlkey";
    private static final String UPLOADUIDKEY = "uploaduidkey";
    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.peiyin_upload_icon_im)
    ImageView mIconIm;
    @BindView(R.id.peiyin_upload_content_et)
    EditText mContentEt;
    @BindView(R.id.share_wx_fre)
    ImageView mShareWxFreIm;
    @BindView(R.id.share_wx)
    ImageView mShareWXIm;
    @BindView(R.id.share_qq)
    ImageView mShareQQIm;
    @BindView(R.id.share_qq_zone)
    ImageView mShareZoneIm;
    @BindView(R.id.peiyin_upload_tv)
    TextView mUploadTv;
    @BindView(R.id.peiyin_upload_changed_icon)
    TextView mChangedIconIm;
    /**
     * QQ SDK instance created in initView; it is used for both QQ shares and for forwarding
     * activity results.
     */
    Tencent mTencent;

    private Bundle params;

    /**
     * These defaults hold only until initData reads the intent, which then overwrites all four
     * fields.
     */
    private String uploadUrl = "";
    private String localPath = "";
    private  int uid = -1;
    private String uploadImg = "";
    /**
     * Passes only the upload URL, so initData sets uid to -1 and gets null for the local path and
     * the cover, since getStringExtra returns null for absent keys.
     */
    public static void start(Context context, String uploadUrl) {
        Intent intent = new Intent(context, HomePeiyinUploadActivity.class);
        intent.putExtra(UPLOADURLKEY, uploadUrl);
        context.startActivity(intent);
    }

    /**
     * Passes every extra that initData reads back, under the same keys.
     */
    public static void start(Context context, int uid,String uploadUrl, String localUrl,String uploadImg) {
        Intent intent = new Intent(context, HomePeiyinUploadActivity.class);
        intent.putExtra(UPLOADURLKEY, uploadUrl);
        intent.putExtra("localpath",localUrl);
        intent.putExtra("uploadimg",uploadImg);
        intent.putExtra(UPLOADUIDKEY,uid);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            uploadUrl = getIntent().getStringExtra(UPLOADURLKEY);
            localPath = getIntent().getStringExtra("localpath");
            uploadImg = getIntent().getStringExtra("uploadimg");
            uid = getIntent().getIntExtra(UPLOADUIDKEY,-1);

            Glide.with(this).load(uploadImg).into(mIconIm);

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

        mUploadTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!TextUtils.isEmpty(content())) {
                    // The same entered text fills three of the six arguments, next to the uid, the
                    // upload URL and the current cover address.
                    mPresenter.getPeiyinUpload(uid,content(), content(), uploadUrl, uploadImg, content());
                } else {
                    showToast("请输入内容");
                }
            }
        });

        mChangedIconIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelectImg();
            }
        });
        mShareWxFreIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWexinFre();
            }
        });
        mShareWXIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareWx();
            }
        });
        mShareQQIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QQ share runs only once a cover address exists, because it is sent as the
                // image URL; a null cover from the short start overload counts as empty.
                if (!TextUtils.isEmpty(uploadImg)) {
                    onClickShare();
                }
            }
        });
        mShareZoneIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(uploadImg)) {
                    shareToQZone();
                }
            }
        });
    }

    @Override
    public HomePeiyinUploadContract.Presenter createPresenter() {
        return new HomePeiyinUploadPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_peiyin_upload_layout;
    }

    @Override
    public void setPresenter(HomePeiyinUploadContract.Presenter presenter) {

    }

    /**
     * Reads the text field on each call, so every check and share sees the current input.
     */
    private String content() {
        return mContentEt.getText().toString();
    }

    @Override
    public void setPeiyinUpload() {
        showToast(getString(R.string.peiyin_upload_succeess));
        finish();
    }

    @Override
    public void setUploadImgResults(String uploadImg) {
        // Replaces the cover address with the one reported after uploadImg, so later uploads and
        // QQ and QQ Zone shares use the new image.
        this.uploadImg = uploadImg;
    }

    private void showSelectImg() {
        RxPermissions permissions = new RxPermissions(this);
        // The Consumer receives a single Boolean for the pair of permissions, and the gallery
        // opens only when it is true.
        permissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // Single-image picker; its result comes back to onActivityResult under
                            // request code 188.
                            PictureSelector.create(HomePeiyinUploadActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .forResult(188);
                        } else {
                            Toast.makeText(HomePeiyinUploadActivity.this, "请允许相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data reach the picker branch. The QQ forwarding below
        // runs for every result, so the SDK can deliver share outcomes to BaseUiListener.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // With maxSelectNum(1) set, only the first selected path is used, for both the
                    // preview and the upload.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    List<String> strings = new ArrayList<>();
                    for (int i = 0; i < selectList.size(); i++) {
                        strings.add(selectList.get(i).getPath());
                    }
                    // The preview changes at once, but uploadImg changes only when
                    // setUploadImgResults arrives.
                    Glide.with(this).load(strings.get(0)).into(mIconIm);
                    mPresenter.uploadImg(new File(strings.get(0)));
                    break;
                default:
                    break;
            }
        }
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Takes a frame from the video at videoPath, previews it, and writes it as a JPEG at quality
     * 80 to a file in external storage. It then passes that file to uploadImg and returns the
     * frame, or null when the source cannot be read.
     */
    private Bitmap createVideoThumbnail(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
            try {
                Glide.with(this).load(bitmap).into(mIconIm);
                // The file name comes from the current time in milliseconds, so each call creates
                // a new file.
                String s = Environment.getExternalStorageDirectory() + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";
                File file = new File(s);
                if (!file.exists()) {
                    file.createNewFile();
                }
                try {
                    FileOutputStream fos = new FileOutputStream(s);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    } finally {
                        fos.close();
                    }
                    mPresenter.uploadImg(file);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (RuntimeException ex) {
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (RuntimeException ex) {
            // the video source could not be read; no thumbnail
        } finally {
            // Release runs even after a failure, and any exception it throws is ignored.
            try {
                retriever.release();
            } catch (RuntimeException | IOException ex) {
            }
        }
        return bitmap;
    }

    /**
     * 分享qq程序
     */

    private void onClickShare() {
        if (TextUtils.isEmpty(content())) {
            showToast("请输入内容");
            return;
        }

        // A Bundle local to this call, separate from the params field that shareToQZone fills.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", "隆达TV");// 标题
        params.putString("summary", content());// 摘要
        params.putString("targetUrl", uploadUrl);// 内容地址
        params.putString("imageUrl", uploadImg);// 网络图片地址
        params.putString("appName", "隆达TV");// 应用名称
        // The outcome reaches BaseUiListener through the SDK result forwarded in onActivityResult.
        mTencent.shareToQQ(HomePeiyinUploadActivity.this, params, new BaseUiListener());

    }

    /**
     * Scene used by shareWx; the shown code assigns it only here.
     */
    private int mTargetScene = 0;


    /**
     * 分享微信
     */
    private void shareWx() {
        if (TextUtils.isEmpty(content())) {
            showToast("请输入内容");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = uploadUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = content();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = mTargetScene;
        App.mWxApi.sendReq(req);
    }

    /**
     * Puts type in front of the milliseconds, so "Req" with 1234 gives "Req1234"; a null type
     * gives only the milliseconds.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 分享QQ空间
     */
    private void shareToQZone() {

        if (TextUtils.isEmpty(content())) {
            showToast("请输入内容");
            return;
        }


        //分享类型
        params = new Bundle();
        params.putInt("req_type", 6);

//标题
        params.putString("title", "隆达TV ");
//摘要
        params.putString("summary", content());
//内容地址
        params.putString("targetUrl", uploadUrl);
//分享的图片,以ArrayList<String>的类型传入
        String imageurl = uploadImg;
        // QQ Zone takes imageUrl as a list rather than a single string, so the cover is wrapped in
        // a one-element list.
        ArrayList<String> imgUrlList = new ArrayList<>();
        imgUrlList.add(imageurl);
        params.putStringArrayList("imageUrl", imgUrlList);
        mTencent.shareToQzone(HomePeiyinUploadActivity.this, params, new BaseUiListener());
    }

    /**
     * 分享朋友圈
     */
    private void shareWexinFre() {

        if (TextUtils.isEmpty(content())) {
            showToast("请输入内容");
            return;
        }


        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = uploadUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "隆达TV";
        msg.description = content();
        // The moments thumbnail is the bundled logo, not the uploaded cover; bmpToByteArray
        // recycles it after encoding.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo8);
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("Req");
        req.message = msg;
        // Sends to the timeline scene, whereas shareWx uses mTargetScene.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        App.mWxApi.sendReq(req);
    }

    /**
     * Encodes bmp as PNG, for which the quality value of 100 has no effect, and recycles bmp when
     * needRecycle is true, so the caller must not use it afterwards. A failure to close the stream
     * is only logged.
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

    /**
     * Receives QQ and QQ Zone share outcomes; only an error gives feedback, as a toast with its
     * code, message and detail, while completion and cancel do nothing.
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

}
