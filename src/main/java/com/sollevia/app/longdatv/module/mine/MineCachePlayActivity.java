/*
 * Plays one video in a JzvdStd player whose URL and title arrive as the intent extras set by
 * start. initData hands them to the player. The lifecycle callbacks forward pause, resume and
 * destroy to Jzvd's static controls, so playback pauses and resumes with the screen and all videos
 * are released when it closes. Back presses go to the player first.
 */
package com.sollevia.app.longdatv.module.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.BasePresenter;

public class MineCachePlayActivity extends BaseActivity {

    public static void start(Context context,String title,String url) {
        Intent intent = new Intent(context, MineCachePlayActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @BindView(R.id.chace_more_title_tv)
    TextView title;
    @BindView(R.id.back_im)
    ImageView backim;
    //视频播放
    @BindView(R.id.videoplayer)
    JzvdStd myJzvdStd;


    @Override
    public void initData() {
        if (getIntent()!=null){
            String title=getIntent().getStringExtra("title");
            String url=getIntent().getStringExtra("url");
            // Missing extras come back as null from getStringExtra and reach setUp unchanged.
            myJzvdStd.setUp(url,title, 0);

        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {
       backim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cache_play;
    }


    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        // Players are released before super.onDestroy tears down the activity itself.
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player consumed the press, for example by leaving full
        // screen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
