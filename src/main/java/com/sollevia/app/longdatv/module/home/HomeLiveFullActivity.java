/*
 * Plays one live stream full screen in a Tencent TXLivePlayer. start passes the stream address as
 * the "playurl" extra. initView creates the player and attaches it to the bound video view, and
 * initData reads the extra and starts playback. initEvent wires the close button and a play
 * listener that only logs. initData and initEvent both use mLivePlayer, so they depend on initView
 * having run first. onDestroy releases the player and the view before the base class teardown.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.framework.BasePresenter;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class HomeLiveFullActivity extends BaseActivity {


    @BindView(R.id.video_view)
    TXCloudVideoView mvideoview;
    TXLivePlayer mLivePlayer;
    @BindView(R.id.close_live_im)
    ImageView mCloseIm;

    private String playUrl;


    /**
     * The address travels under the "playurl" key, which is the same key initData reads back.
     */
    public static void start(Context context,String playurl){
        Intent intent = new Intent(context, HomeLiveFullActivity.class);
        intent.putExtra("playurl", playurl);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.live_full_layout;
    }

    @Override
    public void initView() {
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setRenderMode(0);
        mLivePlayer.setRenderRotation(270);
        mLivePlayer.setPlayerView(mvideoview);
    }

    @Override
    public void initData() {
        if (getIntent() != null){
            String playurl = getIntent().getStringExtra("playurl");
            mLivePlayer.startPlay(playurl, 1);
        }
    }

    @Override
    public void initEvent() {
        mCloseIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Both callbacks only log under a fixed tag. Play events and network status are not acted
        // on.
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int i, Bundle bundle) {
                Log.d("dwqdwqdwqd","onPlayEvent");

            }

            @Override
            public void onNetStatus(Bundle bundle) {
                Log.d("dwqdwqdwqd","onNetStatus");

            }
        });

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The player is stopped before the video view is destroyed. Both are then nulled, so the
        // null checks skip them if onDestroy runs again.
        if (mLivePlayer!=null) {
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
        }
        if (mvideoview!=null) {
            mvideoview.onDestroy();
            mvideoview = null;
        }
        super.onDestroy();
    }
}
