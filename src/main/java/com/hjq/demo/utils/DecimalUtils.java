/*
 * Subtracts money amounts given as decimal strings, using exact decimal arithmetic.
 */
package com.hjq.demo.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 *    desc   : 金额计算工具类
 */
public final class DecimalUtils {

    /**
     * 两个数字字符串相减，保留两位小数
     */
    public static double subtract2(String minuend, String subtrahend) {
        // BigDecimal avoids binary rounding: "10.005" minus "0" rounds HALF_UP to 10.01. A
        // non-numeric string throws NumberFormatException.
        return new BigDecimal(minuend).subtract(new BigDecimal(subtrahend))
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
