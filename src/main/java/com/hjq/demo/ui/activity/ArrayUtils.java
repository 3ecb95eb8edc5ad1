/*
 * Copies an array into a new ArrayList, which, unlike Arrays.asList alone, supports adding and
 * removing and does not write through to the array.
 */
package com.hjq.demo.ui.activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *    desc   : 数组工具
 */
public final class ArrayUtils {

    private ArrayUtils() {}

    /**
     * 数组转成列表（可增删）
     */
    public static List<Object> listOf(Object[] array) {
        return new ArrayList<>(Arrays.asList(array));
    }
}
