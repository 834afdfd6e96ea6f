/*
 * Shows the wait layout in a MyDialog-styled dialog with no background dimming; the static show
 * creates, displays and returns it so the caller can dismiss it later.
 */
package com.daldelin.isabel.isabel.common;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

import com.daldelin.isabel.isabel.R;

public class WaitDialog extends Dialog {

    /**
     * 构造函数
     *
     * @param context
     */
    public WaitDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_wait);
        setDimAmount(0.0f);
    }

    public static WaitDialog show(Context context){
        WaitDialog dialog = new WaitDialog(context);
        dialog.show();
        return dialog;
    }

    protected void setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
    }
}
