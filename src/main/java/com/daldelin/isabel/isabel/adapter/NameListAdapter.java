/*
 * Base for popup lists whose rows are a single line of text. A subclass says how an item becomes
 * text and what a tap on it does. This class inflates item_name_list rows, binds them and wires
 * the taps. Data goes from the held list through nameOf to the row, and comes back out through
 * onItemClick when a row is tapped.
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
 * 弹窗里的名称列表：一行一个名称，点一行交给子类回调
 */
public abstract class NameListAdapter<T> extends RecyclerView.Adapter<NameListAdapter.ViewHolder> {

    private Context context;
    /**
     * Null is allowed and shows as an empty list. The list is read on every bind, not copied.
     */
    private List<T> list;

    /**
     * Keeps the given list itself, so the caller's later changes show after a notify.
     */
    NameListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    /** The text a row shows. */
    abstract String nameOf(T item);

    /** A tap on the row of the given item and position. */
    abstract void onItemClick(T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_name_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is captured at bind time, so a tap reports the item this row was last bound to.
        final T item = list.get(position);
        holder.name.setText(nameOf(item));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it follows later moves. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed, even though the
                // item still comes from bind time.
                onItemClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Holds the one text view each row has, found once when the row is inflated.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_name_list_name);
        }
    }
}
