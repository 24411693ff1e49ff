/*
 * An RxJava observer that writes a downloaded response body to a file and turns stream events into
 * download callbacks. saveFile is called from the download chain's map step and reports percent
 * progress as bytes arrive. The File it returns comes back through onNext as onDownLoadSuccess,
 * and any failure comes back through onError as onDownLoadFail. onComplete does nothing.
 */
package com.sollevia.app.longdatv.downutil.callback;

import io.reactivex.observers.DefaultObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileDownLoadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T file) {
        onDownLoadSuccess(file);
    }

    @Override
    public void onError(Throwable e) {
        onDownLoadFail(e);
    }

    @Override
    public void onComplete() {
    }


    /**
     * 保存文件
     *
     * @param body 下载的文件
     * @return File
     * @throws IOException
     */
    public File saveFile(ResponseBody body, String destFileDir, String destFileName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        int len;
        FileOutputStream fos = null;
        try {
            is = body.byteStream();
            // contentLength is -1 when the server sends no length, and then no progress is
            // reported at all.
            long total = body.contentLength();
            long sum = 0;
            File dir = new File(destFileDir);
            if (!dir.exists()) {
                // Creates any missing parent directories. The result of mkdirs is not checked, so
                // a failure shows up when FileOutputStream throws.
                dir.mkdirs();
            }
            File file = new File(dir, destFileName);
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                sum += len;
                fos.write(buf, 0, len);
                final long finalSum = sum;
                if (total > 0) {
                    // The percentage is computed in long before the int cast, so large files do
                    // not overflow. Example: sum 1024 and total 4096 give 102400 / 4096 = 25.
                    onProgress((int) (finalSum * 100 / total), total);
                }
            }
            fos.flush();
            return file;

        } finally {
            // Each stream is closed in its own try, so a failure closing the input still lets the
            // output close. Close errors are only printed and never thrown.
            try {
                if (is != null) is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 下载失败回调方法
     *
     * @param e Throwable
     */
    public abstract void onDownLoadFail(Throwable e);

    /**
     * 下载成功回调方法
     *
     * @param t T
     */
    public abstract void onDownLoadSuccess(T t);

    /**
     * 下载进度回调方法
     *
     * @param progress int
     * @param total    long
     */
    public abstract void onProgress(int progress, long total);

    /**
     * 取消下载
     */
    public void onCancleDown() {
        // DefaultObserver.cancel disposes the upstream subscription, which stops the download and
        // any further callbacks.
        cancel();
    }
}
