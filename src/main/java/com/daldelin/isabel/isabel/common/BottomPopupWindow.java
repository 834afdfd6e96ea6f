/*
 * Base for the app's bottom popups: full-screen size, dismissed by outside touches,
 * DialogAnimBottom animation and a dimmed background.
 */
package com.daldelin.isabel.isabel.common;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.daldelin.isabel.isabel.R;

/**
 * 底部弹窗
 */

public abstract class BottomPopupWindow extends PopupWindow {
    public BottomPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.DialogAnimBottom);
        // In ARGB, 0x50000000 is black with alpha 0x50 (80 of 255), about 31% opaque.
        setBackgroundDrawable(new ColorDrawable(0x50000000));
    }
}
