/*
 * Stand-in for LanSo's VideoEditor (com.lansosdk.videoeditor), written for this project from its callers
 * (the app's DemoFunctions). No video or audio is re-encoded, demuxed or mixed: each operation runs on the
 * calling thread, writes its output file by copying its primary input byte for byte (the video for
 * executeDeleteAudio, executeDeleteVideo and executeVideoMergeAudio, the first audio for
 * executeAudioVolumeMix; executeConcatMP3 joins its inputs, which is a real MP3 concatenation), reports
 * progress 0..100 to the progress listener on the main thread and returns 0, or -1 on an I/O error.
 */
package com.lansosdk.videoeditor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoEditor {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private onVideoEditorProgressListener progressListener;

    public void setOnProgessListener(onVideoEditorProgressListener listener) {
        progressListener = listener;
    }

    public void setOnEncodeChangedListener(onVideoEditorEncodeChangedListener listener) {
    }

    /** The video without its audio track (here a copy of the video). */
    public int executeDeleteAudio(String videoFile, String dstFile) {
        return copy(dstFile, videoFile);
    }

    /** The audio track of a video alone (here a copy of the video). */
    public int executeDeleteVideo(String videoFile, String dstFile) {
        return copy(dstFile, videoFile);
    }

    /** Two audio files mixed at the given volumes (here a copy of the first). */
    public int executeAudioVolumeMix(String audioPath1, String audioPath2, float value1, float value2, String dstPath) {
        return copy(dstPath, audioPath1);
    }

    /** The video with its audio replaced by the audio file (here a copy of the video). */
    public int executeVideoMergeAudio(String videoFile, String audioFile, String dstFile) {
        return copy(dstFile, videoFile);
    }

    /** The MP3 files joined one after another. */
    public int executeConcatMP3(String[] mp3Array, String dstFile) {
        return copy(dstFile, mp3Array);
    }

    private int copy(String dstFile, String... sources) {
        long total = 0;
        for (String source : sources) {
            total += new File(source).length();
        }
        long done = 0;
        int reported = 0;
        progress(0);
        try (OutputStream out = new FileOutputStream(dstFile)) {
            byte[] buffer = new byte[64 * 1024];
            for (String source : sources) {
                try (InputStream in = new FileInputStream(source)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        int percent = (int) (done * 100 / total);
                        if (percent > reported && percent < 100) progress(reported = percent);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        progress(100);
        return 0;
    }

    private void progress(final int percent) {
        mainHandler.post(() -> {
            if (progressListener != null) progressListener.onProgress(this, percent);
        });
    }
}
