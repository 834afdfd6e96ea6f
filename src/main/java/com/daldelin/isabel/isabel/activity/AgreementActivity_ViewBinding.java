/*
 * Connects an AgreementActivity to its layout. The constructor finds the web view and header title
 * in the source view and stores them on the target, and it sends debounced taps on the header back
 * button to target.onClick. unbind undoes all of this and may run only once.
 */
package com.daldelin.isabel.isabel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;

public class AgreementActivity_ViewBinding<T extends AgreementActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the back button.
   */
  private View view2131230750;

  @UiThread
  public AgreementActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.activity_enjoy_mine_agreement_layout_webview, "field 'webView'", WebView.class);
    target.include_header_layout_title = Utils.findRequiredViewAsType(source, R.id.include_header_layout_title, "field 'include_header_layout_title'", TextView.class);
    // findRequiredView throws when the id is missing from source, so the layout must contain the
    // back button.
    view = Utils.findRequiredView(source, R.id.activity_header_back, "method 'onClick'");
    view2131230750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.include_header_layout_title = null;

    view2131230750.setOnClickListener(null);
    view2131230750 = null;

    this.target = null;
  }
}
