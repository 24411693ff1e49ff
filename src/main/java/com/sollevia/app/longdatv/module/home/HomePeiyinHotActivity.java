/*
 * Shows hot dubbing items in a paged, pull-to-refresh list where one item at a time plays inline
 * and any item can be collected or shared. initEvent wires refresh and load-more to the presenter
 * and triggers the first refresh; the presenter answers with setHotPeiyinData or onError. A play
 * tap inflates a player layout into that item's frame, records the frame in lastView and starts a
 * single IjkPlayer, which refresh, scrolling the item away and onDestroy tear down again. A share
 * tap stores the item's title, id and cover in fields that the share dialog's four targets read to
 * build QQ, QQ zone or WeChat requests.
 */
package com.sollevia.app.longdatv.module.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sollevia.app.longdatv.R;
import com.sollevia.app.longdatv.app.App;
import com.sollevia.app.longdatv.dialog.ShareDialog;
import com.sollevia.app.longdatv.framework.BaseActivity;
import com.sollevia.app.longdatv.http.res.DubbingEntityRes;
import com.sollevia.app.longdatv.module.home.adpter.HomePeiyinHotAdp2;
import com.sollevia.app.longdatv.module.home.contract.HomePeiyinHotContract;
import com.sollevia.app.longdatv.module.home.contract.presenter.HomePeiyinHotPresenter;
import com.sollevia.app.longdatv.weight.ijkplayer_p.IjkPlayer;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class HomePeiyinHotActivity extends BaseActivity<HomePeiyinHotContract.Presenter> implements HomePeiyinHotContract.View {


    @BindView(R.id.back_im)
    ImageView mBackIm;
    @BindView(R.id.peiyin_hot_refersh)
    SmartRefreshLayout refresh;
    @BindView(R.id.peiyin_hot_recy)
    RecyclerView mRecy;
    private HomePeiyinHotAdp2 mAdp;
    /**
     * Pages start at 1. Refresh resets to 1, and load more requests the next page and advances
     * only when its data arrives.
     */
    private int page = 1;
    /**
     * At most one player exists: initPlayer and relesaPlay destroy the old one before it is
     * replaced or dropped.
     */
    private IjkPlayer player;
    /**
     * Frame of the item that currently holds the inflated player layout, or null when nothing
     * plays.
     */
    private FrameLayout lastView;
    /**
     * title, voidid and iconurl are copied from the last item whose share button was tapped and
     * read by the share methods.
     */
    private String title = "";
    private int voidid = -1;
    private String iconurl = "";
    Tencent mTencent;
    private Bundle params;
    /**
     * Scene 0 is used for the plain WeChat share; the moments share sets its own timeline scene.
     */
    private int mTargetScene = 0;//分享到的目的场景

    public static void start(Context context) {
        Intent starter = new Intent(context, HomePeiyinHotActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        // Stops the player only when it is playing, but always destroys it; the presenter is
        // detached before the activity itself is torn down.
        if (player!=null){
            if (player.isPlaying()) {
                player.stop();
            }
            player.onDestroy();
            player=null;
        }
        mPresenter.detch();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_peiyin_hot;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Kept in a field because onActivityResult must forward results to this same instance.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        mAdp = new HomePeiyinHotAdp2(this);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mRecy.setAdapter(mAdp);


    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player!=null){
            player.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (player!=null){
            player.onResume();
        }
    }

    @Override
    public void initEvent() {
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the next page without changing page; setHotPeiyinData advances it only
                // when data arrives, so with page 2 this asks for 3 and page becomes 3 on arrival.
                mPresenter.getHotPeiyinData(page + 1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新时停止播放
                relesaPlay();
                // 刷新时移除外层播放View
                if (lastView != null) {
                    lastView.removeAllViews();
                    lastView = null;
                }
                // Refresh always restarts from page 1 after the player and its layout are removed.
                page = 1;
                mPresenter.getHotPeiyinData(page);
            }
        });
        mBackIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdp.setPeiyinHotListener(new HomePeiyinHotAdp2.PeiyinHotListener() {
            @Override
            public void onPlayClick(DubbingEntityRes item, FrameLayout itemPlay) {
                // Clears the previous player layout first. If the tapped item is the one already
                // playing, its frame is emptied here, so the check below passes and playback
                // restarts.
                if (lastView != null) {
                    lastView.removeAllViews();
                    lastView = null;
                }
                if (itemPlay.getChildCount() == 0) {
                    View view = LayoutInflater.from(HomePeiyinHotActivity.this).inflate(R.layout.giraffe_player, null);
                    itemPlay.addView(view);
                    lastView = itemPlay;
                    initPlayer(item.getVod_play_url());
                    // A view is recorded once for each playback started.
                    mPresenter.addScan(item.getVod_id());
                }

            }

            @Override
            public void onCollectClick(DubbingEntityRes item) {
                mPresenter.addCollect(item.getVod_id());
            }

            @Override
            public void onShareClick(DubbingEntityRes item) {
                title = item.getVod_name();
                voidid = item.getVod_id();
                iconurl = item.getCover_path();
                showShare();
            }
        });
        mRecy.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // 正在播放的条目滑出屏幕时停止播放
                FrameLayout frameLayout = view.findViewById(R.id.item_hot_frame);
                // Only a frame that holds the player layout stops playback; both that frame and
                // lastView are then cleared.
                if (frameLayout != null && frameLayout.getChildCount() > 0) {
                    relesaPlay();
                    frameLayout.removeAllViews();
                    lastView.removeAllViews();
                    lastView = null;
                }
            }
        });
        // Fires onRefresh once, which loads page 1.
        refresh.autoRefresh();
    }

    @Override
    public HomePeiyinHotContract.Presenter createPresenter() {
        return new HomePeiyinHotPresenter(this);
    }

    @Override
    public void setPresenter(HomePeiyinHotContract.Presenter presenter) {

    }

    @Override
    public void setHotPeiyinData(List<DubbingEntityRes> hotPeiyins) {
        // The null check covers a late answer after the views were unbound.
        if (refresh != null) {
            // The layout's state decides the action: loading appends and advances page, refreshing
            // replaces the list. Both finish calls run either way, ending whichever state is
            // active.
            if (refresh.isLoading()) {
                page++;
                mAdp.addData(hotPeiyins);
            }
            if (refresh.isRefreshing()) {
                mAdp.setData(hotPeiyins);
            }
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    @Override
    public void onError() {
        // page is left unchanged, so the next load more requests the same page again.
        if (refresh != null) {
            refresh.finishRefresh();
            refresh.finishLoadMore();
        }
    }

    private void initPlayer(String url) {
        if (player!=null){
            player.stop();
            player.onDestroy();
            player=null;
        }

        // Handlers are chained on the new player: completion and info events do nothing, and
        // errors only show a toast.
        player = new IjkPlayer(this, true);
        player.setTitle("");
        player.onComplete(new Runnable() {
            @Override
            public void run() {

            }
        }).onInfo(new IjkPlayer.OnInfoListener() {
            @Override
            public void onInfo(int what, int extra) {
                switch (what) {
                }
            }
        }).onError(new IjkPlayer.OnErrorListener() {
            @Override
            public void onError(int what, int extra) {
                Toast.makeText(getApplicationContext(), "播放遇到问题", Toast.LENGTH_SHORT).show();
            }
        });
        player.play(url);

    }

    /**
     * Does nothing when no player exists; otherwise it stops, destroys and drops it, leaving the
     * layout in place for the caller to remove.
     */
    private void relesaPlay() {
        if (player != null) {
            player.stop();
            player.onDestroy();
            player = null;
        }
    }

    private void showShare() {
        final ShareDialog dialog = new ShareDialog();
        dialog.setShareListener(new ShareDialog.ShareListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 1 to 4 map to WeChat chat, QQ, WeChat moments and QQ zone; any other
                // position does nothing.
                if (position == 1) {
                    shareWx();
                    showToast("微信");
                } else if (position == 2) {
                    onClickShare();
                    showToast("QQ");
                } else if (position == 3) {
                    shareWexinFre();
                    showToast("朋友圈");
                } else if (position == 4) {
                    shareToQZone();
                    showToast("QQ空间");
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "share");
    }

    private void onClickShare() {
        final Bundle bundle = new Bundle();
        // The target url ends with "vid=" plus the stored id, so an item with id 42 shares a link
        // ending in vid=42.
        bundle.putInt("req_type", 1);
        bundle.putString("title", "青禾TV");
        bundle.putString("summary", title);
        bundle.putString("targetUrl", "http://share.example/index?type=1&vid=" + voidid);
        bundle.putString("appName", "青禾TV");
        mTencent.shareToQQ(this, bundle, new BaseUiListener());
    }
    /**
     * QQ share callback: only errors reach the user, as a toast with code, message and detail;
     * completion and cancel are silent.
     */
    class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mTencent != null) {
            // Forwards the result to the QQ SDK so its share callbacks reach BaseUiListener.
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void shareWx() {
        String text = "青禾分享";

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://share.example/index?type=1&vid=" + voidid;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = mTargetScene;
        App.mWxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Appends the current milliseconds to type, so "Req" at time 1000 gives "Req1000"; a null
        // type gives only the number.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    private void shareToQZone() {
        params = new Bundle();
        // req_type 6 sends a QQ zone share with a single image, the cover url of the shared item.
        params.putInt("req_type", 6);
        params.putString("title", "青禾TV ");
        params.putString("summary", title);
        params.putString("targetUrl", "http://share.example/index?type=1&vid=" + voidid);
        ArrayList<String> imageUrls = new ArrayList<>();
        imageUrls.add(iconurl);
        params.putStringArrayList("imageUrl", imageUrls);
        mTencent.shareToQzone(this, params, new BaseUiListener());
    }
    private void shareWexinFre() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://share.example/index?type=1&vid=" + voidid;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "青禾TV";
        msg.description = title;
        // The thumbnail is the app logo converted to PNG bytes; the helper recycles the bitmap
        // after encoding.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.logo8);
        msg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("Req");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        App.mWxApi.sendReq(req);
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Encodes the whole bitmap as PNG in memory; quality 100 has no effect on lossless PNG.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // With needRecycle true the caller must not use bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are taken before close, so a failing close only prints its trace and the
        // result is still returned.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
