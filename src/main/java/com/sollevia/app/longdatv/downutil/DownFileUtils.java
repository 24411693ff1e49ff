/*
 * Downloads a file over HTTP and saves it to disk through the caller's FileDownLoadObserver. Each
 * call builds its own Retrofit client on BASE_URL. The stream is fetched on the io scheduler and
 * written to disk on the computation scheduler. The resulting File, or any error, is then
 * delivered on the Android main thread.
 */
package com.sollevia.app.longdatv.downutil;

import android.support.annotation.NonNull;

import com.sollevia.app.longdatv.downutil.callback.FileDownLoadObserver;
import com.sollevia.app.longdatv.downutil.service.DownFileService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;

public class DownFileUtils {

    /**
     * The address that a relative fileUrl resolves against. Retrofit requires a trailing "/" here.
     */
    public static String BASE_URL = "http://media.example/";

    /**
     * 下载文件
     *
     * @param fileUrl  文件的下载地址
     * @param destDir  文件保存目录
     * @param fileName 文件保存名字
     */
    public void downloadFile(@NonNull String fileUrl, final String destDir, final String fileName, final FileDownLoadObserver<File> downLoadObserver) {
        // A new OkHttpClient and Retrofit instance are created on every call, so no connection
        // pool is shared between downloads.
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.client(new OkHttpClient())
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(FastJsonConverterFactory.create());
        Retrofit retrofit = builder.build();

        // The request runs on io. The last observeOn before map moves the write onto computation,
        // and the final observeOn delivers onNext or onError on the main thread.
        retrofit.create(DownFileService.class)
                .downLoadFile(fileUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new Function<ResponseBody, File>() {
                    @Override
                    public File apply(@NonNull ResponseBody responseBody) throws Exception {
                        // The same observer both writes the body to destDir/fileName and later
                        // receives the File. Its onProgress therefore runs on the computation
                        // thread, not the main thread.
                        return downLoadObserver.saveFile(responseBody, destDir, fileName);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(downLoadObserver);
    }
}
