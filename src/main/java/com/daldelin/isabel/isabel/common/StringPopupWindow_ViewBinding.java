/*
 * Connects a StringPopupWindow's RecyclerView field and cancel button to the given source view,
 * and unbind undoes both. The field is assigned directly, so it must stay non-private in the popup
 * class.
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

public class StringPopupWindow_ViewBinding<T extends StringPopupWindow> implements Unbinder {
  protected T target;

  private View view2131231036;

  @UiThread
  public StringPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView.
    target.popup_window_bottom_layout_rv = Utils.findRequiredViewAsType(source, R.id.popup_window_bottom_layout_rv, "field 'popup_window_bottom_layout_rv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.popup_window_bottom_layout_cancel, "method 'onClick'");
    view2131231036 = view;
    // Clicks reach target.onClick through a debouncing listener that drops rapid repeats.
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
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popup_window_bottom_layout_rv = null;

    view2131231036.setOnClickListener(null);
    view2131231036 = null;

    this.target = null;
  }
}
