package com.daldelin.isabel.isabel.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;

/**
 * Connects BranchPopupWindow to its inflated layout. The constructor sets the RecyclerView field
 * from source and routes cancel clicks to target.onClick. unbind clears the field, removes the
 * listener and drops the target.
 */
public class BranchPopupWindow_ViewBinding<T extends BranchPopupWindow> implements Unbinder {
  protected T target;

  private View view2131231036;

  @UiThread
  public BranchPopupWindow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RecyclerView.
    target.popup_window_bottom_layout_rv = Utils.findRequiredViewAsType(source, R.id.popup_window_bottom_layout_rv, "field 'popup_window_bottom_layout_rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.popup_window_bottom_layout_cancel, "method 'onClick'");
    // Kept so that unbind can remove the listener from this exact view.
    view2131231036 = view;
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
    // target is set to null at the end, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popup_window_bottom_layout_rv = null;

    view2131231036.setOnClickListener(null);
    view2131231036 = null;

    this.target = null;
  }
}
