/*
 * Stand-in for PictureSelector (com.luck.picture.lib), written for this project from its callers.
 * The builder returned by openGallery: forResult starts Android's own picker (ACTION_GET_CONTENT for
 * image/*, one item) with the request code. No in-app gallery, camera, crop or compression.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

public class PictureSelectionModel {
    private final Activity activity;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }
}
