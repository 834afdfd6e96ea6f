/*
 * Converts a dp length to pixels as a float, scaled by the display density of the given context.
 */
package com.daldelin.isabel.isabel.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸换算
 */
public class PxUtil {

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
