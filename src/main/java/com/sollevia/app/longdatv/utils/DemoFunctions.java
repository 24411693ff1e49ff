package com.sollevia.app.longdatv.utils;

import android.content.Context;

import com.lansosdk.videoeditor.VideoEditor;

import java.io.File;
import java.util.List;

/**
 * The dubbing's media steps, done through LanSo's VideoEditor. Each runs on the caller's (worker)
 * thread and returns the path it wrote under the app's cache dir, or null when the editor fails.
 */
public class DemoFunctions {

    /**
     * The video without its audio track.
     */
    public static String demoNoVoice(Context ctx, VideoEditor editor, String srcVideo) {
        String dst = newPath(ctx, "novoice", ".mp4");
        return editor.executeDeleteAudio(srcVideo, dst) == 0 ? dst : null;
    }

    /**
     * The video's audio track alone: the background the voice is mixed with.
     */
    public static String demoOnlyVoice(Context ctx, VideoEditor editor, String srcVideo) {
        String dst = newPath(ctx, "bg", ".m4a");
        return editor.executeDeleteVideo(srcVideo, dst) == 0 ? dst : null;
    }

    /**
     * The recorded voice mixed with the background track, both at full volume.
     */
    public static String demoMerageAudio(Context ctx, VideoEditor editor, String voicePath, String bgPath) {
        String dst = newPath(ctx, "mix", ".m4a");
        return editor.executeAudioVolumeMix(voicePath, bgPath, 1.0f, 1.0f, dst) == 0 ? dst : null;
    }

    /**
     * The video with its audio replaced by the given audio.
     */
    public static String demoAVMerge(Context ctx, VideoEditor editor, String videoPath, String audioPath) {
        String dst = newPath(ctx, "dub", ".mp4");
        return editor.executeVideoMergeAudio(videoPath, audioPath, dst) == 0 ? dst : null;
    }

    /**
     * The MP3 files joined one after another into dstPath.
     */
    public static String mergeMp3(VideoEditor editor, List<String> mp3List, String dstPath) {
        return editor.executeConcatMP3(mp3List.toArray(new String[0]), dstPath) == 0 ? dstPath : null;
    }

    private static String newPath(Context ctx, String name, String suffix) {
        return new File(ctx.getCacheDir(), name + "_" + System.currentTimeMillis() + suffix).getAbsolutePath();
    }
}
