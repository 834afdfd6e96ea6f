package com.daldelin.isabel.isabel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.bean.CompetitionTypeBean;

import java.util.List;

/**
 * 参赛类型列表：点一行回调 类型id、名称
 */
public class TypePopupAdapter extends RecyclerView.Adapter<TypePopupAdapter.ViewHolder> {

    private Context context;
    private List<CompetitionTypeBean.CompetitionTypeListBean> list;
    private TypeAdapterListener typeAdapterListener;

    public interface TypeAdapterListener {
        void onItemListener(long id, String name);
    }

    public void setTypeAdapterListener(TypeAdapterListener typeAdapterListener) {
        this.typeAdapterListener = typeAdapterListener;
    }

    /**
     * Keeps the given list itself, so the caller's later changes show after a notify.
     */
    public TypePopupAdapter(Context context, List<CompetitionTypeBean.CompetitionTypeListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_type_popup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CompetitionTypeBean.CompetitionTypeListBean bean = list.get(position);
        holder.name.setText(bean.getCompetitionTypeName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (typeAdapterListener != null) {
                    typeAdapterListener.onItemListener(bean.getId(), bean.getCompetitionTypeName());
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
            name = itemView.findViewById(R.id.item_type_popup_name);
        }
    }
}
