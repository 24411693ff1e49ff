/*
 * Stand-in for the Qiniu PLDroid ShortVideo SDK's PLShortVideoUploader (com.qiniu.pili.droid.shortvideo),
 * written for this project from its callers. startUpload posts the file as a form upload (multipart fields
 * "file", "key", "token") with okhttp3 to PLUploadSetting.UPLOAD_URL and reports the progress and the server's
 * JSON answer (or the failure, status -1 when no answer came) to the listeners on the main thread.
 * No chunked/resumable upload, no zone lookup.
 */
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.FileInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public class PLShortVideoUploader {
    private static final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PLUploadProgressListener progressListener;
    private PLUploadResultListener resultListener;

    /**
     * Context and setting are both ignored here, unlike the SDK, whose uploader takes its upload
     * configuration from the PLUploadSetting; in this stub the destination comes only from the
     * static UPLOAD_URL.
     */
    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        progressListener = listener;
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        resultListener = listener;
    }

    public void startUpload(String filePath, final String key, String token) {
        final File file = new File(filePath);
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[8192];
                long sent = 0;
                try (InputStream in = new FileInputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        sink.write(buffer, 0, n);
                        sent += n;
                        final double fraction = (double) sent / file.length();
                        mainHandler.post(() -> {
                            if (progressListener != null) progressListener.onUploadProgress(key, fraction);
                        });
                    }
                }
            }
        };
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("key", key)
                .addFormDataPart("token", token)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        client.newCall(new Request.Builder().url(PLUploadSetting.UPLOAD_URL).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(-1, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                if (!response.isSuccessful()) {
                    fail(response.code(), text);
                    return;
                }
                try {
                    final JSONObject json = new JSONObject(text);
                    mainHandler.post(() -> {
                        if (resultListener != null) resultListener.onUploadVideoSuccess(json);
                    });
                } catch (Exception e) {
                    fail(response.code(), e.toString());
                }
            }
        });
    }

    private void fail(final int statusCode, final String error) {
        mainHandler.post(() -> {
            if (resultListener != null) resultListener.onUploadVideoFailed(statusCode, error);
        });
    }
}
