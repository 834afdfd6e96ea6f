package com.daldelin.isabel.isabel.utils;

import android.widget.ImageView;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;

/**
 * 赛事状态：状态码 -> 状态文字、状态图片、按钮文字
 * 0 报名未开始，1 报名中，2 报名已结束，3 比赛中，4 比赛已结束
 */
public class MatchStatusUtils {

    private static final int STATUS_NOT_STARTED = 0;
    private static final int STATUS_SIGN_UP = 1;
    private static final int STATUS_SIGN_UP_END = 2;
    private static final int STATUS_MATCHING = 3;
    private static final int STATUS_MATCH_END = 4;

    /**
     * All three tables are indexed by status code. Each must keep five entries in code order 0..4.
     */
    private static final String[] LABELS = {"报名未开始", "报名中", "报名已结束", "比赛中", "比赛已结束"};
    private static final int[] IMAGES = {R.drawable.activity_main_tv_bg2,
            R.drawable.activity_infomation_detail_layout_hrader_bg, R.drawable.activity_main_tv_bg2,
            R.drawable.activity_main_tv_bg, R.drawable.activity_main_tv_bg2};
    private static final String[] BUTTONS = {"报名未开始", "立即报名", "报名已结束", "比赛进行中", "比赛已结束"};

    /**
     * diff is the number of days left to the registration end (negative once it has passed). A
     * match that is signing up with a negative diff shows as ended; one with days left shows them,
     * e.g. "报名中，距离报名结束还有3天". A code outside the table is read as signing up.
     */
    public static void setStatus(int status, ImageView statusIv, TextView statusTv, long diff, TextView btn) {
        // The clamp keeps the index inside the tables.
        if (status < STATUS_NOT_STARTED || status > STATUS_MATCH_END) {
            status = STATUS_SIGN_UP;
        }
        // Runs after the clamp, so an unknown code with a negative diff also shows as ended.
        if (status == STATUS_SIGN_UP && diff < 0) {
            status = STATUS_SIGN_UP_END;
        }
        statusIv.setImageResource(IMAGES[status]);
        if (status == STATUS_SIGN_UP) {
            // A diff of 0 shows "还有0天", which still counts as signing up.
            statusTv.setText(LABELS[status] + "，距离报名结束还有" + diff + "天");
        } else {
            statusTv.setText(LABELS[status]);
        }
        btn.setText(BUTTONS[status]);
    }
}
