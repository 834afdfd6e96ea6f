/*
 * Shows a centred, dimmed dialog whose single button runs an optional callback and then closes the
 * dialog. The constructor sets the layout, binds the button click to onClick through ButterKnife,
 * and then applies the window animation, gravity and dim.
 */
package com.daldelin.isabel.isabel.common;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldelin.isabel.isabel.R;

/**
 * 报名失败提示dialog
 */

public class RegistrationFailedDialog extends Dialog {

    /**
     * Optional; when it is null, the button only dismisses the dialog.
     */
    private OnReSignUp onReSignUp;

    public interface OnReSignUp{
        void onItemClick();
    }

    public void setOnReSignUp(OnReSignUp onReSignUp) {
        this.onReSignUp = onReSignUp;
    }

    public RegistrationFailedDialog(@NonNull Context context) {
        super(context,R.style.MyDialog);
        this.setContentView(R.layout.dialog_registration_failed_layout);
        // Must follow setContentView, because the binding looks up the button by id and throws if
        // it is not yet in the view tree.
        ButterKnife.bind(this);

        setAnimations(R.style.DialogAnimCenter);
        setGravity(Gravity.CENTER);
        setDimAmount(0.4f);
    }


    /**
     * Sets dim amount.
     *
     * @param amount the amount
     */
    protected void setDimAmount(float amount) {
        // Dialog creates its window in its own constructor, so getWindow() can be used here from
        // the subclass constructor.
        getWindow().setDimAmount(amount);
    }

    /**
     * Sets gravity.
     *
     * @param gravity the gravity
     */
    protected void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    /**
     * Sets animations.
     *
     * @param animStyle the anim style
     */
    protected void setAnimations(int animStyle) {
        getWindow().setWindowAnimations(animStyle);
    }



    @OnClick(R.id.dialog_registration_failed_layout_btn)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_registration_failed_layout_btn) {
            if (onReSignUp != null){
                onReSignUp.onItemClick();
            }

            // Runs after the callback, so the dialog is still showing while the callback runs.
            dismiss();
        }
    }
}
