/*
 * Stand-in for PictureSelector (com.luck.picture.lib), written for this project from its callers.
 * Only the image media type that openGallery is asked for.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
