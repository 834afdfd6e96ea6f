/*
 * Bottom popup listing competition branches in a vertical list with dividers. Tapping a row passes
 * its name and id to OnBranchPopup and closes the popup. The adapter is built on the same list
 * object that setData refills, so setData only clears, copies and notifies. The cancel button just
 * dismisses.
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
import com.daldelin.isabel.isabel.adapter.BranchAdapter;
import com.daldelin.isabel.isabel.bean.CompetitionBranchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分支选择
 */

public class BranchPopupWindow extends BottomPopupWindow {
    @BindView(R.id.popup_window_bottom_layout_rv)
    RecyclerView popup_window_bottom_layout_rv;

    private OnBranchPopup onBranchPopup;
    private BranchAdapter branchAdapter;

    public interface OnBranchPopup {
        void onItemListener(String name, long id);
    }

    public void setOnBranchPopup(OnBranchPopup onBranchPopup) {
        this.onBranchPopup = onBranchPopup;
    }

    public BranchPopupWindow(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popup_window_bottom_layout, null);
        // Binding precedes initRv, which uses popup_window_bottom_layout_rv.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        initRv(context);
    }

    private void initRv(Context context) {
        popup_window_bottom_layout_rv.setLayoutManager(new LinearLayoutManager(context));
        if (branchAdapter == null) {
            branchAdapter = new BranchAdapter(context, list);
        }
        popup_window_bottom_layout_rv.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        popup_window_bottom_layout_rv.setAdapter(branchAdapter);
        branchAdapter.setBranchListener(new BranchAdapter.BranchListener() {
            @Override
            public void onItemListener(String name, long id) {
                // With no listener set, a tap neither reports nor closes the popup.
                if (onBranchPopup != null) {
                    onBranchPopup.onItemListener(name, id);
                    dismiss();
                }
            }
        });
    }

    /**
     * Declared below the constructor but initialized before its body runs, so initRv already hands
     * this instance to the adapter.
     */
    private List<CompetitionBranchBean.CompetitionBrachListBean> list = new ArrayList<>();

    /**
     * A null or empty list clears the data; the adapter is notified in either case.
     */
    public void setData(List<CompetitionBranchBean.CompetitionBrachListBean> list) {
        this.list.clear();
        if (list == null || list.size() <= 0) {
            branchAdapter.notifyDataSetChanged();
            return;
        }
        // Copies into the existing list. Assigning a new list to this.list would leave the adapter
        // reading the old one.
        this.list.addAll(list);
        branchAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.popup_window_bottom_layout_cancel)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_window_bottom_layout_cancel:
                dismiss();
                break;
        }
    }
}
