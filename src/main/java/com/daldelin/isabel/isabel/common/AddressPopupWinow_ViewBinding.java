package com.daldelin.isabel.isabel.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.addressselector.AddressSelector;

/**
 * Connects AddressPopupWinow to its inflated layout. The constructor looks up the relative layout
 * and the AddressSelector, stores them in the target's fields, and routes clicks on the close view
 * to target.onClick. unbind reverses each of these steps.
 */
public class AddressPopupWinow_ViewBinding<T extends AddressPopupWinow> implements Unbinder {
  protected T target;

  private View view2131231034;

  @UiThread
  public AddressPopupWinow_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // and names the field in the message.
    target.popup_window_address_layout_address_layout = Utils.findRequiredViewAsType(source, R.id.popup_window_address_layout_address_layout, "field 'popup_window_address_layout_address_layout'", RelativeLayout.class);
    target.addressSelector = Utils.findRequiredViewAsType(source, R.id.popup_window_address_layout_address, "field 'addressSelector'", AddressSelector.class);
    view = Utils.findRequiredView(source, R.id.popup_window_address_layout_close, "method 'onClick'");
    // Kept so that unbind can take the listener off the same view.
    view2131231034 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onClick once.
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
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popup_window_address_layout_address_layout = null;
    target.addressSelector = null;

    view2131231034.setOnClickListener(null);
    view2131231034 = null;

    this.target = null;
  }
}
