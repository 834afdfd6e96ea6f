/*
 * Binds the recording screen's eight views from its layout into the activity's fields and clears
 * them again on unbind. The constructor looks up each id in the given source view and casts it to
 * the field's type; unbind nulls those fields and the held target.
 */
package com.daldelin.isabel.isabel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;

public class RecodeVideoActivity_ViewBinding<T extends RecodeVideoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecodeVideoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.backview, "field 'mBackView'", ImageView.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.record_surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.mSwitchingCameraImg = Utils.findRequiredViewAsType(source, R.id.switching_camera_img, "field 'mSwitchingCameraImg'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.video_record_progress, "field 'mProgressBar'", ProgressBar.class);
    target.mRecordTimeTv = Utils.findRequiredViewAsType(source, R.id.record_time_tv, "field 'mRecordTimeTv'", TextView.class);
    target.mRecordVideoImg = Utils.findRequiredViewAsType(source, R.id.record_video_img, "field 'mRecordVideoImg'", CheckBox.class);
    target.mTimerLl = Utils.findRequiredViewAsType(source, R.id.timer_ll, "field 'mTimerLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mBackView = null;
    target.mSurfaceView = null;
    target.mSwitchingCameraImg = null;
    target.mProgressBar = null;
    target.mRecordTimeTv = null;
    target.mRecordVideoImg = null;
    target.mTimerLl = null;

    this.target = null;
  }
}
