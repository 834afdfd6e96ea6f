/*
 * A tappable row that shows a title, a chosen value and an arrow icon, and opens one of three
 * bottom popups to pick a competition, a branch or a type. Each setContentX method installs the
 * click listener for its popup, and each setXData method fills that popup. Both create the popup
 * lazily and share one field per kind, so data may be set before the first tap. A pick lands in
 * the matching private callback, which updates the text and arrow, forwards the pick to the outer
 * listener and then closes the popup.
 */
package com.daldelin.isabel.isabel.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.bean.CompetitionBean;
import com.daldelin.isabel.isabel.bean.CompetitionBranchBean;
import com.daldelin.isabel.isabel.bean.CompetitionTypeBean;

import java.util.List;

/**
 * 自定义相关性控件
 *
 */

public class RegistrationInfoLayout extends LinearLayout {

    private TextView custom_registration_info_layout_title;

    private LinearLayout custom_registration_info_layout_content_ll;
    private TextView custom_registration_info_layout_content;
    private ImageView custom_registration_info_layout_arrow_iv;

    /**
     * Outer listeners, each optional; a pick made with no listener set still updates the shown
     * value.
     */
    private InfoCompetition infoCompetition;
    private InfoBranch infoBranch;
    private InfoType infoType;

    public interface InfoCompetition {
        void onItemListener(long parentId, long id, String name);
    }

    public interface InfoBranch {
        void onItemListener(long id, String name);
    }

    public interface InfoType {
        void onItemListener(long id, String name);
    }

    //竞赛组pop
    private CompetitionPopupWindow competitionPopupWindow;

    /**
     * Receives picks from the competition popup; the parent id, id and name pass through unchanged
     * to infoCompetition.
     */
    private CompetitionPopupWindow.OnCompetitionWindow onCompetitionWindow = new CompetitionPopupWindow.OnCompetitionWindow() {
        @Override
        public void onItemListener(long parentId, long id, String name) {

            // A non-empty name switches to the filled-state arrow icon. An empty or null name
            // clears the text and restores the default arrow, the same rule that setContent
            // follows.
            if (!TextUtils.isEmpty(name)) {
                custom_registration_info_layout_content.setText(name);
                custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_sdrrow);
            } else {
                custom_registration_info_layout_content.setText("");
                custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_arrow);
            }


            // Forwarded after the text is set, so a listener that calls getContent already sees
            // the new name.
            if (infoCompetition != null) {
                infoCompetition.onItemListener(parentId, id, name);
            }

            // The popup is kept, so the next click shows it again with the data passed to
            // setCompetitionData.
            if (competitionPopupWindow != null && competitionPopupWindow.isShowing()) {
                competitionPopupWindow.dismiss();
            }
        }
    };

    //竞赛分组pop
    private BranchPopupWindow branchPopupWindow;

    /**
     * The branch popup reports (name, id), and this callback reorders them to (id, name) for
     * infoBranch.
     */
    private BranchPopupWindow.OnBranchPopup onBranchPopup = new BranchPopupWindow.OnBranchPopup() {
        @Override
        public void onItemListener(String name, long id) {

            if (!TextUtils.isEmpty(name)) {
                custom_registration_info_layout_content.setText(name);
                custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_sdrrow);
            } else {
                custom_registration_info_layout_content.setText("");
                custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_arrow);
            }

            if (infoBranch != null) {
                infoBranch.onItemListener(id, name);
            }

            // The isShowing check skips dismiss when the popup is already closed.
            if (branchPopupWindow != null && branchPopupWindow.isShowing()) {
                branchPopupWindow.dismiss();
            }
        }
    };


    //竞赛类型
    private TypePopupWindow typePopupWindow;

    /**
     * Same flow as the branch callback, for the type popup and infoType.
     */
    private TypePopupWindow.OnTypePopup onTypePopup = new TypePopupWindow.OnTypePopup() {
        @Override
        public void onItemListener(String name, long id) {

            if (!TextUtils.isEmpty(name)) {
                custom_registration_info_layout_content.setText(name);
                custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_sdrrow);
            } else {
                custom_registration_info_layout_content.setText("");
                custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_arrow);
            }

            if (infoType != null) {
                infoType.onItemListener(id, name);
            }

            if (typePopupWindow != null && typePopupWindow.isShowing()) {
                typePopupWindow.dismiss();
            }
        }
    };

    public void setInfoCompetition(InfoCompetition infoCompetition) {
        this.infoCompetition = infoCompetition;
    }

    public void setInfoBranch(InfoBranch infoBranch) {
        this.infoBranch = infoBranch;
    }

    public RegistrationInfoLayout(Context context) {
        this(context, null);
    }

    public RegistrationInfoLayout(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RegistrationInfoLayout(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated into this view with attachToRoot true, so the lookups below find the title,
        // value and arrow among its children.
        LayoutInflater.from(context).inflate(R.layout.custom_registration_info_layout, this, true);

        custom_registration_info_layout_title = findViewById(R.id.custom_registration_info_layout_title);

        custom_registration_info_layout_content_ll = findViewById(R.id.custom_registration_info_layout_content_ll);
        custom_registration_info_layout_content = findViewById(R.id.custom_registration_info_layout_content);
        custom_registration_info_layout_arrow_iv = findViewById(R.id.custom_registration_info_layout_arrow_iv);

        // Unset colors and sizes default to white and 12 px as in the edit layout.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RegistrationInfoLayout);

        if (typedArray != null) {

            //title
            int title_color = typedArray.getColor(R.styleable.RegistrationInfoLayout_title_color, Color.WHITE);
            // Read in pixels and applied with COMPLEX_UNIT_PX, so an XML size such as 14sp is
            // converted only once; the fallback of 12 means 12 px.
            float title_size = typedArray.getDimension(R.styleable.RegistrationInfoLayout_title_size, 12);
            String title_tv = typedArray.getString(R.styleable.RegistrationInfoLayout_title_tv);

            custom_registration_info_layout_title.setText(title_tv);
            custom_registration_info_layout_title.setTextColor(title_color);
            custom_registration_info_layout_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_size);

            //content
            int content_color = typedArray.getColor(R.styleable.RegistrationInfoLayout_content_text_color, Color.WHITE);
            int content_hintcolor = typedArray.getColor(R.styleable.RegistrationInfoLayout_content_hint_color, Color.WHITE);
            String content_hint = typedArray.getString(R.styleable.RegistrationInfoLayout_content_hint_text);
            float content_size = typedArray.getDimension(R.styleable.RegistrationInfoLayout_content_text_size, 12);
            // Initial value text; unlike setContent, it leaves the arrow as right_src whether or
            // not this text is empty.
            String content_tv = typedArray.getString(R.styleable.RegistrationInfoLayout_content_tv);

            custom_registration_info_layout_content.setText(content_tv);
            custom_registration_info_layout_content.setTextColor(content_color);
            custom_registration_info_layout_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, content_size);
            custom_registration_info_layout_content.setHintTextColor(content_hintcolor);
            custom_registration_info_layout_content.setHint(content_hint);

            // right_src replaces the arrow image; when it is unset, the default arrow is shown.
            int src_resId = typedArray.getResourceId(R.styleable.RegistrationInfoLayout_right_src, R.mipmap.home_division_arrow);
            custom_registration_info_layout_arrow_iv.setImageResource(src_resId);

            // Released once all attributes are read; the array is not used afterwards.
            typedArray.recycle();
        }
    }

    /**
     * 竞赛
     *
     * @param context
     * @param view
     */
    public void setContentCompetition(final Context context, final View view) {

        // Sets the click listener of the whole row, so it replaces any listener installed earlier
        // by setContentBranch or setContentType; only the last setContentX call takes effect.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (competitionPopupWindow == null) {
                    // Created on the first tap if setCompetitionData has not already made it;
                    // after that, every tap reuses the same popup and its data.
                    competitionPopupWindow = new CompetitionPopupWindow(context);
                }

                // Re-attached on every tap; the callback is a field, so the same instance is set
                // each time.
                competitionPopupWindow.setOnCompetitionWindow(onCompetitionWindow);

                // Dropped below the anchor view passed in, which need not be this row, with no
                // offset.
                competitionPopupWindow.showAsDropDown(view, 0, 0, Gravity.CENTER);
            }
        });
    }

    /**
     * Can run before or after setContentCompetition; the popup it creates is the one the click
     * later shows.
     */
    public void setCompetitionData(Context context, List<CompetitionBean.CompetitionListBean> list) {
        if (competitionPopupWindow == null) {
            competitionPopupWindow = new CompetitionPopupWindow(context);
        }
        competitionPopupWindow.setData(list);
    }

    /**
     * 竞赛分组
     *
     * @param context
     * @param view
     */
    public void setContentBranch(final Context context, final View view) {

        // Same as setContentCompetition, for the branch popup; it too replaces whatever click
        // listener the row had.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (branchPopupWindow == null) {
                    branchPopupWindow = new BranchPopupWindow(context);
                }

                branchPopupWindow.setOnBranchPopup(onBranchPopup);

                branchPopupWindow.showAsDropDown(view, 0, 0, Gravity.CENTER);
            }
        });
    }

    /**
     * Shares branchPopupWindow with the click handler, so the data set here is what the next tap
     * shows.
     */
    public void setBranchData(Context context, List<CompetitionBranchBean.CompetitionBrachListBean> list) {
        if (branchPopupWindow == null) {
            branchPopupWindow = new BranchPopupWindow(context);
        }
        branchPopupWindow.setData(list);
    }

    /**
     * 竞赛类型
     *
     * @param infoType
     */
    public void setInfoType(InfoType infoType) {
        this.infoType = infoType;
    }

    public void setContentType(final Context context, final View view) {

        // Installs the type-popup click handler and replaces any competition or branch handler on
        // the row.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (typePopupWindow == null) {
                    typePopupWindow = new TypePopupWindow(context);
                }

                typePopupWindow.setOnTypePopup(onTypePopup);

                typePopupWindow.showAsDropDown(view, 0, 0, Gravity.CENTER);
            }
        });
    }

    /**
     * Creates the type popup if needed and passes the list to it, so it may be called before the
     * first tap.
     */
    public void setTypeData(Context context, List<CompetitionTypeBean.CompetitionTypeListBean> list) {
        if (typePopupWindow == null) {
            typePopupWindow = new TypePopupWindow(context);
        }
        typePopupWindow.setData(list);
    }

    public String getContent() {
        // Trimmed, so a value made only of spaces reads as empty.
        return custom_registration_info_layout_content.getText().toString().trim();
    }

    public void clearContent() {
        // Resets to the empty state without calling any outer listener.
        custom_registration_info_layout_content.setText("");
        custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_arrow);
    }

    public void setContent(String content) {

        // TextUtils.isEmpty treats null and "" alike, so both show the empty state with the
        // default arrow; any other text shows the filled-state arrow. Listeners are not notified.
        if (!TextUtils.isEmpty(content)) {
            custom_registration_info_layout_content.setText(content);
            custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_sdrrow);
        } else {
            custom_registration_info_layout_content.setText("");
            custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_arrow);
        }

    }


}
