/*
 * Wires a TypePopupWindow to its inflated views. The constructor stores the RecyclerView into the
 * target's field and routes clicks on the cancel view to target.onClick through a debouncing
 * listener, and unbind undoes both. Each lookup is required, so a layout that lacks either id
 * makes the constructor throw.
 */
package com.daldelin.isabel.isabel.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;

public class TypePopupWindow_ViewBinding<T extends TypePopupWindow> implements Unbinder {
  protected T target;

  private View cancelView;

  @UiThread
  public TypePopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    target.popup_window_bottom_layout_rv = Utils.findRequiredViewAsType(source, R.id.popup_window_bottom_layout_rv, "field 'popup_window_bottom_layout_rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.popup_window_bottom_layout_cancel, "method 'onClick'");
    cancelView = view;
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
    // A second unbind finds target already null and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popup_window_bottom_layout_rv = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
