package com.daldelin.isabel.isabel.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;

/**
 * Connects PayPopupWindow to its inflated layout. The constructor finds the open text view, stores
 * it in the target's field and routes its clicks to target.onClick. unbind clears the field,
 * removes the listener and drops the target.
 */
public class PayPopupWindow_ViewBinding<T extends PayPopupWindow> implements Unbinder {
  protected T target;

  private View view2131231038;

  @UiThread
  public PayPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the next line checks the type of
    // this same view.
    view = Utils.findRequiredView(source, R.id.popup_window_pay_layout_open_tv, "field 'popup_window_pay_layout_open_tv' and method 'onClick'");
    target.popup_window_pay_layout_open_tv = Utils.castView(view, R.id.popup_window_pay_layout_open_tv, "field 'popup_window_pay_layout_open_tv'", TextView.class);
    // Kept so that unbind can remove the listener from this view.
    view2131231038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popup_window_pay_layout_open_tv = null;

    view2131231038.setOnClickListener(null);
    view2131231038 = null;

    this.target = null;
  }
}
