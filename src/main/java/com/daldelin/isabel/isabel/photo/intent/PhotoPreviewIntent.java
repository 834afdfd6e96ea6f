/*
 * Builds an explicit Intent for PhotoPreviewActivity, carrying the photo paths under
 * "extra_photos" and the index of the first photo to show under "extra_current_item".
 */
package com.daldelin.isabel.isabel.photo.intent;

import android.content.Context;
import android.content.Intent;

import com.daldelin.isabel.isabel.photo.PhotoPreviewActivity;

import java.util.ArrayList;

public class PhotoPreviewIntent extends Intent {
    public PhotoPreviewIntent(Context packageContext) {
        super(packageContext, PhotoPreviewActivity.class);
    }

    public void setPhotoPaths(ArrayList<String> photoPaths) {
        putStringArrayListExtra("extra_photos", photoPaths);
    }

    /**
     * set first show photo position
     *
     * @param currentItem position in path list
     */
    public void setCurrentItem(int currentItem) {
        putExtra("extra_current_item", currentItem);
    }

}
