/*
 * Bottom popup with a single pay option. Tapping the open text reports pay method 1 to
 * OnPayListener and closes the popup.
 */
package com.daldelin.isabel.isabel.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldelin.isabel.isabel.R;

/**
 * 支付窗
 */

public class PayPopupWindow extends BottomPopupWindow {
    public interface OnPayListener{
        void onPayMethod(int payMethod);
    }

    private OnPayListener payListener;

    public void setPayListener(OnPayListener payListener) {
        this.payListener = payListener;
    }

    @BindView(R.id.popup_window_pay_layout_open_tv)
    TextView popup_window_pay_layout_open_tv;

    public PayPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_pay_layout, null);
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
    }

    @OnClick(R.id.popup_window_pay_layout_open_tv)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_window_pay_layout_open_tv:
                // With no listener set, the tap does nothing and the popup stays open.
                if (payListener != null){
                    payListener.onPayMethod(1);
                    dismiss();
                }
                break;
        }
    }
}
