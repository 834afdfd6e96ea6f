/*
 * A name list of plain strings. Each string is its own row text, and a tap reports where it sits
 * and what it says.
 */
package com.daldelin.isabel.isabel.adapter;

import android.content.Context;

import java.util.List;

/**
 * 文字列表：点一行回调 位置、文字
 */
public class StringPopupAdapter extends NameListAdapter<String> {

    /**
     * Null until setStringAdapterListener is called; taps made earlier are ignored.
     */
    private StringAdapterListener stringAdapterListener;

    public interface StringAdapterListener {
        void onItemListener(int position, String name);
    }

    public void setStringAdapterListener(StringAdapterListener stringAdapterListener) {
        this.stringAdapterListener = stringAdapterListener;
    }

    public StringPopupAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    String nameOf(String name) {
        return name;
    }

    @Override
    void onItemClick(String name, int position) {
        if (stringAdapterListener != null) {
            // The order is position then name, the reverse of onItemClick's item-then-position.
            stringAdapterListener.onItemListener(position, name);
        }
    }
}
