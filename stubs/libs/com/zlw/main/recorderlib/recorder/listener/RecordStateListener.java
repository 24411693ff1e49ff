/*
 * Stand-in for the zlw recorder library (com.zlw.main.recorderlib), written for this project from its callers.
 * Told of every state change and of recording errors, on the main thread.
 */
package com.zlw.main.recorderlib.recorder.listener;

import com.zlw.main.recorderlib.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
