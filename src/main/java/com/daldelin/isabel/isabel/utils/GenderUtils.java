/*
 * Builds a new two-item list on each call, so callers may change it freely. Male comes first,
 * which lines up index 0 with code 1.
 */
package com.daldelin.isabel.isabel.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 性别：男 = 1，女 = 2；列表的位置 + 1 就是性别代码
 */
public class GenderUtils {

    private static final String MALE = "男";
    private static final String FEMALE = "女";

    public static List<String> getGenderList() {
        List<String> list = new ArrayList<>();
        list.add(MALE);
        list.add(FEMALE);
        return list;
    }
}
