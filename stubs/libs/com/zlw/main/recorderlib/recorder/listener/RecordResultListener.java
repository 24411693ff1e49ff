/*
 * Stand-in for the zlw recorder library (com.zlw.main.recorderlib), written for this project from its callers.
 * Given the finished recording file after stop(), on the main thread.
 */
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);
}
