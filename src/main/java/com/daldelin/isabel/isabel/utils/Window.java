/*
 * Returns the screen width in pixels from the system display metrics, so no Context is needed.
 */
package com.daldelin.isabel.isabel.utils;

import android.content.res.Resources;

/**
 * 屏幕尺寸
 */
public class Window {

    /**
     * 屏幕宽度（px）
     */
    public static int getWith() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
