package com.sollevia.app.longdatv.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.JzvdStd;

/**
 * JzvdStd for the dubbing screen. It reports progress, the start of playing and the end of the
 * clip to a JzListener, and it can be restarted from code: performClick() on the player, or a long
 * click on the retry button, plays the clip again from the start.
 */
public class VideoJZ extends JzvdStd {

    private JzListener jzListener;

    public VideoJZ(Context context) {
        super(context);
    }

    public VideoJZ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        mRetryBtn.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startVideo();
                return true;
            }
        });
    }

    /**
     * Starts the clip again from the beginning, whatever state the player is in.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        startVideo();
        return true;
    }

    public void setStartBtnInvisible() {
        startButton.setVisibility(View.INVISIBLE);
    }

    public void setJzListener(JzListener jzListener) {
        this.jzListener = jzListener;
    }

    /**
     * The second argument is the player state, so STATE_AUTO_COMPLETE (6) tells the end.
     */
    @Override
    public void onProgress(int progress, long position, long duration) {
        super.onProgress(progress, position, duration);
        if (jzListener != null) jzListener.onProgress(progress, state);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (jzListener != null) jzListener.onPlaying();
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        if (jzListener != null) jzListener.onComplete();
    }

    public interface JzListener {
        void onProgress(int progress, int max);

        void onComplete();

        void onPlaying();
    }
}
