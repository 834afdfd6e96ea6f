/*
 * A bottom popup that lists competition types in a RecyclerView and has a cancel button, built the
 * same way as the string popup. The constructor inflates the layout, binds the list and the cancel
 * click, sets the content and then wires the adapter to the bound RecyclerView. setData refills
 * the list object the adapter already holds. A tapped row is reported as (name, id) to
 * OnTypePopup, after which the popup dismisses itself.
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
import com.daldelin.isabel.isabel.adapter.TypePopupAdapter;
import com.daldelin.isabel.isabel.bean.CompetitionTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞赛类型popup
 */

public class TypePopupWindow extends BottomPopupWindow {

    private OnTypePopup onTypePopup;
    private TypePopupAdapter adapter;
    /**
     * Shared with the adapter; setData clears and refills it in place.
     */
    private List<CompetitionTypeBean.CompetitionTypeListBean> list = new ArrayList<>();

    public interface OnTypePopup{
        void onItemListener(String name,long id);
    }

    public void setOnTypePopup(OnTypePopup onTypePopup) {
        this.onTypePopup = onTypePopup;
    }

    @BindView(R.id.popup_window_bottom_layout_rv)
    RecyclerView popup_window_bottom_layout_rv;

    public TypePopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_bottom_layout, null);
        // Must run before initRv, which reads the bound RecyclerView field.
        ButterKnife.bind(this,view);
        setContentView(view);
        initRv(context);
    }

    private void initRv(Context context) {
        popup_window_bottom_layout_rv.setLayoutManager(new LinearLayoutManager(context));
        if (adapter == null) {
            adapter = new TypePopupAdapter(context, list);
        }
        popup_window_bottom_layout_rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        popup_window_bottom_layout_rv.setAdapter(adapter);

        adapter.setTypeAdapterListener(new TypePopupAdapter.TypeAdapterListener() {
            @Override
            public void onItemListener(long id, String name) {
                // With no listener set, a row tap does nothing and the popup stays open.
                if (onTypePopup != null){
                    onTypePopup.onItemListener(name,id);
                    // Runs after the listener returns, so if the listener has already dismissed
                    // the popup, this call finds it no longer showing.
                    dismiss();
                }
            }
        });
    }

    @OnClick(R.id.popup_window_bottom_layout_cancel)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.popup_window_bottom_layout_cancel) {
            dismiss();
        }
    }

    /**
     * A null or empty list clears the items; the adapter is notified in either case.
     */
    public void setData(List<CompetitionTypeBean.CompetitionTypeListBean> list){
        this.list.clear();
        if (list != null && list.size() > 0){
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }




}
