/*
 * Binds the teacher login screen's agreement TextView into the activity and routes taps on the
 * submit button to its onClick through a debouncing listener. unbind detaches that listener and
 * nulls both references.
 */
package com.daldelin.isabel.isabel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;

public class TeacherLoginActivity_ViewBinding<T extends TeacherLoginActivity> implements Unbinder {
  protected T target;

  /**
   * The button has no field in the activity; it is held here only so unbind can remove its
   * listener.
   */
  private View viewPlayerSubmit;

  @UiThread
  public TeacherLoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.activity_teacher_login_layout_agree = Utils.findRequiredViewAsType(source, R.id.activity_teacher_login_layout_agree, "field 'activity_teacher_login_layout_agree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_information_video_layout_player_submit, "method 'onClick'");
    viewPlayerSubmit = view;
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
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activity_teacher_login_layout_agree = null;

    viewPlayerSubmit.setOnClickListener(null);
    viewPlayerSubmit = null;

    this.target = null;
  }
}
