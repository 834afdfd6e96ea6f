/*
 * Binds the two action TextViews of an UploadVideoErrorDialog and forwards clicks on both to the
 * dialog's single onClick, which tells them apart by view id. Restart is looked up before cancel.
 * unbind clears the fields, removes both listeners and drops the target.
 */
package com.daldelin.isabel.isabel.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;

public class UploadVideoErrorDialog_ViewBinding<T extends UploadVideoErrorDialog> implements Unbinder {
  protected T target;

  private View restartView;
  private View cancelView;

  @UiThread
  public UploadVideoErrorDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, putting the description string in its message;
    // castView then checks that the view really is a TextView.
    view = Utils.findRequiredView(source, R.id.dialog_upload_video_error_layout_restart_tv, "field 'dialog_upload_video_error_layout_restart_tv' and method 'onClick'");
    target.dialog_upload_video_error_layout_restart_tv = Utils.castView(view, R.id.dialog_upload_video_error_layout_restart_tv, "field 'dialog_upload_video_error_layout_restart_tv'", TextView.class);
    restartView = view;
    // The debouncing listener ignores further clicks until the main thread posts its re-enable, so
    // a fast double tap yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_upload_video_error_layout_cancel_tv, "field 'dialog_upload_video_error_layout_cancel_tv' and method 'onClick'");
    target.dialog_upload_video_error_layout_cancel_tv = Utils.castView(view, R.id.dialog_upload_video_error_layout_cancel_tv, "field 'dialog_upload_video_error_layout_cancel_tv'", TextView.class);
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
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.dialog_upload_video_error_layout_restart_tv = null;
    target.dialog_upload_video_error_layout_cancel_tv = null;

    restartView.setOnClickListener(null);
    restartView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
