/*
 * Stand-in for Tencent's live player SDK (com.tencent.rtmp), written for this project from its callers.
 * Live streaming is not rebuilt: the player accepts the app's calls and keeps its playing state, and
 * startPlay reports PLAY_EVT_PLAY_BEGIN to the listener through the main Handler, but no stream is
 * fetched or shown (the TXCloudVideoView stays dark).
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    private static final int PLAY_EVT_PLAY_BEGIN = 2004;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private boolean started;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setRenderMode(int mode) {
    }

    public void setRenderRotation(int rotation) {
    }

    public int startPlay(String playUrl, int playType) {
        started = true;
        playing = true;
        mainHandler.post(() -> {
            if (listener != null && playing) listener.onPlayEvent(PLAY_EVT_PLAY_BEGIN, new Bundle());
        });
        return 0;
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        started = false;
        playing = false;
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void resume() {
        playing = started;
    }

    public void resumeLive() {
        playing = started;
    }

    public boolean isPlaying() {
        return playing;
    }
}
