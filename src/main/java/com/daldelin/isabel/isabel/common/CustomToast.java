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
     * Lazily created singleton; it keeps the application context of the first caller, and each
     * later call shows the toast again.
     */
    private static CustomToast instance;
    private Toast toast;

    public static CustomToast getInstance(Context context) {
        if (instance == null) {
            instance = new CustomToast(context.getApplicationContext());
        } else {
            instance.toast.show();
        }
        return instance;
    }

    private CustomToast(Context context) {
        init(context);
    }

    /**
     * Builds a 110 by 110 dp centered toast and shows it; later getInstance calls show it again.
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
