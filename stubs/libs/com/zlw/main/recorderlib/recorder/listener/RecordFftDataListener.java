/*
 * Stand-in for the zlw recorder library (com.zlw.main.recorderlib), written for this project from its callers.
 * Accepted by RecordManager, which computes no FFT data, so it is never called.
 */
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {
    void onFftData(byte[] data);
}
