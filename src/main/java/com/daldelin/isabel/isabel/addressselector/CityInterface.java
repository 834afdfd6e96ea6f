/*
 * Lets the address selector show any item that can give a name and an id as a string.
 */
package com.daldelin.isabel.isabel.addressselector;

/**
 * 地址选择器列表中的一项（省、市或区）
 */
public interface CityInterface {
    String getCityName();

    String getCityId();
}
