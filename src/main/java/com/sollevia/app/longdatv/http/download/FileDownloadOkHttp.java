/*
 * Downloads one URL to a file path asynchronously with OkHttp, streaming the response body to disk
 * through a 1024-byte buffer and reporting to a DownloadListener. downFile stores its arguments,
 * queues the request and returns at once; every listener callback then runs on an OkHttp callback
 * thread, not the caller's. A successful response produces start, a downloading call after each
 * buffer written, then complete. A transport failure, a non-2xx status or an I/O error produces an
 * error call, which ends the sequence, possibly after some progress has been reported. When the
 * listener is null, no callbacks are made.
 */
package com.sollevia.app.longdatv.http.download;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloadOkHttp implements FileDownload{

    /**
     * Created in the constructor and owned by this instance; because FileDownloadManager makes a
     * new instance per download, each download gets its own client.
     */
    private OkHttpClient httpClient;
    /**
     * These fields hold the arguments of the most recent downFile call; the progress and complete
     * callbacks read mDownloadListener and mSavePath from here, while start and error use the
     * captured listener parameter.
     */
    private String mSavePath;
    private String mUrl;
    private DownloadListener mDownloadListener;

    public FileDownloadOkHttp() {
        httpClient = new OkHttpClient();
    }


    @Override
    public void downFile(String downUrl, String saveFilePath, DownloadListener listener) {
        mUrl=downUrl;
        mSavePath=saveFilePath;
        mDownloadListener=listener;
        // Request.Builder defaults to GET, so the download is a plain GET with no extra headers.
        Request request = new Request.Builder()
                .url(downUrl)
                .build();

        // enqueue runs the call on OkHttp's dispatcher, and exactly one of onFailure or onResponse
        // follows for this call.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection-level failures such as an unreachable host or a timeout arrive here,
                // and the listener gets the exception's own message rather than the fixed text
                // used in onResponse.
                if(listener!=null){
                    listener.error(e.getMessage());
                }

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[1024];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    // Turning a non-2xx status into an exception sends it down the same catch path
                    // as I/O errors, so start is never reported for a rejected request.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    if (listener != null) listener.start();
                    // contentLength is -1 when the server sends no length, so total can be -1 in
                    // every downloading call. read may return fewer bytes than the buffer holds,
                    // so progress steps vary; with full reads a 3000-byte body reports current
                    // 1024, 2048, then 3000 against total 3000.
                    long total = response.body().contentLength();
                    long current = 0;
                    // The file and its parent directories exist before streaming starts;
                    // FileOutputStream then truncates any earlier content at that path.
                    File file = createSaveFile(saveFilePath);
                    is = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    // read returns -1 only at end of stream, and current accumulates the bytes
                    // actually written, so the last downloading call carries the full byte count.
                    while ((len = is.read(buf))!=-1) {
                        fos.write(buf, 0, len);
                        current += len;
                        if (mDownloadListener != null) {
                            mDownloadListener.downloading(current,total);
                        }
                    }
                    // Flushing before complete means the listener is told the path only after the
                    // buffered bytes have been handed to the file.
                    fos.flush();
                    if (mDownloadListener != null) {
                        mDownloadListener.complete(mSavePath);
                    }
                } catch (Exception e) {
                   // Any exception from the status check onward, including file creation and
                   // stream errors, is reported with one fixed message; the exception text goes
                   // only to the debug log, and only when a listener is present. Bytes already
                   // written stay in the file.
                   if(listener!=null){
                       Log.d("dwqdwqdqw","msg:"+e.getMessage());
                       listener.error("获取资源文件失败");
                   }
                } finally {
                    // Closing the response releases its connection; the streams are closed
                    // afterwards, and an IOException from these closes propagates out of
                    // onResponse, since the catch block above has already run.
                    response.close();
                    if (is != null) {
                        is.close();
                    }
                    if (fos != null){
                        fos.close();
                    }
                }
            }
        });




    }

    /**
     * Makes sure the parent directory and the file exist, then returns the File; an existing file
     * is reused as is. The boolean results of mkdirs and createNewFile are not checked, so a
     * failure to create either shows up later, when FileOutputStream opens the path and throws.
     */
    private File createSaveFile(String savePath) throws IOException {
        File file=new File(savePath);
        File dir=file.getParentFile();
        if(!dir.exists()){
            dir.mkdirs();
        }
        if(!file.exists()){
            file.createNewFile();
        }
        return file;
    }
}
