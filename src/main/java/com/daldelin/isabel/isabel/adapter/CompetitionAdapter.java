/*
 * Supplies the row text and tap handling that NameListAdapter needs for a list of competitions.
 * The base class inflates and binds the rows, and this class turns a tap into a call with three
 * values taken from the tapped bean.
 */
package com.daldelin.isabel.isabel.adapter;

import android.content.Context;

import com.daldelin.isabel.isabel.bean.CompetitionBean;

import java.util.List;

/**
 * 赛区列表：点一行回调 赛事id、赛区id、赛区名称
 */
public class CompetitionAdapter extends NameListAdapter<CompetitionBean.CompetitionListBean> {

    /**
     * Null until setOnCompetitionListener runs; a tap with no listener is dropped.
     */
    private OnCompetitionListener onCompetitionListener;

    public interface OnCompetitionListener {
        void onItemListener(long matchId, long competitionId, String name);
    }

    public void setOnCompetitionListener(OnCompetitionListener onCompetitionListener) {
        this.onCompetitionListener = onCompetitionListener;
    }

    public CompetitionAdapter(Context context, List<CompetitionBean.CompetitionListBean> list) {
        super(context, list);
    }

    @Override
    String nameOf(CompetitionBean.CompetitionListBean bean) {
        return bean.getCompetitionName();
    }

    @Override
    void onItemClick(CompetitionBean.CompetitionListBean bean, int position) {
        if (onCompetitionListener != null) {
            // The match id is read from the tapped bean, not from state in this adapter, so each
            // row carries its own match.
            onCompetitionListener.onItemListener(bean.getMatchId(), bean.getId(), bean.getCompetitionName());
        }
    }
}
