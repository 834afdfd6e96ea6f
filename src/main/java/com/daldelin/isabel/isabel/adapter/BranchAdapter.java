/*
 * Gives NameListAdapter what it needs for a list of branches of one competition. Each row shows
 * the branch name, and a tap passes that name and the branch id to the listener. Inflating,
 * binding and tap wiring all stay in the base class.
 */
package com.daldelin.isabel.isabel.adapter;

import android.content.Context;

import com.daldelin.isabel.isabel.bean.CompetitionBranchBean;

import java.util.List;

/**
 * 分赛区列表：点一行回调 名称、分赛区id
 */
public class BranchAdapter extends NameListAdapter<CompetitionBranchBean.CompetitionBrachListBean> {

    /**
     * Stays null until setBranchListener is called; a tap before then does nothing.
     */
    private BranchListener branchListener;

    public interface BranchListener {
        void onItemListener(String name, long id);
    }

    public void setBranchListener(BranchListener branchListener) {
        this.branchListener = branchListener;
    }

    public BranchAdapter(Context context, List<CompetitionBranchBean.CompetitionBrachListBean> list) {
        super(context, list);
    }

    @Override
    String nameOf(CompetitionBranchBean.CompetitionBrachListBean bean) {
        return bean.getCompetitionBranchName();
    }

    @Override
    void onItemClick(CompetitionBranchBean.CompetitionBrachListBean bean, int position) {
        if (branchListener != null) {
            // The position that onItemClick receives is not passed on; only fields of the tapped
            // bean are.
            branchListener.onItemListener(bean.getCompetitionBranchName(), bean.getId());
        }
    }
}
