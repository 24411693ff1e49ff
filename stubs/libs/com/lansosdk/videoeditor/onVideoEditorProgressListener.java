/*
 * Stand-in for LanSo's video editor SDK (com.lansosdk.videoeditor), written for this project from its callers.
 * Told, on the main thread, how far (0..100) the current VideoEditor operation is.
 */
package com.lansosdk.videoeditor;

public interface onVideoEditorProgressListener {
    void onProgress(VideoEditor v, int percent);
}
