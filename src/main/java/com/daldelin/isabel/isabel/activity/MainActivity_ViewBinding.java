/*
 * Connects MainActivity's ten view fields to the views found under the given root, and sends
 * clicks on the main button to its onClick through a debouncing listener. Each lookup requires the
 * view to exist with the stated type. unbind clears every field and the listener, and may be
 * called only once.
 */
package com.daldelin.isabel.isabel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Only the button gets a click listener, so only its view is kept for unbind.
   */
  private View view2131230798;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, so the first missing or mistyped view stops binding with an
    // exception before the later fields are set.
    target.activity_main_webview = Utils.findRequiredViewAsType(source, R.id.activity_main_webview, "field 'activity_main_webview'", WebView.class);
    target.activity_main_banner = Utils.findRequiredViewAsType(source, R.id.activity_main_banner, "field 'activity_main_banner'", Banner.class);
    target.activity_main_match_name = Utils.findRequiredViewAsType(source, R.id.activity_main_match_name, "field 'activity_main_match_name'", TextView.class);
    target.activity_main_match_status_iv = Utils.findRequiredViewAsType(source, R.id.activity_main_match_status_iv, "field 'activity_main_match_status_iv'", ImageView.class);
    target.activity_main_rigistration = Utils.findRequiredViewAsType(source, R.id.activity_main_rigistration, "field 'activity_main_rigistration'", TextView.class);
    target.activity_main_competition = Utils.findRequiredViewAsType(source, R.id.activity_main_competition, "field 'activity_main_competition'", TextView.class);
    target.activity_main_match_status_tv = Utils.findRequiredViewAsType(source, R.id.activity_main_match_status_tv, "field 'activity_main_match_status_tv'", TextView.class);
    target.activity_main_sponsor_name = Utils.findRequiredViewAsType(source, R.id.activity_main_sponsor_name, "field 'activity_main_sponsor_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_main_btn, "field 'activity_main_btn' and method 'onClick'");
    target.activity_main_btn = Utils.castView(view, R.id.activity_main_btn, "field 'activity_main_btn'", TextView.class);
    view2131230798 = view;
    // The listener reaches the activity through target, which is why unbind has to remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.activity_main_username = Utils.findRequiredViewAsType(source, R.id.activity_main_username, "field 'activity_main_username'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activity_main_webview = null;
    target.activity_main_banner = null;
    target.activity_main_match_name = null;
    target.activity_main_match_status_iv = null;
    target.activity_main_rigistration = null;
    target.activity_main_competition = null;
    target.activity_main_match_status_tv = null;
    target.activity_main_sponsor_name = null;
    target.activity_main_btn = null;
    target.activity_main_username = null;

    // The listener is detached while the stored view is still referenced; once the field is
    // nulled, that view can no longer be reached here.
    view2131230798.setOnClickListener(null);
    view2131230798 = null;

    // Clearing target last marks the binding as used up for the check at the top.
    this.target = null;
  }
}
