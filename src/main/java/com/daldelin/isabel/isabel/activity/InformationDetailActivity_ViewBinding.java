/*
 * Binds the views of an InformationDetailActivity's layout to that activity's fields and routes
 * clicks from four views to its single onClick method. The constructor does all the work. It looks
 * up each view in the given root by resource id, stores it on the target, and for the clickable
 * ones attaches a listener and keeps the view in a private field. unbind is the reverse step: it
 * nulls every target field, detaches the four listeners and drops the target. The constructor must
 * run once, on the UI thread, after the layout exists; unbind may then be called only once.
 */
package com.daldelin.isabel.isabel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldelin.isabel.isabel.R;

/**
 * Generic over T so a subclass of InformationDetailActivity can reuse these bindings. Implementing
 * Unbinder lets the owner release all view references through one call.
 */
public class InformationDetailActivity_ViewBinding<T extends InformationDetailActivity> implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is what marks the bindings
     * as already cleared.
     */
    protected T target;

    /**
     * Holds the edit icon view only so unbind can remove the click listener attached to it.
     */
    private View view2131230759;

    /**
     * Holds the submit view for the same reason, to detach its listener in unbind.
     */
    private View view2131230826;

    /**
     * Holds the pay view so unbind can detach its listener.
     */
    private View view2131230814;

    /**
     * Holds the header back view, which has no field on the target, so this is the only stored
     * reference to it.
     */
    private View view2131230750;

    /**
     * source is the root searched for every id. If any lookup fails, the constructor throws
     * partway through, and the fields assigned before the failure stay set on the target.
     */
    @UiThread
    public InformationDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view, because each one is needed both untyped for the listener
        // and typed for the target field.
        View view;
        target.activity_infomation_detail_layout_header_cv_end_time = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_header_cv_end_time, "field 'activity_infomation_detail_layout_header_cv_end_time'", TextView.class);
        target.activity_infomation_detail_layout_header_cv_desc = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_header_cv_desc, "field 'activity_infomation_detail_layout_header_cv_desc'", TextView.class);
        target.activity_infomation_detail_layout_avatar_iv = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_avatar_iv, "field 'activity_infomation_detail_layout_avatar_iv'", ImageView.class);
        // Found untyped first, rather than with findRequiredViewAsType, because the same View must
        // also receive a listener. The description names both the field and onClick so a lookup
        // failure reports both uses.
        view = Utils.findRequiredView(source, R.id.activity_infomation_detail_layout_edit_iv, "field 'activity_infomation_detail_layout_edit_iv' and method 'onClick'");
        // castView checks the found view is an ImageView, and fails with the same description if
        // the layout uses another type.
        target.activity_infomation_detail_layout_edit_iv = Utils.castView(view, R.id.activity_infomation_detail_layout_edit_iv, "field 'activity_infomation_detail_layout_edit_iv'", ImageView.class);
        // Kept so unbind can reach this view after the target's field is nulled.
        view2131230759 = view;
        // ButterKnife's debouncing listener drops a rapid repeat tap before it reaches doClick, so
        // onClick is not run twice for one quick double press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four listeners call the same target.onClick and pass the clicked view, so
                // the activity has to tell the sources apart by the view's id.
                target.onClick(v);
            }
        });
        target.activity_infomation_detail_layout_sign_up_num = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_sign_up_num, "field 'activity_infomation_detail_layout_sign_up_num'", TextView.class);
        target.activity_infomation_detail_layout_competition_name = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_competition_name, "field 'activity_infomation_detail_layout_competition_name'", TextView.class);
        target.activity_infomation_detail_layout_branch_name = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_branch_name, "field 'activity_infomation_detail_layout_branch_name'", TextView.class);
        target.activity_infomation_detail_layout_type_name = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_type_name, "field 'activity_infomation_detail_layout_type_name'", TextView.class);
        // Player name, number, card and address are bound as EditText while gender, birthday and
        // area are TextView. A layout change to any of these types makes the typed lookup throw.
        target.activity_infomation_detail_layout_player_name = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_player_name, "field 'activity_infomation_detail_layout_player_name'", EditText.class);
        target.activity_infomation_detail_layout_player_gender = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_player_gender, "field 'activity_infomation_detail_layout_player_gender'", TextView.class);
        target.activity_infomation_detail_layout_player_number = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_player_number, "field 'activity_infomation_detail_layout_player_number'", EditText.class);
        target.activity_infomation_detail_layout_player_card = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_player_card, "field 'activity_infomation_detail_layout_player_card'", EditText.class);
        target.activity_infomation_detail_layout_player_birthday = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_player_birthday, "field 'activity_infomation_detail_layout_player_birthday'", TextView.class);
        target.activity_infomation_detail_layout_player_area = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_player_area, "field 'activity_infomation_detail_layout_player_area'", TextView.class);
        target.activity_infomation_detail_layout_address = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_address, "field 'activity_infomation_detail_layout_address'", EditText.class);
        // The entries list is only bound here; its adapter and layout manager must be set by the
        // activity afterwards.
        target.activity_infomation_detail_layout_entries_rv = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_entries_rv, "field 'activity_infomation_detail_layout_entries_rv'", RecyclerView.class);
        target.activity_infomation_detail_layout_teacher_name = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_teacher_name, "field 'activity_infomation_detail_layout_teacher_name'", EditText.class);
        target.activity_infomation_detail_layout_teacher_phone = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_teacher_phone, "field 'activity_infomation_detail_layout_teacher_phone'", EditText.class);
        target.activity_infomation_detail_layout_company = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_company, "field 'activity_infomation_detail_layout_company'", EditText.class);
        // These LinearLayout rows are bound without listeners, so any tap handling on them has to
        // be set up by the activity itself.
        target.activity_infomation_detail_layout_competition_ll = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_competition_ll, "field 'activity_infomation_detail_layout_competition_ll'", LinearLayout.class);
        target.activity_infomation_detail_layout_branch_ll = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_branch_ll, "field 'activity_infomation_detail_layout_branch_ll'", LinearLayout.class);
        target.activity_infomation_detail_layout_type_ll = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_type_ll, "field 'activity_infomation_detail_layout_type_ll'", LinearLayout.class);
        target.activity_infomation_detail_layout_gender_ll = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_gender_ll, "field 'activity_infomation_detail_layout_gender_ll'", LinearLayout.class);
        target.activity_infomation_detail_layout_player_birthday_ll = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_player_birthday_ll, "field 'activity_infomation_detail_layout_player_birthday_ll'", LinearLayout.class);
        target.activity_infomation_detail_layout_player_area_ll = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_player_area_ll, "field 'activity_infomation_detail_layout_player_area_ll'", LinearLayout.class);
        target.activity_infomation_detail_layout_container = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_container, "field 'activity_infomation_detail_layout_container'", LinearLayout.class);
        target.activity_infomation_detail_layout_pay_ll = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_pay_ll, "field 'activity_infomation_detail_layout_pay_ll'", LinearLayout.class);
        // The lookup is by resource id alone, so this id must exist inside this activity's layout
        // even though its name has a different prefix from the other views.
        view = Utils.findRequiredView(source, R.id.activity_registration_information_layout_submit, "field 'activity_registration_information_layout_submit' and method 'onClick'");
        target.activity_registration_information_layout_submit = Utils.castView(view, R.id.activity_registration_information_layout_submit, "field 'activity_registration_information_layout_submit'", TextView.class);
        view2131230826 = view;
        // A new anonymous listener per view; each one captures target, which is why unbind must
        // detach them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.activity_infomation_detail_layout_money = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_money, "field 'activity_infomation_detail_layout_money'", TextView.class);
        // Pay follows the same pattern as submit: found untyped, cast to TextView, stored, and
        // given the shared onClick.
        view = Utils.findRequiredView(source, R.id.activity_registration_information_layout_pay, "field 'activity_registration_information_layout_pay' and method 'onClick'");
        target.activity_registration_information_layout_pay = Utils.castView(view, R.id.activity_registration_information_layout_pay, "field 'activity_registration_information_layout_pay'", TextView.class);
        view2131230814 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The header card and its inner row, image and title are bound with no listeners.
        target.activity_infomation_detail_layout_header_cv = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_header_cv, "field 'activity_infomation_detail_layout_header_cv'", CardView.class);
        target.activity_infomation_detail_layout_header_cv_ll = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_header_cv_ll, "field 'activity_infomation_detail_layout_header_cv_ll'", LinearLayout.class);
        target.activity_infomation_detail_layout_header_cv_iv = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_header_cv_iv, "field 'activity_infomation_detail_layout_header_cv_iv'", ImageView.class);
        target.activity_infomation_detail_layout_header_cv_title = Utils.findRequiredViewAsType(source, R.id.activity_infomation_detail_layout_header_cv_title, "field 'activity_infomation_detail_layout_header_cv_title'", TextView.class);
        // Bound only for its click, so the description mentions only the method and no target
        // field receives this view.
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
        // Read into a local so the null check and the clearing below all use one reference.
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls all 34 target fields set by the constructor, so the activity no longer holds views
        // after unbinding. The order here does not matter.
        target.activity_infomation_detail_layout_header_cv_end_time = null;
        target.activity_infomation_detail_layout_header_cv_desc = null;
        target.activity_infomation_detail_layout_avatar_iv = null;
        target.activity_infomation_detail_layout_edit_iv = null;
        target.activity_infomation_detail_layout_sign_up_num = null;
        target.activity_infomation_detail_layout_competition_name = null;
        target.activity_infomation_detail_layout_branch_name = null;
        target.activity_infomation_detail_layout_type_name = null;
        target.activity_infomation_detail_layout_player_name = null;
        target.activity_infomation_detail_layout_player_gender = null;
        target.activity_infomation_detail_layout_player_number = null;
        target.activity_infomation_detail_layout_player_card = null;
        target.activity_infomation_detail_layout_player_birthday = null;
        target.activity_infomation_detail_layout_player_area = null;
        target.activity_infomation_detail_layout_address = null;
        target.activity_infomation_detail_layout_entries_rv = null;
        target.activity_infomation_detail_layout_teacher_name = null;
        target.activity_infomation_detail_layout_teacher_phone = null;
        target.activity_infomation_detail_layout_company = null;
        target.activity_infomation_detail_layout_competition_ll = null;
        target.activity_infomation_detail_layout_branch_ll = null;
        target.activity_infomation_detail_layout_type_ll = null;
        target.activity_infomation_detail_layout_gender_ll = null;
        target.activity_infomation_detail_layout_player_birthday_ll = null;
        target.activity_infomation_detail_layout_player_area_ll = null;
        target.activity_infomation_detail_layout_container = null;
        target.activity_infomation_detail_layout_pay_ll = null;
        target.activity_registration_information_layout_submit = null;
        target.activity_infomation_detail_layout_money = null;
        target.activity_registration_information_layout_pay = null;
        target.activity_infomation_detail_layout_header_cv = null;
        target.activity_infomation_detail_layout_header_cv_ll = null;
        target.activity_infomation_detail_layout_header_cv_iv = null;
        target.activity_infomation_detail_layout_header_cv_title = null;

        // Passing null removes the anonymous listener, whose reference to target would otherwise
        // keep the activity reachable through the view. Each stored view is then dropped as well.
        view2131230759.setOnClickListener(null);
        view2131230759 = null;
        view2131230826.setOnClickListener(null);
        view2131230826 = null;
        view2131230814.setOnClickListener(null);
        view2131230814 = null;
        // The back view is cleared like the others even though the target never had a field for
        // it.
        view2131230750.setOnClickListener(null);
        view2131230750 = null;

        // Cleared last, after all uses of this.target above are finished, so a later unbind call
        // hits the guard.
        this.target = null;
    }
}
