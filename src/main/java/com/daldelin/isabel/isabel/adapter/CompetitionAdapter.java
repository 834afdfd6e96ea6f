package com.daldelin.isabel.isabel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.bean.CompetitionBean;

import java.util.List;

/**
 * 赛区列表：点一行回调 赛事id、赛区id、赛区名称
 */
public class CompetitionAdapter extends RecyclerView.Adapter<CompetitionAdapter.ViewHolder> {

    private Context context;
    private List<CompetitionBean.CompetitionListBean> list;
    private OnCompetitionListener onCompetitionListener;

    public interface OnCompetitionListener {
        void onItemListener(long id, long cityId, String name);
    }

    public void setOnCompetitionListener(OnCompetitionListener onCompetitionListener) {
        this.onCompetitionListener = onCompetitionListener;
    }

    /**
     * Keeps the given list itself, so the caller's later changes show after a notify.
     */
    public CompetitionAdapter(Context context, List<CompetitionBean.CompetitionListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_competition, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CompetitionBean.CompetitionListBean bean = list.get(position);
        holder.name.setText(bean.getCompetitionName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCompetitionListener != null) {
                    onCompetitionListener.onItemListener(bean.getMatchId(), bean.getId(), bean.getCompetitionName());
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
            name = itemView.findViewById(R.id.item_competition_name);
        }
    }
}
