/*
 * Shows a centered, dimmed dialog with one message line and one button. The caller styles each of
 * them with a text, an sp size and a color string, and both go through the same setText helper. A
 * tap on the button goes to the listener's onLeftBtn. The listener is read at click time, so it
 * can be set or replaced after the dialog is built.
 */
package com.daldelin.isabel.isabel.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;

/**
 * 教师上传结果提示dialog：一段提示文字和一个按钮
 */
public class TeacherDialog extends Dialog {

    private TextView contentTv;
    private TextView leftBtn;
    private OnBtnClickListener onBtnClickListener;

    public interface OnBtnClickListener {
        void onLeftBtn();

        void onRightBtn();
    }

    public void setOnBtnClickListener(OnBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Wires only the left button. The window calls follow setContentView, so the window already
     * exists when the animation, gravity and 0.4 dim are applied to it.
     */
    public TeacherDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_teacher_layout);
        contentTv = findViewById(R.id.dialog_teacher_layout_content);
        leftBtn = findViewById(R.id.dialog_teacher_layout_left_btn);
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing.
                if (onBtnClickListener != null) {
                    onBtnClickListener.onLeftBtn();
                }
            }
        });
        getWindow().setWindowAnimations(R.style.DialogAnimCenter);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setDimAmount(0.4f);
    }

    /**
     * 提示文字，字号 sp，颜色如 "#343434"
     */
    public void content(String text, int size, String color) {
        setText(contentTv, text, size, color);
    }

    /**
     * 按钮文字，字号 sp，颜色如 "#343434"
     */
    public void leftBtn(String text, int size, String color) {
        setText(leftBtn, text, size, color);
    }

    private void setText(TextView textView, String text, int size, String color) {
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so callers
        // must pass a form such as "#343434".
        textView.setTextColor(Color.parseColor(color));
    }
}
