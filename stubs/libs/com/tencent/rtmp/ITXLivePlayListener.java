/*
 * Stand-in for Tencent's live player SDK (com.tencent.rtmp), written for this project from its callers.
 * Told of the stand-in TXLivePlayer's events on the main thread.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
