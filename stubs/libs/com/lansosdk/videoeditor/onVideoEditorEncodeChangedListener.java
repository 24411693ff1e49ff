/*
 * Stand-in for LanSo's video editor SDK (com.lansosdk.videoeditor), written for this project from its callers.
 * Would be told of a switch from hardware to software encoding; the stand-in VideoEditor encodes nothing,
 * so it is never called.
 */
package com.lansosdk.videoeditor;

public interface onVideoEditorEncodeChangedListener {
    void onChanged(VideoEditor v, boolean isSoftencoder);
}
