package com.daldelin.isabel.isabel.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.bean.CompetitionBranchBean;

import java.util.List;

/**
 * 分赛区列表：点一行回调 名称、分赛区id
 */
public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.ViewHolder> {

    private Context context;
    private List<CompetitionBranchBean.CompetitionBrachListBean> list;
    private BranchListener branchListener;

    public interface BranchListener {
        void onItemListener(String name, long id);
    }

    public void setBranchListener(BranchListener branchListener) {
        this.branchListener = branchListener;
    }

    /**
     * Keeps the given list itself, so the caller's later changes show after a notify.
     */
    public BranchAdapter(Context context, List<CompetitionBranchBean.CompetitionBrachListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_branch, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final CompetitionBranchBean.CompetitionBrachListBean bean = list.get(position);
        holder.name.setText(bean.getCompetitionBranchName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (branchListener != null) {
                    branchListener.onItemListener(bean.getCompetitionBranchName(), bean.getId());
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
            name = itemView.findViewById(R.id.item_branch_name);
        }
    }
}
