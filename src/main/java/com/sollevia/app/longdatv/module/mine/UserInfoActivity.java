/*
 * Shows and edits the user's profile: avatar, nickname and gender, with the user code read-only.
 * initData asks the presenter for the profile, which arrives through setUserInfo. A new avatar
 * goes through a permission request, the gallery, onActivityResult and presenter.uploadImg, and
 * setUploadImgResults stores the returned path in uploadImg. Save sends uploadImg, the nickname
 * and a gender code read back from the label, and setSaveUserInfoResults shows a toast and closes
 * the screen. Because uploadImg starts as the loaded thumb, saving without picking a new image
 * resends the current avatar.
 */
package com.sollevia.app.longdatv.module.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.meg7.widget.CircleImageView;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.dialog.DialogGender;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.UserInfoRes;
import com.sollevia.app.longdatv.module.mine.contract.UserInfoContract;
import com.sollevia.app.longdatv.module.mine.contract.impl.UserInfoPresenter;
import com.sollevia.app.longdatv.weight.LineViewEdit;
import com.sollevia.app.longdatv.weight.LineViewText;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserInfoActivity extends BaseActivity<UserInfoContract.Presenter> implements UserInfoContract.View {
    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.userinfo_icon_im)
    CircleImageView mIconIm;
    @BindView(R.id.userinfo_nickname_lve)
    LineViewEdit mNickNameLve;
    @BindView(R.id.userinfo_id_lvt)
    LineViewText mIDLvt;
    @BindView(R.id.userinfo_gender_lvt)
    LineViewText mGenderLvt;
    @BindView(R.id.userinfo_save_tv)
    TextView mSaveTv;
    /**
     * Created on the first gender tap and reused for every tap after it.
     */
    private DialogGender bankdialog;
    /**
     * Avatar value sent on save: empty until setUserInfo, then the loaded thumb, then the path
     * returned by an upload.
     */
    private String uploadImg = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base teardown runs.
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public void initView() {
        //表情过滤器
        InputFilter emojiFilter = new InputFilter() {
            Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // One match anywhere in the inserted text rejects the whole insertion: returning
                // "" drops it all, while returning null keeps the input as typed. Pasting two
                // letters and one matching character therefore inserts nothing.
                Matcher emojiMatcher = emoji.matcher(source);
                if (emojiMatcher.find()) {
                    showToast("不支持输入表情");
                    return "";
                }
                return null;
            }
        };
        //长度过滤器
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(16);
        mNickNameLve.getContentTextView().setFilters(new InputFilter[]{emojiFilter, lengthFilter});
    }

    @Override
    public void initData() {
        mPresenter.getUserInfo();
    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mGenderLvt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGenderDialog();
            }
        });

        mIconIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSelectImg();
            }
        });

        mSaveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads uploadImg at the moment of the click, so a save made before
                // setUploadImgResults arrives sends the previous avatar value.
                mPresenter.saveInfo(uploadImg, getNickName(), getSex());
            }
        });
    }

    @Override
    public UserInfoContract.Presenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void setPresenter(UserInfoContract.Presenter presenter) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo_layout;
    }

    @Override
    public void setSaveUserInfoResults() {
        showToast(getString(R.string.xiugaichengogng));
        finish();
    }

    @Override
    public void setUserInfo(UserInfoRes userInfoRes) {
        // Kept even when empty or not a link, so a save with no new pick sends back the same
        // value.
        uploadImg = userInfoRes.getUser_thumb();
        if (TextUtils.isEmpty(userInfoRes.getUser_thumb())) {
            mIconIm.setImageResource(R.drawable.login_logo);
        } else {
            // Only values containing "http" are loaded through Glide; any other non-empty value
            // shows the default logo.
            if (userInfoRes.getUser_thumb().contains("http")) {
                Glide.with(UserInfoActivity.this).load(userInfoRes.getUser_thumb()).into(mIconIm);
            } else {
                mIconIm.setImageResource(R.drawable.login_logo);
            }
        }
        // 1 shows 男, 2 shows 女, and every other value shows 保密. getSex reverses this, so a user
        // loaded with sex 0 is saved as 3.
        if (userInfoRes.getUser_sex() == 1) {
            mGenderLvt.setText("男");
        } else if (userInfoRes.getUser_sex() == 2) {
            mGenderLvt.setText("女");
        } else {
            mGenderLvt.setText("保密");
        }
        mIDLvt.setText(userInfoRes.getUser_code());
        mNickNameLve.setText(userInfoRes.getNickname());
    }

    @Override
    public void setUploadImgResults(String filePath) {
        Log.d("dwqdqwdwqd", "xxxxx:" + filePath);
        // Replaces the loaded thumb, so the next save sends the uploaded path.
        uploadImg = filePath;
    }

    private void showGenderDialog() {
        // The listener is attached only when the dialog is created; later taps show the same
        // instance with the same listener.
        if (bankdialog == null) {
            bankdialog = new DialogGender();
            bankdialog.setSelectShareListener(new DialogGender.SelectShareListener() {
                @Override
                public void onItemClick(String text) {
                    // The label text is what getSex reads, so only the exact texts 男 and 女 map to
                    // 1 and 2.
                    mGenderLvt.setText(text);
                }
            });
            bankdialog.show(getSupportFragmentManager(), "select");
        } else {
            bankdialog.show(getSupportFragmentManager(), "select");
        }
    }

    //打开相册
    private void showSelectImg() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // True only when both camera and storage permissions were granted.
                        if (aBoolean) {
                            PictureSelector.create(UserInfoActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .forResult(188);
                        } else {
                            Toast.makeText(UserInfoActivity.this, "请允许相关权限", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores any result without data, not OK, or for a different request code.
        if (data != null && resultCode == RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            ArrayList<String> iamgePath = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                iamgePath.add(selectList.get(i).getPath());
            }

            // The first selected path is shown at once and uploaded. maxSelectNum(1) above limits
            // the pick to one image.
            Glide.with(UserInfoActivity.this).load(iamgePath.get(0)).into(mIconIm);
            File iconFile = new File(iamgePath.get(0));
            mPresenter.uploadImg(iconFile);
        }
    }

    private String getNickName() {
        return mNickNameLve.getText().toString();
    }

    /**
     * Maps the gender label to the saved code: 女 gives 2, 男 gives 1, and any other text, such as
     * 保密, gives 3.
     */
    private int getSex() {
        if ("女".equals(mGenderLvt.getText().toString())) {
            return 2;
        } else if ("男".equals(mGenderLvt.getText().toString())) {
            return 1;
        } else {
            return 3;
        }
    }
}
