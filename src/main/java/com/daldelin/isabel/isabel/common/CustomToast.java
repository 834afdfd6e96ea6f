package com.daldelin.isabel.isabel.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.utils.PxUtil;

/**
 * 自定义Toast单例模式
 */

public class CustomToast{
    /**
     * Lazily created singleton; the first caller's context is kept for its lifetime and later
     * contexts are ignored.
     */
    private static CustomToast instance;
    private Toast toast;

    public static CustomToast getInstance(Context context) {
        if (instance == null) {
            instance = new CustomToast(context);
        }
        return instance;
    }

    private CustomToast(Context context) {
        init(context);
    }

    /**
     * Builds a 110 by 110 dp centered toast and shows it once at construction; later getInstance
     * calls do not show it again.
     */
    private void init(Context context) {
        if (toast == null)
        toast = new Toast(context);
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.toast, null);
        layout.setLayoutParams(new RelativeLayout.LayoutParams((int) PxUtil.dpToPx(context,110), (int) PxUtil.dpToPx(context,110)));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }
}
