package com.hjq.demo.ui.fragment;

import com.hjq.demo.ui.activity.ArrayUtils;

import java.util.List;

public class ObjectListWrapper {
    /**
     * Wraps one object in a one-item list, e.g. 7L becomes [7L].
     */
    public static List wrapAsList( Object obj) {
        return ArrayUtils.listOf(new Object[]{obj});
    }
}
