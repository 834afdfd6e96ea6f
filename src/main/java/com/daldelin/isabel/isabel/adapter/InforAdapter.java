/*
 * Shows a list of strings in a RecyclerView, one inflated item_infor row per string. The rows have
 * no tap handling.
 */
package com.daldelin.isabel.isabel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;

import java.util.List;

/**
 * 参赛曲目列表：一行一个曲目
 */
public class InforAdapter extends RecyclerView.Adapter<InforAdapter.ViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount then reports 0 rows, so onBindViewHolder is never asked for a
     * position.
     */
    private List<String> list;

    /**
     * Keeps the given list itself, so the caller's later changes show after a notify.
     */
    public InforAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_infor, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // RecyclerView binds only positions below getItemCount, so this index stays inside the
        // list as long as the list is not changed without a notify call.
        holder.name.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up the text view once per inflated row, so rebinding a recycled row only sets its
     * text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_infor_name);
        }
    }
}
