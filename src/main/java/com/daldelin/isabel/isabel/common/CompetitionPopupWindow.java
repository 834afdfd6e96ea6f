/*
 * Bottom popup listing competitions in a vertical list with dividers. Tapping a row passes
 * matchId, competitionId and name to OnCompetitionWindow and closes the popup. The adapter holds
 * the same list object that setData refills, so new data only needs a clear, copy and notify. The
 * cancel button just dismisses.
 */
package com.daldelin.isabel.isabel.common;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.adapter.CompetitionAdapter;
import com.daldelin.isabel.isabel.bean.CompetitionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事选择
 */

public class CompetitionPopupWindow extends BottomPopupWindow {
    @BindView(R.id.popup_window_bottom_layout_rv)
    RecyclerView popup_window_bottom_layout_rv;

    private OnCompetitionWindow onCompetitionWindow;

    public interface OnCompetitionWindow {
        void onItemListener(long matchId, long competitionId, String name);
    }

    public void setOnCompetitionWindow(OnCompetitionWindow onCompetitionWindow) {
        this.onCompetitionWindow = onCompetitionWindow;
    }


    public CompetitionPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_bottom_layout, null);
        // Binding has to come before initRv, which uses popup_window_bottom_layout_rv.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        initRv(context);
    }

    /**
     * Created in initRv and never replaced. setData depends on it being non-null, which holds once
     * the constructor has returned.
     */
    private CompetitionAdapter competitionAdapter;

    private void initRv(Context context) {
        popup_window_bottom_layout_rv.setLayoutManager(new LinearLayoutManager(context));
        if (competitionAdapter == null) {
            competitionAdapter = new CompetitionAdapter(context, list);
        }
        popup_window_bottom_layout_rv.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        popup_window_bottom_layout_rv.setAdapter(competitionAdapter);
        competitionAdapter.setOnCompetitionListener(new CompetitionAdapter.OnCompetitionListener() {
            @Override
            public void onItemListener(long matchId, long competitionId, String name) {
                // With no listener set, a tap neither reports nor dismisses.
                if (onCompetitionWindow != null) {
                    onCompetitionWindow.onItemListener(matchId, competitionId, name);
                    dismiss();
                }
            }
        });
    }

    @OnClick(R.id.popup_window_bottom_layout_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_window_bottom_layout_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Initialized before the constructor body runs despite its position, so the adapter receives
     * this instance.
     */
    private List<CompetitionBean.CompetitionListBean> list = new ArrayList<>();

    /**
     * Null or empty input clears the list; the adapter is notified in either case.
     */
    public void setData(List<CompetitionBean.CompetitionListBean> list) {
        this.list.clear();
        if (list == null || list.size() <= 0) {
            competitionAdapter.notifyDataSetChanged();
            return;
        }
        // Fills the shared instance. Replacing this.list would detach it from the adapter.
        this.list.addAll(list);
        competitionAdapter.notifyDataSetChanged();
    }
}
