/*
 * startDown builds a client per task whose interceptor wraps the response body in ProgressBody,
 * runs the request on the io scheduler, writes the body through writeFile and delivers the
 * finished task to an Observer on the main thread. subMap holds one Disposable per running task,
 * keyed by task id. pause and remove end a task through cancel, which shares the task's lock with
 * writeFile. Tasks are matched by id, so each is expected to carry its DbUtils row id before it
 * starts.
 */
package com.sollevia.app.longdatv.cacheutil.manager;

import android.os.Handler;
import android.os.Looper;

import com.sollevia.app.longdatv.cacheutil.DbUtils;
import com.sollevia.app.longdatv.cacheutil.entity.DownInfoDetailData;
import com.sollevia.app.longdatv.cacheutil.entity.DownState;
import com.sollevia.app.longdatv.cacheutil.listener.DownloadProgressListener;
import com.sollevia.app.longdatv.cacheutil.service.HttpDownService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Resumable downloads: each task asks for "bytes=<currentLength>-" and writes from that offset of
 * its savePath. State and lengths go to DbUtils; callbacks reach the task's listener on the main
 * thread, and a task without a listener runs all the same.
 */
public class HttpDownManager {

    private static HttpDownManager instance;
    /**
     * A task enters in onSubscribe and leaves on error, completion or cancel.
     */
    private final Map<Long, Disposable> subMap = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DbUtils db = DbUtils.getInstance();

    public static synchronized HttpDownManager getInstance() {
        if (instance == null) {
            instance = new HttpDownManager();
        }
        return instance;
    }

    public void startDown(final DownInfoDetailData info) {
        // A task already running is not started twice.
        if (subMap.containsKey(info.getId())) {
            return;
        }
        // Resume offset, fixed for this request.
        final long start = info.getCurrentLength();
        // mark[0] is the time of the last report (0 before the first), mark[1] the position then.
        final long[] mark = {0, start};
        // Holds the subscription set in onSubscribe, for writeFile to check.
        final Disposable[] sub = new Disposable[1];
        // Reports at most once a second (and at the end); speed is bytes per second since the last report.
        DownloadProgressListener progress = (read, count, done) -> {
            long now = System.currentTimeMillis();
            if (now - mark[0] < 1000 && !done) {
                return;
            }
            // Counts are relative to this request, so the offset is added: start 1,000,000, read
            // 250,000 and count 4,000,000 give cur 1,250,000 and total 5,000,000.
            long cur = start + read, total = start + count;
            // 750,000 bytes more than the last report after 1,500 ms gives 500,000 bytes per
            // second; the max guards a zero interval, and the first report shows 0.
            long speed = mark[0] == 0 ? 0 : (cur - mark[1]) * 1000 / Math.max(1, now - mark[0]);
            mark[0] = now;
            mark[1] = cur;
            info.setTotalLength(total);
            // The state change and the listener call run on the main thread, where the Observer
            // also runs.
            handler.post(() -> {
                // The first progress report moves START to DOWN.
                if (info.getStateInte() == DownState.START.getState()) {
                    info.setStateInte(DownState.DOWN.getState());
                }
                if (info.getListener() != null) {
                    info.getListener().updateProgress(cur, total, speed);
                }
            });
        };
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    // The body is swapped for a counting one, so each read from it reports
                    // progress.
                    return response.newBuilder().body(new ProgressBody(response.body(), progress)).build();
                })
                .build();
        new Retrofit.Builder()
                .client(client)
                .baseUrl(HttpUrl.get(info.getUrl()).resolve("/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpDownService.class)
                .download("bytes=" + start + "-", info.getUrl())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(body -> writeFile(body, info, sub[0]))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownInfoDetailData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        sub[0] = d;
                        subMap.put(info.getId(), d);
                        // The START state is saved before any byte arrives.
                        info.setStateInte(DownState.START.getState());
                        db.updateDownInfoDetail(info);
                        if (info.getListener() != null) {
                            info.getListener().onStart();
                        }
                    }

                    @Override
                    public void onNext(DownInfoDetailData data) {
                        if (info.getListener() != null) {
                            // Called once, with the task after its whole body is written.
                            info.getListener().onNext(data);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The task leaves subMap so startDown can try again, resuming from the
                        // currentLength saved here.
                        subMap.remove(info.getId());
                        info.setStateInte(DownState.ERROR.getState());
                        db.updateDownInfoDetail(info);
                        if (info.getListener() != null) {
                            info.getListener().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        subMap.remove(info.getId());
                        // After a full write the total equals the bytes in the file.
                        info.setTotalLength(info.getCurrentLength());
                        info.setStateInte(DownState.FINISH.getState());
                        db.updateDownInfoDetail(info);
                        if (info.getListener() != null) {
                            info.getListener().onComplete();
                        }
                    }
                });
    }

    /**
     * Cancels the request and keeps the length written so far, so startDown resumes from it.
     */
    public void pause(DownInfoDetailData info) {
        // Cancels first, so the length saved is final.
        cancel(info, DownState.PAUSE);
        db.updateDownInfoDetail(info);
        if (info.getListener() != null) {
            info.getListener().onPuase();
        }
    }

    /**
     * Cancels the task and deletes its record and its file.
     */
    public void remove(DownInfoDetailData info) {
        cancel(info, DownState.STOP);
        db.deleteDownInfoDetail(info);
        new File(info.getSavePath()).delete();
        if (info.getListener() != null) {
            info.getListener().onStop();
        }
    }

    /**
     * Once the task is disposed (under the task's lock) nothing more is written, so its
     * currentLength stays the length that pause saved.
     */
    private void cancel(DownInfoDetailData info, DownState state) {
        // Removed before disposing, so startDown may begin the task again right after.
        Disposable d = subMap.remove(info.getId());
        // Waits for a chunk being written to finish; writeFile checks the disposal under the same
        // lock before its next write.
        synchronized (info) {
            if (d != null) {
                d.dispose();
            }
        }
        info.setStateInte(state.getState());
    }

    private static DownInfoDetailData writeFile(ResponseBody body, DownInfoDetailData info, Disposable sub) throws IOException {
        File file = new File(info.getSavePath());
        file.getParentFile().mkdirs();
        // "rw" opens without truncating, so bytes from earlier requests stay.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw"); InputStream in = body.byteStream()) {
            // Writing resumes where the last request stopped, matching the range asked for.
            out.seek(info.getCurrentLength());
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                // Check, write and length update happen together, so cancel never sees a
                // half-counted chunk.
                synchronized (info) {
                    if (sub.isDisposed()) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    info.setCurrentLength(info.getCurrentLength() + n);
                }
            }
        }
        // Handed to onNext.
        return info;
    }

    /**
     * The response body, counting the bytes read from it for the DownloadProgressListener.
     */
    private static class ProgressBody extends ResponseBody {
        private final ResponseBody body;
        private final BufferedSource source;

        ProgressBody(ResponseBody body, DownloadProgressListener listener) {
            this.body = body;
            // Every read goes through this source, which keeps a running total.
            this.source = Okio.buffer(new ForwardingSource(body.source()) {
                long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long n = super.read(sink, byteCount);
                    // The -1 at end of stream adds nothing and sets done.
                    read += n == -1 ? 0 : n;
                    // contentLength is this response body's length, to which startDown adds the
                    // offset.
                    listener.update(read, body.contentLength(), n == -1);
                    return n;
                }
            });
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            return source;
        }
    }
}
