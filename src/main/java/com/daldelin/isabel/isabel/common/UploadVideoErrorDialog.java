/*
 * Shows a centred, dimmed error dialog with cancel and restart actions. The constructor applies
 * the MyDialog style, inflates the layout, binds the two TextViews and the click handler, then
 * sets the window animation, the gravity and a 0.4 dim. Cancel only dismisses; restart dismisses
 * and then invokes the OnRstart callback.
 */
package com.daldelin.isabel.isabel.common;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldelin.isabel.isabel.R;

public class UploadVideoErrorDialog extends Dialog {
    @BindView(R.id.dialog_upload_video_error_layout_cancel_tv)
    TextView dialog_upload_video_error_layout_cancel_tv;
    @BindView(R.id.dialog_upload_video_error_layout_restart_tv)
    TextView dialog_upload_video_error_layout_restart_tv;
    private OnRstart onRstart;
    public void setOnRstart(OnRstart onRstart) {
        this.onRstart = onRstart;
    }
    public interface OnRstart{
        void onItem();
    }

    /**
     * 构造函数
     *
     * @param context
     */
    public UploadVideoErrorDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_upload_video_error_layout);
        // Must come after setContentView, because the binding looks the ids up in the content just
        // set and throws if they are missing.
        ButterKnife.bind(this);
        setAnimations(R.style.DialogAnimCenter);
        setGravity(Gravity.CENTER);
        setDimAmount(0.4f);
    }

    @OnClick({R.id.dialog_upload_video_error_layout_cancel_tv, R.id.dialog_upload_video_error_layout_restart_tv})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.dialog_upload_video_error_layout_cancel_tv:
                dismiss();
                break;
            case R.id.dialog_upload_video_error_layout_restart_tv:
                // With no callback registered, restart is ignored and the dialog stays open.
                if(onRstart != null){
                    dismiss();
                    onRstart.onItem();
                }
                break;
        }
    }

    /**
     * getWindow() is usable here because a Dialog creates its window in its constructor; these
     * setters change only that window.
     */
    protected void setDimAmount(float amount) {
        getWindow().setDimAmount(amount);
    }

    protected void setGravity(int gravity) {
        getWindow().setGravity(gravity);
    }

    protected void setAnimations(int style) {
        getWindow().setWindowAnimations(style);
    }
}
