/*
 * Single callback that receives two long counters and a done flag to report download progress.
 */
package com.sollevia.app.longdatv.cacheutil.listener;

/**
 * 下载进度监听
 */
public interface DownloadProgressListener {
    void update(long read, long count, boolean done);
}
