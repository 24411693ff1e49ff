/*
 * Callback contract a downloader uses to report start, byte progress, failure and the saved file
 * path.
 */
package com.sollevia.app.longdatv.http.download;

public interface DownloadListener {

    void start();

    void downloading(long current, long total);

    void error(String msg);

    void complete(String path);

}
