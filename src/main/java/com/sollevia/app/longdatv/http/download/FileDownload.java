/*
 * Contract for fetching a URL into a local file path and reporting the outcome through a
 * DownloadListener.
 */
package com.sollevia.app.longdatv.http.download;

public interface FileDownload {

    void downFile(String downUrl, String saveFilePath, DownloadListener listener);
}
