package com.sollevia.app.longdatv.cacheutil.entity;

/**
 * State of a download task, stored as its int in DownInfoDetailData.stateInte.
 */
public enum DownState {
    START(0),
    DOWN(1),
    PAUSE(2),
    STOP(3),
    ERROR(4),
    FINISH(5);

    private final int state;

    DownState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
