/*
 * The Gson target for the province, city and area replies. The JSON message key has no field here,
 * and Gson skips it.
 */
package com.daldelin.isabel.isabel.addressselector;

import java.util.List;

/**
 * 省、市、区列表的返回：{"message": "...", "data": [{"id": 110000, "name": "北京市"}, ...]}
 */
public class AddressProviceBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements CityInterface {
        private long id;
        private String name;

        @Override
        public String getCityName() {
            return name;
        }

        @Override
        public String getCityId() {
            // The numeric id becomes a string: 110000 becomes "110000". The city and area requests
            // take their code as a String.
            return String.valueOf(id);
        }
    }
}
