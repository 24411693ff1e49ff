/*
 * Screen that shows either a fixed piece of content or a web address inside a WebCommonFragment.
 * It is launched through one of the two static starters, each of which puts its value into the
 * intent under its own key. initData reads both extras and adds a fragment to R.id.container for
 * each non-empty one. The back image only finishes the activity.
 */
package com.sollevia.app.longdatv.framework;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;

public class WebCommonActivity extends BaseActivity {

    public static final String URLKEY = "urlkey";
    public static final String CONTENTKEY = "contentkey";

    @BindView(R.id.back_im)
    ImageView mBackIm;


    /**
     * Puts the text under CONTENTKEY only, so initData takes the content branch; a non-Activity
     * context may need FLAG_ACTIVITY_NEW_TASK, which is not set here.
     */
    public static void startForContent(Context context, String content){
        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.putExtra(CONTENTKEY, content);
        context.startActivity(intent);
    }

    public static void startForUrl(Context context, String url){
        Intent intent = new Intent(context, WebCommonActivity.class);
        intent.putExtra(URLKEY, url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        if(getIntent() != null){
            String content = getIntent().getStringExtra(CONTENTKEY);
            String url = getIntent().getStringExtra(URLKEY);
            // Each extra is checked on its own: an intent carrying both adds two fragments to the
            // same container, and one carrying neither leaves it empty; both branches pass the
            // same fixed title string.
            if(!TextUtils.isEmpty(content)){
                getSupportFragmentManager().beginTransaction().add(R.id.container, WebCommonFragment.startWithContent(content,"详情")).commit();
            }
            if(!TextUtils.isEmpty(url)){
                getSupportFragmentManager().beginTransaction().add(R.id.container, WebCommonFragment.startWithUrl(url,"详情")).commit();
            }

        }

    }

    @Override
    public void initEvent() {
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
