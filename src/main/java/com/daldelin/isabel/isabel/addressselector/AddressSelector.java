/*
 * A custom view that walks a multi-level address pick. setTabAmount builds one Tab per level and
 * resets all state, and the caller then feeds each level's list through setCities. Three pieces of
 * state move together: tabs (the views), picked (the chosen name per level) and tabIndex (the
 * level whose list is shown). updateTabs redraws the tabs from them. Row taps go through
 * onCityClick, which records the pick, moves on and notifies OnItemClickListener. Tab taps go
 * through onTabClick and OnTabSelectedListener.
 */
package com.daldelin.isabel.isabel.addressselector;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器：上面一排标签（省、市、区……），下面是当前标签的列表。
 * Picking an item names its tab after it and opens the next tab ("请选择") with an empty list,
 * until the caller hands that level's list to setCities. Tapping an opened tab goes back to it.
 */
public class AddressSelector extends LinearLayout {

    private static final String HINT = "请选择";
    /**
     * These are parsed once when the class loads. The selected colour marks both the current tab
     * and the row matching that tab's pick.
     */
    private static final int COLOR_SELECTED = Color.parseColor("#E53935");
    private static final int COLOR_NORMAL = Color.parseColor("#343434");

    private LinearLayout tabLayout;
    private RecyclerView recyclerView;
    private CityAdapter adapter;
    /**
     * The list the adapter reads. setCities copies into it, so the caller's own list is never
     * held.
     */
    private List<CityInterface> cities = new ArrayList<>();
    /**
     * Has the same size as picked, and both are rebuilt together in setTabAmount; the same index
     * refers to the same level in both.
     */
    private List<Tab> tabs = new ArrayList<>();
    /** The name picked on each tab, null where nothing is picked yet. */
    private List<String> picked = new ArrayList<>();
    /**
     * Set to 0 by setTabAmount, raised by one when a row is picked on any tab but the last, and
     * set directly by a tab tap.
     */
    private int tabIndex;

    private OnItemClickListener onItemClickListener;
    private OnTabSelectedListener onTabSelectedListener;

    public interface OnTabSelectedListener {
        void onTabSelected(AddressSelector selector, Tab tab);

        void onTabReselected(AddressSelector selector, Tab tab);
    }

    public AddressSelector(Context context) {
        super(context);
        init(context);
    }

    public AddressSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddressSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this. The layout is inflated into this view before the lookups so
     * that findViewById finds its children. Until setTabAmount runs there are no tabs and the list
     * is empty.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.address_selector_layout, this, true);
        tabLayout = findViewById(R.id.address_selector_layout_tabs);
        recyclerView = findViewById(R.id.address_selector_layout_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new CityAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 设置标签数量（级数），从第一个标签重新开始
     */
    public void setTabAmount(int amount) {
        // All three pieces of state are reset together. An amount of 0 leaves no tabs at all.
        tabLayout.removeAllViews();
        tabs.clear();
        picked.clear();
        for (int i = 0; i < amount; i++) {
            final Tab tab = new Tab(getContext(), i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(tab);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tabs.add(tab);
            // Every level starts with no pick, so each tab reads the hint.
            picked.add(null);
        }
        tabIndex = 0;
        updateTabs();
    }

    /**
     * 设置当前标签下的列表
     */
    public void setCities(List<? extends CityInterface> list) {
        // The rows are copied, and a null list just empties the list. The rows always go to
        // whichever tab is current when this is called.
        cities.clear();
        if (list != null) {
            cities.addAll(list);
        }
        adapter.notifyDataSetChanged();
        // Jumps back to the top so a new level does not open at the old scroll offset.
        recyclerView.scrollToPosition(0);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    private void onTabClick(Tab tab) {
        // Tapping the current tab changes nothing here; it only reports a reselect.
        if (tab.getIndex() == tabIndex) {
            if (onTabSelectedListener != null) {
                onTabSelectedListener.onTabReselected(this, tab);
            }
            return;
        }
        // Switching tabs does not reload the list. The old rows stay until the caller answers
        // onTabSelected with setCities.
        tabIndex = tab.getIndex();
        updateTabs();
        if (onTabSelectedListener != null) {
            onTabSelectedListener.onTabSelected(this, tab);
        }
    }

    private void onCityClick(CityInterface city) {
        // Taken before tabIndex moves on, so the listener gets the level the tapped row belonged
        // to.
        int index = tabIndex;
        picked.set(index, city.getCityName());
        // A new pick drops what was picked on the tabs after it.
        for (int i = index + 1; i < picked.size(); i++) {
            picked.set(i, null);
        }
        // Example with 3 tabs: a pick on tab 0 sets tabIndex to 1 and empties the list until
        // setCities is called. A pick on tab 2 stays on that tab and only rebinds the rows so the
        // new pick is highlighted.
        if (index + 1 < tabs.size()) {
            tabIndex = index + 1;
            cities.clear();
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
        }
        updateTabs();
        if (onItemClickListener != null) {
            // Runs after the tabs are redrawn and tabIndex has moved, so a setCities call from the
            // listener fills the new level.
            onItemClickListener.itemClick(this, city, index);
        }
    }

    /**
     * A tab shows when it or the tab before it has a pick; the current one is highlighted and
     * reads "请选择" until something is picked on it.
     */
    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            String name = picked.get(i);
            // Example with 3 tabs right after a province is picked on tab 0: tab 0 shows its name,
            // tab 1 is current and shows the hint, and tab 2 is hidden because neither it nor tab
            // 1 has a pick. The i == 0 test comes first, so picked.get(i - 1) is never read at i =
            // 0.
            boolean open = i == 0 || i == tabIndex || name != null || picked.get(i - 1) != null;
            tab.setVisibility(open ? VISIBLE : GONE);
            tab.setText(name != null ? name : HINT);
            tab.setTextColor(i == tabIndex ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    /**
     * 一个标签，getIndex 是它的级别：0 省，1 市，2 区
     */
    public static class Tab extends TextView {
        private int index;

        public Tab(Context context, int index) {
            super(context);
            this.index = index;
            setGravity(Gravity.CENTER);
            // setPadding takes pixels, and setTextSize with a bare number takes sp.
            setPadding(24, 0, 24, 0);
            setTextSize(15);
        }

        public int getIndex() {
            return index;
        }
    }

    private class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_selector_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so that the click listener reports the object bound to this row.
            final CityInterface city = cities.get(position);
            String name = city.getCityName();
            holder.name.setText(name);
            // A row is highlighted when its name equals the current tab's pick, and the size check
            // guards the case with no tabs. Rows are matched by name, so two items with the same
            // name both highlight.
            boolean selected = name != null && tabIndex < picked.size() && name.equals(picked.get(tabIndex));
            holder.name.setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCityClick(city);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the outer cities list, so every change to that list needs a notify call, as
            // setCities and onCityClick make.
            return cities.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;

            ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.address_selector_item_name);
            }
        }
    }
}
