/*
 * Connects LoginActivity's five view fields to the views found under the given root, and sends
 * clicks on the login and code views to its onClick through a debouncing listener. A view that is
 * missing or of the wrong type makes the lookup fail at once. unbind reverses all of this and may
 * be called only once.
 */
package com.daldelin.isabel.isabel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131230793;

  private View view2131230796;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_login_layout_login_tv, "field 'activity_login_layout_login_tv' and method 'onClick'");
    target.activity_login_layout_login_tv = Utils.castView(view, R.id.activity_login_layout_login_tv, "field 'activity_login_layout_login_tv'", TextView.class);
    view2131230793 = view;
    // Both clickable views call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activity_login_layout_username = Utils.findRequiredViewAsType(source, R.id.activity_login_layout_username, "field 'activity_login_layout_username'", EditText.class);
    target.activity_login_layout_password = Utils.findRequiredViewAsType(source, R.id.activity_login_layout_password, "field 'activity_login_layout_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_login_layout_verification_code, "field 'activity_login_layout_verification_code' and method 'onClick'");
    target.activity_login_layout_verification_code = Utils.castView(view, R.id.activity_login_layout_verification_code, "field 'activity_login_layout_verification_code'", TextView.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activity_login_layout_agreement_tv = Utils.findRequiredViewAsType(source, R.id.activity_login_layout_agreement_tv, "field 'activity_login_layout_agreement_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activity_login_layout_login_tv = null;
    target.activity_login_layout_username = null;
    target.activity_login_layout_password = null;
    target.activity_login_layout_verification_code = null;
    target.activity_login_layout_agreement_tv = null;

    // Removing the listeners drops the anonymous classes that hold the activity through target, so
    // the views no longer reach it.
    view2131230793.setOnClickListener(null);
    view2131230793 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;

    this.target = null;
  }
}
