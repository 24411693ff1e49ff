/*
 * Stand-in for the zlw recorder library (com.zlw.main.recorderlib), written for this project from its callers.
 * Only the recorder states that RecordManager reports to its RecordStateListener.
 */
package com.zlw.main.recorderlib.recorder;

public class RecordHelper {

    public enum RecordState {
        IDLE, RECORDING, PAUSE, STOP, FINISH
    }
}
