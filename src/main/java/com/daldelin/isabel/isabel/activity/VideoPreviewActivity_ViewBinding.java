/*
 * Assigns VideoPreviewActivity's six view fields from the inflated layout by id and type, and
 * clears them in unbind(). It sets no listeners, because the activity wires its own in
 * initListener.
 */
package com.daldelin.isabel.isabel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.utils.VideoPlayView;

public class VideoPreviewActivity_ViewBinding<T extends VideoPreviewActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws with the quoted field description if the id is missing or the view has a
   * different type.
   */
  @UiThread
  public VideoPreviewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.backview, "field 'mBackView'", ImageView.class);
    target.mVideoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play_view, "field 'mVideoPlayView'", VideoPlayView.class);
    target.mVideoRerecordView = Utils.findRequiredViewAsType(source, R.id.video_rerecord_img, "field 'mVideoRerecordView'", ImageView.class);
    target.mVideoStartStopCb = Utils.findRequiredViewAsType(source, R.id.release_video_start_stop_cb, "field 'mVideoStartStopCb'", CheckBox.class);
    target.mVideoReleaseImg = Utils.findRequiredViewAsType(source, R.id.vider_release_img, "field 'mVideoReleaseImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. It is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTv = null;
    target.mBackView = null;
    target.mVideoPlayView = null;
    target.mVideoRerecordView = null;
    target.mVideoStartStopCb = null;
    target.mVideoReleaseImg = null;

    this.target = null;
  }
}
