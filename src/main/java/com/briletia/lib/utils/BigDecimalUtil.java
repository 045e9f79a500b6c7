/*
 * Rounds a double to a given number of decimal places through BigDecimal and returns the result as
 * a float.
 */
package com.briletia.lib.utils;

import androidx.annotation.IntRange;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * BigDecimal 工具类
 */

public class BigDecimalUtil{

    /**
     * 四舍五入
     */
    public static float roundFloat(double value, @IntRange(from = 1, to = 10) int newScale) {
        return roundFloatWithMode(value, newScale, RoundingMode.HALF_UP);
    }

    /**
     * 支持传入参数定制精度，及舍入模式
     */
    private static float roundFloatWithMode(double value, int newScale, RoundingMode roundingMode) {
        // valueOf goes through the double's decimal string, so 2.675 at scale 2 rounds HALF_UP to
        // 2.68 before the float conversion.
        BigDecimal bg = BigDecimal.valueOf(value);
        return bg.setScale(newScale, roundingMode).floatValue();
    }

}
