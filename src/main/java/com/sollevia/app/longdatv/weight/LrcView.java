/*
 * Parses LRC text into a list of lines sorted by time, highlights the line for the current
 * playback time and centres it. After init, a main-thread Handler reposts a poll every 200 ms
 * while the view is started, attached and visible. Each poll reads the position from the
 * MediaPlayer, or from the VideoJZ when no MediaPlayer is set, and passes it to updateTime.
 * updateTime finds the line and animates offset, the fractional line index that onDraw centres.
 */
package com.sollevia.app.longdatv.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lyric view. setLrc parses LRC text ("[mm:ss.xx]line", several stamps a line allowed, header tags
 * such as [ti:] skipped) into lines sorted by time. After init() it polls the position of the
 * MediaPlayer or VideoJZ it was given while it is on screen, highlights the line for that time and
 * scrolls it to the centre. Mode 0 draws only the current line, any other mode the whole list.
 */
public class LrcView extends View {

    /**
     * Group 1 is minutes and group 2 is seconds with an optional fraction, so [01:02.50] gives
     * 60000 + 2500 = 62500 ms.
     */
    private static final Pattern STAMP = Pattern.compile("\\[(\\d+):(\\d+(?:\\.\\d+)?)\\]");
    private static final int POLL_MS = 200;

    private final List<Line> lines = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private VideoJZ videoJZ;
    /**
     * Starts at 1, the full-list view. current is -1 until the time reaches the first line.
     */
    private int mode = 1;
    private int current = -1;
    /**
     * The line index drawn at the vertical centre. It passes through fractions while the scroll
     * animates between two lines.
     */
    private float offset;
    private boolean started;
    private ValueAnimator animator;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                updateTime(player.getCurrentPosition());
            } else if (videoJZ != null) {
                updateTime(videoJZ.getCurrentPositionWhenPlaying());
            }
            // Reposts itself every time it runs. The loop stops only through removeCallbacks in
            // init and in the attach, visibility and detach hooks.
            handler.postDelayed(this, POLL_MS);
        }
    };

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setLrc(String lrc) {
        lines.clear();
        if (lrc != null) {
            for (String line : lrc.split("\\r?\\n")) {
                line = line.trim();
                Matcher m = STAMP.matcher(line);
                int end = 0;
                List<Long> stamps = new ArrayList<>();
                // Only stamps that follow each other from the start of the line count, and the
                // first gap ends the loop. "[00:01]a[00:02]b" gets one stamp with the text
                // "a[00:02]b". Header tags such as [ti:x] do not match, so they add no line.
                while (m.find() && m.start() == end) {
                    stamps.add(Long.parseLong(m.group(1)) * 60000 + Math.round(Double.parseDouble(m.group(2)) * 1000));
                    end = m.end();
                }
                // Each stamp adds its own Line with the same text, so "[00:10][01:10]chorus"
                // appears twice.
                for (Long t : stamps) lines.add(new Line(t, line.substring(end).trim()));
            }
        }
        // Collections.sort is stable, so lines with equal times keep their order from the text.
        Collections.sort(lines, (a, b) -> Long.compare(a.time, b.time));
        // Clears the highlight and scroll so the next updateTime starts from the top.
        current = -1;
        offset = 0;
        invalidate();
    }

    public void setPlayer(MediaPlayer player) {
        this.player = player;
    }

    public void setVideoJZ(VideoJZ videoJZ) {
        this.videoJZ = videoJZ;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    /**
     * Starts following the player.
     */
    public void init() {
        started = true;
        handler.removeCallbacks(poll);
        // If the view is not attached yet, onAttachedToWindow starts the poll later because
        // started is now true.
        if (isAttachedToWindow()) handler.post(poll);
    }

    public int getLineCount() {
        return lines.size();
    }

    public long getLineTime(int index) {
        return lines.get(index).time;
    }

    public String getLineText(int index) {
        return lines.get(index).text;
    }

    /**
     * The index of the last line whose time is not after timeMs, or -1 before the first line.
     */
    public int getLineIndex(long timeMs) {
        int index = -1;
        while (index + 1 < lines.size() && lines.get(index + 1).time <= timeMs) index++;
        return index;
    }

    public int getCurrentLine() {
        return current;
    }

    /**
     * Shows the line for the given position, scrolling to it.
     */
    public void updateTime(long timeMs) {
        int index = getLineIndex(timeMs);
        // Returning early on an unchanged index keeps the 200 ms poll from restarting the
        // animation on every tick.
        if (index == current) return;
        current = index;
        if (animator != null) animator.cancel();
        // Animates from the current offset, even in mid-animation, to the new index. An index of
        // -1 maps to 0, so the first line sits at the centre before its time.
        animator = ValueAnimator.ofFloat(offset, Math.max(index, 0));
        animator.setDuration(300);
        animator.addUpdateListener(a -> {
            offset = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float lineHeight = paint.getTextSize() * 2;
        float x = getWidth() / 2f;
        // The baseline that centres the text vertically. ascent is negative, so subtracting half
        // of descent + ascent moves the baseline down by half the glyph height.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < lines.size(); i++) {
            if (mode == 0 && i != current) continue;
            // In mode 0 the current line is always at the centre. Otherwise line i sits (i -
            // offset) line heights from the centre, with lines two text sizes apart.
            float lineY = mode == 0 ? y : y + (i - offset) * lineHeight;
            // Skips lines more than one line height outside the view.
            if (lineY < -lineHeight || lineY > getHeight() + lineHeight) continue;
            paint.setColor(i == current ? 0xFFFF7F00 : 0xFF999999);
            canvas.drawText(lines.get(i).text, x, lineY, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(poll);
        if (started) handler.post(poll);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        handler.removeCallbacks(poll);
        if (started && visibility == VISIBLE) handler.post(poll);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(poll);
        if (animator != null) animator.cancel();
    }

    private static class Line {
        final long time;
        final String text;

        Line(long time, String text) {
            this.time = time;
            this.text = text;
        }
    }
}
