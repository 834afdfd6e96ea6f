/*
 * A bottom popup that lists strings in a RecyclerView and has a cancel button. The constructor
 * inflates the layout, binds the list and the cancel click, sets the layout as content and then
 * wires the adapter. The wiring must come after binding because it uses the bound RecyclerView.
 * The adapter holds the same list object that setData refills, and a tapped row is reported as
 * (name, position) to OnStringPopup before the popup closes.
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
import com.daldelin.isabel.isabel.adapter.StringPopupAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部显示popupWindow
 */

public class StringPopupWindow extends BottomPopupWindow {

    private OnStringPopup onStringPopup;
    private StringPopupAdapter adapter;
    /**
     * Shared with the adapter; setData changes it in place and never replaces it.
     */
    private List<String> list = new ArrayList<>();

    public interface OnStringPopup{
        void onItemListener(String name,int position);
    }

    public void setOnStringPopup(OnStringPopup onStringPopup) {
        this.onStringPopup = onStringPopup;
    }

    @BindView(R.id.popup_window_bottom_layout_rv)
    RecyclerView popup_window_bottom_layout_rv;

    public StringPopupWindow(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_window_bottom_layout, null);
        ButterKnife.bind(this,view);
        setContentView(view);
        initRv(context);
    }

    private void initRv(Context context) {
        popup_window_bottom_layout_rv.setLayoutManager(new LinearLayoutManager(context));
        if (adapter == null) {
            adapter = new StringPopupAdapter(context, list);
        }
        popup_window_bottom_layout_rv.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        popup_window_bottom_layout_rv.setAdapter(adapter);

        adapter.setStringAdapterListener(new StringPopupAdapter.StringAdapterListener() {
            @Override
            public void onItemListener(int position, String name) {
                // Without a listener, tapping a row neither reports it nor closes the popup; in
                // that case only cancel closes it.
                if (onStringPopup != null){
                    // The adapter gives (position, name); the order is swapped here to match
                    // OnStringPopup.
                    onStringPopup.onItemListener(name,position);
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
    public void setData(List<String> list){
        this.list.clear();
        if (list != null && list.size() > 0){
            // The elements are copied into the shared list, so later changes to the caller's list
            // do not reach the adapter.
            this.list.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }




}
