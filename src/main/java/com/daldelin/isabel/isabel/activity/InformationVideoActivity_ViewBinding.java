/*
 * Binds InformationVideoActivity's views and routes their clicks. The constructor looks up each
 * view by id, fails with the given field description when a required view is missing or has the
 * wrong type, and stores every clickable view so that unbind can detach it. All five listeners
 * forward to the activity's single onClick method, which tells the views apart by id. unbind
 * clears the target's fields, the stored views and the target itself, so it can run only once.
 */
package com.daldelin.isabel.isabel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.common.RegistrationInfoEditLayout;

public class InformationVideoActivity_ViewBinding<T extends InformationVideoActivity> implements Unbinder {
    /**
     * Set in the constructor and nulled at the end of unbind. A second unbind finds it null and
     * throws.
     */
    protected T target;
    /**
     * Clickable views kept only so that unbind can remove their listeners. The back view has no
     * field on the target, so this holder is its only reference here.
     */
    private View view2131230750;
    private View view2131230787;
    private View view2131230790;
    private View view2131230783;
    private View view2131230789;

    @UiThread
    public InformationVideoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException naming the field when source lacks
        // the id or the view has another type.
        target.include_header_layout_title = Utils.findRequiredViewAsType(source, R.id.include_header_layout_title, "field 'include_header_layout_title'", TextView.class);
        View view;
        // Each clickable view is looked up once, then cast for the field and reused for the
        // listener.
        view = Utils.findRequiredView(source, R.id.activity_information_video_layout_upload_cv, "field 'activity_information_video_layout_upload_cv' and method 'onClick'");
        target.activity_information_video_layout_upload_cv = Utils.castView(view, R.id.activity_information_video_layout_upload_cv, "field 'activity_information_video_layout_upload_cv'", CardView.class);
        view2131230789 = view;
        // The debouncing listener ignores clicks that arrive while an earlier one is still being
        // handled, then hands the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.videoView = Utils.findRequiredViewAsType(source, R.id.activity_information_video_layout_upload_vv, "field 'videoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.activity_information_video_layout_upload_start, "field 'activity_information_video_layout_upload_start' and method 'onClick'");
        target.activity_information_video_layout_upload_start = Utils.castView(view, R.id.activity_information_video_layout_upload_start, "field 'activity_information_video_layout_upload_start'", ImageView.class);
        view2131230790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.activity_information_video_layout_player_song = Utils.findRequiredViewAsType(source, R.id.activity_information_video_layout_player_song, "field 'activity_information_video_layout_player_song'", RegistrationInfoEditLayout.class);
        target.activity_information_video_layout_player_author = Utils.findRequiredViewAsType(source, R.id.activity_information_video_layout_player_author, "field 'activity_information_video_layout_player_author'", RegistrationInfoEditLayout.class);
        target.activity_information_video_layout_player_book = Utils.findRequiredViewAsType(source, R.id.activity_information_video_layout_player_book, "field 'activity_information_video_layout_player_book'", RegistrationInfoEditLayout.class);
        target.activity_information_video_layout_player_time = Utils.findRequiredViewAsType(source, R.id.activity_information_video_layout_player_time, "field 'activity_information_video_layout_player_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.activity_information_video_layout_player_submit, "field 'activity_information_video_layout_player_submit' and method 'onClick'");
        target.activity_information_video_layout_player_submit = Utils.castView(view, R.id.activity_information_video_layout_player_submit, "field 'activity_information_video_layout_player_submit'", TextView.class);
        view2131230787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_information_video_layout_edit_video, "field 'activity_information_video_layout_edit_video' and method 'onClick'");
        target.activity_information_video_layout_edit_video = Utils.castView(view, R.id.activity_information_video_layout_edit_video, "field 'activity_information_video_layout_edit_video'", LinearLayout.class);
        view2131230783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The description names only the method because the back view fills no field, only a
        // listener.
        view = Utils.findRequiredView(source, R.id.activity_header_back, "method 'onClick'");
        view2131230750 = view;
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
        // A second unbind fails here with a clear message instead of a NullPointerException on the
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fields leaves the activity holding no views after unbind.
        target.include_header_layout_title = null;
        target.activity_information_video_layout_upload_cv = null;
        target.videoView = null;
        target.activity_information_video_layout_upload_start = null;
        target.activity_information_video_layout_player_song = null;
        target.activity_information_video_layout_player_author = null;
        target.activity_information_video_layout_player_book = null;
        target.activity_information_video_layout_player_time = null;
        target.activity_information_video_layout_player_submit = null;
        target.activity_information_video_layout_edit_video = null;

        // Removing each listener drops the view's link to the target through the anonymous
        // listener before the reference itself is cleared.
        view2131230789.setOnClickListener(null);
        view2131230789 = null;
        view2131230790.setOnClickListener(null);
        view2131230790 = null;
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131230783.setOnClickListener(null);
        view2131230783 = null;
        view2131230750.setOnClickListener(null);
        view2131230750 = null;

        // Marks the binding as cleared, which is what the guard at the top checks.
        this.target = null;
    }
}
