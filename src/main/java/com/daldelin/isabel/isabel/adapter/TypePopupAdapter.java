/*
 * Gives NameListAdapter the row text and tap handling for entry types. Each row shows the type
 * name, and a tap hands the type's id and name to the listener.
 */
package com.daldelin.isabel.isabel.adapter;

import android.content.Context;

import com.daldelin.isabel.isabel.bean.CompetitionTypeBean;

import java.util.List;

/**
 * 参赛类型列表：点一行回调 类型id、名称
 */
public class TypePopupAdapter extends NameListAdapter<CompetitionTypeBean.CompetitionTypeListBean> {

    /**
     * Null until setTypeAdapterListener runs; a tap with no listener does nothing.
     */
    private TypeAdapterListener typeAdapterListener;

    public interface TypeAdapterListener {
        void onItemListener(long id, String name);
    }

    public void setTypeAdapterListener(TypeAdapterListener typeAdapterListener) {
        this.typeAdapterListener = typeAdapterListener;
    }

    public TypePopupAdapter(Context context, List<CompetitionTypeBean.CompetitionTypeListBean> list) {
        super(context, list);
    }

    @Override
    String nameOf(CompetitionTypeBean.CompetitionTypeListBean bean) {
        return bean.getCompetitionTypeName();
    }

    @Override
    void onItemClick(CompetitionTypeBean.CompetitionTypeListBean bean, int position) {
        if (typeAdapterListener != null) {
            // Only the id and the name reach the listener; the row position is not passed on.
            typeAdapterListener.onItemListener(bean.getId(), bean.getCompetitionTypeName());
        }
    }
}
