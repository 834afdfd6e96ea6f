/*
 * Binds TeacherViedoSubmitActivity's fields to views found in the inflated layout and routes
 * clicks on three views to the activity's onClick. The constructor looks up each required view by
 * id and casts it to the field's type. It also keeps the three clickable views, so unbind() can
 * remove their listeners. unbind() then clears every bound field and drops the target, and it may
 * run only once.
 */
package com.daldelin.isabel.isabel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.common.RegistrationInfoEditLayout;
import com.daldelin.isabel.isabel.obs.ObsTextView;

public class TeacherViedoSubmitActivity_ViewBinding<T extends TeacherViedoSubmitActivity> implements Unbinder {
    /**
     * Activity whose fields are filled. unbind() sets it to null, which is how a second unbind is
     * detected.
     */
    protected T target;

    /**
     * These three views are kept only so unbind() can detach their click listeners.
     */
    private View submitLayoutView;
    private View videoCardLayoutView;
    private View headerBackLayoutView;

    @UiThread
    public TeacherViedoSubmitActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws with this description if the id is absent from the layout. The
        // message names both the field and the handler the view serves.
        View view = Utils.findRequiredView(source, R.id.activity_teacher_viedo_submit_layout_submit,
                "field 'activity_teacher_viedo_submit_layout_submit' and method 'onClick'");
        target.activity_teacher_viedo_submit_layout_submit = Utils.castView(view, R.id.activity_teacher_viedo_submit_layout_submit,
                "field 'activity_teacher_viedo_submit_layout_submit'", ObsTextView.class);
        submitLayoutView = view;
        // DebouncingOnClickListener suppresses further clicks until a reset it posts to the main
        // thread has run. Taps arriving together on any bound view therefore reach onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The video card gets the same kind of listener. In the activity, its click leads to the
        // permission request.
        View view1 = Utils.findRequiredView(source, R.id.activity_teacher_viedo_submit_layout_vedio_cv,
                "field 'activity_teacher_viedo_submit_layout_vedio_cv' and method 'onClick'");
        target.activity_teacher_viedo_submit_layout_vedio_cv = Utils.castView(view1, R.id.activity_teacher_viedo_submit_layout_vedio_cv,
                "field 'activity_teacher_viedo_submit_layout_vedio_cv'", CardView.class);
        videoCardLayoutView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These views are only assigned and get no listeners. findRequiredViewAsType combines the
        // lookup with the type cast.
        target.activity_teacher_viedo_submit_layout_class = Utils.findRequiredViewAsType(source, R.id.activity_teacher_viedo_submit_layout_class,
                "field 'activity_teacher_viedo_submit_layout_class'", RegistrationInfoEditLayout.class);
        target.activity_teacher_viedo_submit_layout_name = Utils.findRequiredViewAsType(source, R.id.activity_teacher_viedo_submit_layout_name,
                "field 'activity_teacher_viedo_submit_layout_name'", RegistrationInfoEditLayout.class);
        target.activity_teacher_viedo_submit_layout_music = Utils.findRequiredViewAsType(source, R.id.activity_teacher_viedo_submit_layout_music,
                "field 'activity_teacher_viedo_submit_layout_music'", RegistrationInfoEditLayout.class);
        target.activity_teacher_viedo_submit_layout_desc = Utils.findRequiredViewAsType(source, R.id.activity_teacher_viedo_submit_layout_desc,
                "field 'activity_teacher_viedo_submit_layout_desc'", RegistrationInfoEditLayout.class);
        target.activity_teacher_viedo_submit_layout_vedio_ll = Utils.findRequiredViewAsType(source, R.id.activity_teacher_viedo_submit_layout_vedio_ll,
                "field 'activity_teacher_viedo_submit_layout_vedio_ll'", LinearLayout.class);
        target.activity_teacher_viedo_submit_layout_vedio_vv = Utils.findRequiredViewAsType(source, R.id.activity_teacher_viedo_submit_layout_vedio_vv,
                "field 'activity_teacher_viedo_submit_layout_vedio_vv'", VideoView.class);

        target.include_header_layout_title = Utils.findRequiredViewAsType(source, R.id.include_header_layout_title,
                "field 'include_header_layout_title'", TextView.class);

        // The back button has no field in the activity. It is found only to attach its listener
        // and is kept for unbind().
        View view3 = Utils.findRequiredView(source, R.id.activity_header_back, "method 'onClick'");
        headerBackLayoutView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws, since the first one already set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.activity_teacher_viedo_submit_layout_submit = null;
        target.activity_teacher_viedo_submit_layout_vedio_cv = null;
        target.activity_teacher_viedo_submit_layout_class = null;
        target.activity_teacher_viedo_submit_layout_name = null;
        target.activity_teacher_viedo_submit_layout_music = null;
        target.activity_teacher_viedo_submit_layout_desc = null;
        target.activity_teacher_viedo_submit_layout_vedio_ll = null;
        target.activity_teacher_viedo_submit_layout_vedio_vv = null;
        target.include_header_layout_title = null;

        // The listeners capture target, so removing them stops these views from referencing the
        // activity.
        submitLayoutView.setOnClickListener(null);
        submitLayoutView = null;
        videoCardLayoutView.setOnClickListener(null);
        videoCardLayoutView = null;
        headerBackLayoutView.setOnClickListener(null);
        headerBackLayoutView = null;

        this.target = null;
    }
}
