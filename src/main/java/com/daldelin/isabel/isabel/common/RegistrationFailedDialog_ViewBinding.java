/*
 * Connects a RegistrationFailedDialog's button to its onClick method, and unbind removes that
 * link. The constructor finds the button under the given source view and wraps the call in a
 * debouncing listener; unbind clears the listener and both references.
 */
package com.daldelin.isabel.isabel.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;

public class RegistrationFailedDialog_ViewBinding<T extends RegistrationFailedDialog> implements Unbinder {
  protected T target;

  private View view2131230941;

  @UiThread
  public RegistrationFailedDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and names the bound method in the message.
    view = Utils.findRequiredView(source, R.id.dialog_registration_failed_layout_btn, "method 'onClick'");
    view2131230941 = view;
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
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    view2131230941.setOnClickListener(null);
    view2131230941 = null;

    this.target = null;
  }
}
