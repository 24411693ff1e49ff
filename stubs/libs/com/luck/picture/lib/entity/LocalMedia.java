/*
 * Stand-in for PictureSelector (com.luck.picture.lib), written for this project from its callers.
 * One picked item: the readable file path of the picked image.
 */
package com.luck.picture.lib.entity;

public class LocalMedia {
    private String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
