/*
 * Stand-in for the Qiniu PLDroid ShortVideo SDK's PLUploadSetting (com.qiniu.pili.droid.shortvideo), written
 * for this project from its callers. It only names the address PLShortVideoUploader posts to: a placeholder
 * that never resolves until the start or the tests point it at the server stand-in.
 */
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
    public static String UPLOAD_URL = "http://upload.invalid/";
}
