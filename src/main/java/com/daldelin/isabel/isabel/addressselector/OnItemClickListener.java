package com.daldelin.isabel.isabel.addressselector;

/**
 * 地址选择器的点选回调，tabPosition 是所点列表的级别：0 省，1 市，2 区
 */
public interface OnItemClickListener {
    /**
     * Called after the selector has already moved on to the next tab.
     */
    void itemClick(AddressSelector selector, CityInterface city, int tabPosition);
}
