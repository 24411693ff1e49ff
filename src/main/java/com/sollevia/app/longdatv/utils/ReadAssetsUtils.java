/*
 * Reads a whole asset into a String.
 */
package com.sollevia.app.longdatv.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ReadAssetsUtils {

    /**
     * Reads an asset file as UTF-8 text; an unreadable asset gives "".
     */
    public static String readAssertResource(Context context, String strAssertFileName) {
        // try-with-resources closes the asset stream on both the success path and the IOException
        // path.
        try (InputStream is = context.getAssets().open(strAssertFileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in chunks of up to 4096 bytes, collecting them in memory until read returns -1
            // at the end of the stream.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The text is decoded once, after all bytes are collected, so a multi-byte UTF-8
            // character split across two reads still decodes correctly.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // An empty String stands for both a missing asset and an empty one.
            return "";
        }
    }
}
