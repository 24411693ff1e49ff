/*
 * Watches every global layout of the activity's decor view and compares the visible display height
 * with the last one recorded. A drop of more than the threshold reports the keyboard as shown, and
 * a rise of more than the threshold reports it as hidden. Each report then moves the baseline to
 * the new height.
 */
package com.sollevia.app.longdatv.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard shows or hides, from changes of the decor view's visible height.
 */
public class SoftKeyBoardListener {

    /**
     * Height changes smaller than this (e.g. the status bar) are not the keyboard.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;
    /**
     * 0 means no height has been recorded yet; the first layout pass fills it in.
     */
    private int rootViewVisibleHeight;

    private SoftKeyBoardListener(Activity activity, final OnSoftKeyBoardChangeListener listener) {
        final View rootView = activity.getWindow().getDecorView();
        // The lambda holds the listener and this object's state, so this object stays reachable
        // for as long as the observer keeps the lambda.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first pass only records a baseline and reports nothing.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
            } else if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Nothing keeps the instance except the layout listener it registers, so callers have no
        // handle to it.
        new SoftKeyBoardListener(activity, listener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
