/*
 * Builds an explicit Intent that opens PhotoPickerActivity and carries its options as extras:
 * whether to show the camera, the maximum count, single or multiple selection, the paths already
 * chosen, and an ImageConfig. Each setter writes one extra under a fixed key, so calling it again
 * replaces the earlier value.
 */
package com.daldelin.isabel.isabel.photo.intent;

import android.content.Context;
import android.content.Intent;

import com.daldelin.isabel.isabel.photo.ImageConfig;
import com.daldelin.isabel.isabel.photo.PhotoPickerActivity;
import com.daldelin.isabel.isabel.photo.SelectModel;

import java.util.ArrayList;

/**
 * 获取图片
 *
 */
public class PhotoPickerIntent extends Intent {
    public PhotoPickerIntent(Context packageContext) {
        super(packageContext, PhotoPickerActivity.class);
    }

    /**
     * 是否显示照相机
     */
    public void setShowCarema(boolean showCarema) {
        putExtra("show_camera", showCarema);
    }

    /**
     * 设置最大选择的图片数目
     */
    public void setMaxTotal(int maxTotal) {
        putExtra("max_select_count", maxTotal);
    }

    /**
     * 可以选择单张or多张图片,总的选择数就是设置的SelectCount数
     */
    public void setSelectModel(SelectModel selectMode) {
        // The mode is sent as an int parsed from the SelectModel's toString, which must be a
        // decimal number or parseInt throws NumberFormatException.
        putExtra("select_count_mode", Integer.parseInt(selectMode.toString()));
    }

    public void setSelectedPaths(ArrayList<String> pathList) {
        putStringArrayListExtra("default_result", pathList);
    }

    public void setImageConfig(ImageConfig imageConfig) {
        putExtra("image_config", imageConfig);
    }
}
