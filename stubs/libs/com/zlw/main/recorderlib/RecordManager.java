/*
 * Stand-in for the zlw recorder library's RecordManager (com.zlw.main.recorderlib), written for this project
 * from its callers. It records the microphone through android.media.AudioRecord on a background thread into a
 * WAV file (16 kHz mono PCM 16-bit, RIFF header patched on stop) in the directory given. Pause and resume
 * continue the same file. States, errors and the finished file reach the listeners on the main thread.
 * No FFT data is computed; MP3/PCM output is not offered.
 */
package com.zlw.main.recorderlib;

import android.app.Application;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper.RecordState;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {
    private static final int SAMPLE_RATE = 16000;
    private static final int BYTE_RATE = SAMPLE_RATE * 2;
    private static final RecordManager instance = new RecordManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecordConfig.RecordFormat format = RecordConfig.RecordFormat.WAV;
    private String recordDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Record/";
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private volatile RecordState state = RecordState.IDLE;
    private volatile RandomAccessFile out;
    private File file;
    private Thread worker;

    public static RecordManager getInstance() {
        return instance;
    }

    /**
     * Both arguments are ignored in this stub, so start works without init and no logs are
     * written; the real library keeps the application for its recording and uses showLog to turn
     * its logging on.
     */
    public void init(Application application, boolean showLog) {
    }

    public void changeFormat(RecordConfig.RecordFormat recordFormat) {
        format = recordFormat;
    }

    public void changeRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void setRecordFftDataListener(RecordFftDataListener listener) {
    }

    public void start() {
        if (state == RecordState.RECORDING || state == RecordState.PAUSE) return;
        try {
            new File(recordDir).mkdirs();
            file = new File(recordDir, "record_" + new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.US).format(new Date()) + format.getExtension());
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(new byte[44]); // room for the header, filled in on stop
        } catch (IOException e) {
            notifyError(e.toString());
            return;
        }
        record();
    }

    public void pause() {
        if (state == RecordState.RECORDING) setState(RecordState.PAUSE);
    }

    public void resume() {
        if (state == RecordState.PAUSE) record();
    }

    public void stop() {
        if (state != RecordState.RECORDING && state != RecordState.PAUSE) return;
        setState(RecordState.STOP);
        final Thread last = worker;
        final RandomAccessFile raf = out;
        final File result = file;
        new Thread(() -> {
            try {
                last.join();
                writeHeader(raf);
                raf.close();
            } catch (Exception e) {
                notifyError(e.toString());
                return;
            }
            mainHandler.post(() -> {
                if (stateListener != null) stateListener.onStateChange(RecordState.FINISH);
                if (resultListener != null) resultListener.onResult(result);
            });
        }).start();
    }

    private void record() {
        setState(RecordState.RECORDING);
        final Thread previous = worker;
        final RandomAccessFile raf = out;
        worker = new Thread(() -> {
            int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
            AudioRecord recorder = null;
            try {
                if (previous != null) previous.join(); // the part before a pause is written first
                recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                recorder.startRecording();
                byte[] buffer = new byte[size];
                long begin = System.nanoTime();
                long written = 0;
                while (state == RecordState.RECORDING && out == raf) {
                    int n = recorder.read(buffer, 0, buffer.length);
                    if (n < 0) throw new IOException("AudioRecord.read: " + n);
                    raf.write(buffer, 0, n);
                    written += n;
                    // keeps the microphone's rate where a read does not block
                    long ahead = written * 1000 / BYTE_RATE - (System.nanoTime() - begin) / 1000000;
                    if (ahead > 0) Thread.sleep(ahead);
                }
            } catch (Exception e) {
                notifyError(e.toString());
            } finally {
                if (recorder != null) recorder.release();
            }
        });
        worker.start();
    }

    private static void writeHeader(RandomAccessFile raf) throws IOException {
        int data = (int) (raf.length() - 44);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(BYTE_RATE).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        raf.seek(0);
        raf.write(header.array());
    }

    private void setState(RecordState newState) {
        state = newState;
        mainHandler.post(() -> {
            if (stateListener != null) stateListener.onStateChange(newState);
        });
    }

    private void notifyError(String error) {
        mainHandler.post(() -> {
            if (stateListener != null) stateListener.onError(error);
        });
    }
}
