/*
 * Wires the registration information screen's views into the activity: twenty-six fields are
 * looked up by id and cast, and eight clickable views all send their clicks to the activity's
 * single onClick. Each listener is a DebouncingOnClickListener, which ignores further clicks on
 * any debounced view until a reset it posts to the main thread runs, so a quick double tap on
 * submit fires once. The eight clickable views are kept in private fields only so unbind can
 * detach their listeners. unbind then nulls the activity's fields and the target, after which the
 * binding cannot be used again.
 */
package com.daldelin.isabel.isabel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.common.RegistrationInfoEditLayout;

public class RegistrationInformationActivity_ViewBinding<T extends RegistrationInformationActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove its listener; the activity has no field for this view, and the
   * same goes for the other private view fields below.
   */
  private View viewPhotoLl;

  private View viewContentLl;

  private View viewContentLl2;

  private View viewContentLl3;

  private View viewContentLl4;

  private View viewContentLl5;

  /**
   * The submit button, bound only for its click like the content rows.
   */
  private View viewSubmit;

  private View viewContentLl6;

  @UiThread
  public RegistrationInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable lookup in turn.
    View view;
    // Each required lookup throws if the layout has no view with that id or it is not of the named
    // type; the quoted text names the field in that error.
    target.custom_registration_info_layout_content = Utils.findRequiredViewAsType(source, R.id.custom_registration_info_layout_content, "field 'custom_registration_info_layout_content'", TextView.class);
    target.custom_registration_info_layout_arrow_iv = Utils.findRequiredViewAsType(source, R.id.custom_registration_info_layout_arrow_iv, "field 'custom_registration_info_layout_arrow_iv'", ImageView.class);
    target.custom_registration_info_layout_content2 = Utils.findRequiredViewAsType(source, R.id.custom_registration_info_layout_content2, "field 'custom_registration_info_layout_content2'", TextView.class);
    target.custom_registration_info_layout_arrow_iv2 = Utils.findRequiredViewAsType(source, R.id.custom_registration_info_layout_arrow_iv2, "field 'custom_registration_info_layout_arrow_iv2'", ImageView.class);
    target.custom_registration_info_layout_content3 = Utils.findRequiredViewAsType(source, R.id.custom_registration_info_layout_content3, "field 'custom_registration_info_layout_content3'", TextView.class);
    target.custom_registration_info_layout_arrow_iv3 = Utils.findRequiredViewAsType(source, R.id.custom_registration_info_layout_arrow_iv3, "field 'custom_registration_info_layout_arrow_iv3'", ImageView.class);
    target.custom_registration_info_layout_content4 = Utils.findRequiredViewAsType(source, R.id.custom_registration_info_layout_content4, "field 'custom_registration_info_layout_content4'", TextView.class);
    target.custom_registration_info_layout_arrow_iv4 = Utils.findRequiredViewAsType(source, R.id.custom_registration_info_layout_arrow_iv4, "field 'custom_registration_info_layout_arrow_iv4'", ImageView.class);
    target.custom_registration_info_layout_content5 = Utils.findRequiredViewAsType(source, R.id.custom_registration_info_layout_content5, "field 'custom_registration_info_layout_content5'", TextView.class);
    target.custom_registration_info_layout_arrow_iv5 = Utils.findRequiredViewAsType(source, R.id.custom_registration_info_layout_arrow_iv5, "field 'custom_registration_info_layout_arrow_iv5'", ImageView.class);
    target.custom_registration_info_layout_content6 = Utils.findRequiredViewAsType(source, R.id.custom_registration_info_layout_content6, "field 'custom_registration_info_layout_content6'", TextView.class);
    target.custom_registration_info_layout_arrow_iv6 = Utils.findRequiredViewAsType(source, R.id.custom_registration_info_layout_arrow_iv6, "field 'custom_registration_info_layout_arrow_iv6'", ImageView.class);
    target.activity_registration_information_layout_container = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_container, "field 'activity_registration_information_layout_container'", LinearLayout.class);
    target.activity_registration_information_layout_photo1 = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_photo1, "field 'activity_registration_information_layout_photo1'", ImageView.class);
    target.activity_registration_information_layout_photo2 = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_photo2, "field 'activity_registration_information_layout_photo2'", ImageView.class);
    // These eleven rows are of the custom RegistrationInfoEditLayout type, so the layout must
    // declare them as that class or the cast check fails.
    target.activity_registration_information_layout_player_name = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_player_name, "field 'activity_registration_information_layout_player_name'", RegistrationInfoEditLayout.class);
    target.activity_registration_information_layout_player_phone = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_player_phone, "field 'activity_registration_information_layout_player_phone'", RegistrationInfoEditLayout.class);
    target.activity_registration_information_layout_player_card = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_player_card, "field 'activity_registration_information_layout_player_card'", RegistrationInfoEditLayout.class);
    target.activity_registration_information_layout_player_address = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_player_address, "field 'activity_registration_information_layout_player_address'", RegistrationInfoEditLayout.class);
    target.activity_registration_information_layout_player_song1 = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_player_song1, "field 'activity_registration_information_layout_player_song1'", RegistrationInfoEditLayout.class);
    target.activity_registration_information_layout_player_song2 = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_player_song2, "field 'activity_registration_information_layout_player_song2'", RegistrationInfoEditLayout.class);
    target.activity_registration_information_layout_player_song3 = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_player_song3, "field 'activity_registration_information_layout_player_song3'", RegistrationInfoEditLayout.class);
    target.activity_registration_information_layout_player_song4 = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_player_song4, "field 'activity_registration_information_layout_player_song4'", RegistrationInfoEditLayout.class);
    target.activity_registration_information_layout_teacher_name = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_teacher_name, "field 'activity_registration_information_layout_teacher_name'", RegistrationInfoEditLayout.class);
    target.activity_registration_information_layout_teacher_phone = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_teacher_phone, "field 'activity_registration_information_layout_teacher_phone'", RegistrationInfoEditLayout.class);
    target.activity_registration_information_layout_company = Utils.findRequiredViewAsType(source, R.id.activity_registration_information_layout_company, "field 'activity_registration_information_layout_company'", RegistrationInfoEditLayout.class);
    // Click-only views are looked up without a cast; the message names the method that needed
    // them.
    view = Utils.findRequiredView(source, R.id.activity_registration_information_layout_photo_ll, "method 'onClick'");
    viewPhotoLl = view;
    // Each of the eight listeners differs only in the view it is set on; the tap is forwarded as
    // is.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_registration_info_layout_content_ll, "method 'onClick'");
    viewContentLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_registration_info_layout_content_ll2, "method 'onClick'");
    viewContentLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_registration_info_layout_content_ll3, "method 'onClick'");
    viewContentLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_registration_info_layout_content_ll4, "method 'onClick'");
    viewContentLl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_registration_info_layout_content_ll5, "method 'onClick'");
    viewContentLl5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit is bound between the content rows; the order of binding has no effect on which view a
    // click reports.
    view = Utils.findRequiredView(source, R.id.activity_registration_information_layout_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.custom_registration_info_layout_content_ll6, "method 'onClick'");
    viewContentLl6 = view;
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
    // Guards against a second unbind, after which target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The activity's view fields are nulled so they no longer hold the views once unbound.
    target.custom_registration_info_layout_content = null;
    target.custom_registration_info_layout_arrow_iv = null;
    target.custom_registration_info_layout_content2 = null;
    target.custom_registration_info_layout_arrow_iv2 = null;
    target.custom_registration_info_layout_content3 = null;
    target.custom_registration_info_layout_arrow_iv3 = null;
    target.custom_registration_info_layout_content4 = null;
    target.custom_registration_info_layout_arrow_iv4 = null;
    target.custom_registration_info_layout_content5 = null;
    target.custom_registration_info_layout_arrow_iv5 = null;
    target.custom_registration_info_layout_content6 = null;
    target.custom_registration_info_layout_arrow_iv6 = null;
    target.activity_registration_information_layout_container = null;
    target.activity_registration_information_layout_photo1 = null;
    target.activity_registration_information_layout_photo2 = null;
    target.activity_registration_information_layout_player_name = null;
    target.activity_registration_information_layout_player_phone = null;
    target.activity_registration_information_layout_player_card = null;
    target.activity_registration_information_layout_player_address = null;
    target.activity_registration_information_layout_player_song1 = null;
    target.activity_registration_information_layout_player_song2 = null;
    target.activity_registration_information_layout_player_song3 = null;
    target.activity_registration_information_layout_player_song4 = null;
    target.activity_registration_information_layout_teacher_name = null;
    target.activity_registration_information_layout_teacher_phone = null;
    target.activity_registration_information_layout_company = null;

    // Listeners are detached before the references are dropped, so a click after unbind no longer
    // reaches the activity through target.
    viewPhotoLl.setOnClickListener(null);
    viewPhotoLl = null;
    viewContentLl.setOnClickListener(null);
    viewContentLl = null;
    viewContentLl2.setOnClickListener(null);
    viewContentLl2 = null;
    viewContentLl3.setOnClickListener(null);
    viewContentLl3 = null;
    viewContentLl4.setOnClickListener(null);
    viewContentLl4 = null;
    viewContentLl5.setOnClickListener(null);
    viewContentLl5 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewContentLl6.setOnClickListener(null);
    viewContentLl6 = null;

    // Cleared last; this is the value the check at the top of unbind reads.
    this.target = null;
  }
}
