/*
 * Static entry point that builds a fresh OkHttp-based downloader for every call and hands the
 * request to it, so no downloader state carries over between downloads.
 */
package com.sollevia.app.longdatv.http.download;

public class FileDownloadManager {

    public static void downFile(String downUrl, String saveFilePath, DownloadListener listener){
        new FileDownloadOkHttp().downFile(downUrl,saveFilePath,listener);
    }

}
