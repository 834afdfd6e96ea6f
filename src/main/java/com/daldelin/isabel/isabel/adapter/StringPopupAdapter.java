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
 * 文字列表：点一行回调 位置、文字
 */
public class StringPopupAdapter extends RecyclerView.Adapter<StringPopupAdapter.ViewHolder> {

    private Context context;
    private List<String> list;
    private StringAdapterListener stringAdapterListener;

    public interface StringAdapterListener {
        void onItemListener(int position, String name);
    }

    public void setStringAdapterListener(StringAdapterListener stringAdapterListener) {
        this.stringAdapterListener = stringAdapterListener;
    }

    /**
     * Keeps the given list itself, so the caller's later changes show after a notify.
     */
    public StringPopupAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_string_popup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final String name = list.get(position);
        holder.name.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stringAdapterListener != null) {
                    stringAdapterListener.onItemListener(holder.getAdapterPosition(), name);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_string_popup_name);
        }
    }
}
