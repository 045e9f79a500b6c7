/*
 * Does decimal arithmetic on doubles: each operand becomes a BigDecimal through Double.toString,
 * the operation runs, and doubleValue converts the result back. The string form keeps each
 * double's shortest decimal, so add(0.1, 0.2) gives 0.3 instead of 0.30000000000000004. Division
 * and round take a scale and round half up; divide uses DEFAULT_SCALE places.
 */
package com.briletia.lib.utils;

import java.math.BigDecimal;

/**
 * <p>
 * 由于Java的简单类型不能够精确的对浮点数进行运算，这个工具类提供精
 * 确的浮点数运算，包括加减乘除和四舍五入。
 *
 */

public class ArithUtil {

    //这个类不能实例化
    private ArithUtil() {}

    //默认除法运算精度
    private static final int DEFAULT_SCALE = 10;


    /**
     * 提供（相对）精确的加法运算。
     * @param augend 被加数
     * @param addend 加数
     * @return 两个参数的和
     */
    public static double add(double augend,double addend) {
        // NaN or infinite inputs throw NumberFormatException, because their string form is not a
        // valid BigDecimal.
        BigDecimal augendBigDecimal = new BigDecimal(Double.toString(augend));
        BigDecimal addendBigDecimal = new BigDecimal(Double.toString(addend));
        return augendBigDecimal.add(addendBigDecimal).doubleValue();
    }


    public static double addAll(double... addends) {
        // With no arguments the sum is 0.0.
        BigDecimal result = new BigDecimal(Double.toString(0));
        for(double addend : addends){
            BigDecimal addendBigDecimal = new BigDecimal(Double.toString(addend));
            result = result.add(addendBigDecimal);
        }
        return result.doubleValue();
    }

    /**
     * 提供相对精确的除法运算。当发生除不尽的情况时，由scale参数指
     *定精度，以后的数字四舍五入。
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static double divideWithScale(double dividend,int scale,double divisor) {
        // The scale comes between dividend and divisor, so divideWithScale(1, 2, 3) gives 0.33; a
        // zero divisor makes BigDecimal.divide throw ArithmeticException.
        if (scale < 0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero!");
        }
        BigDecimal dividendBigDecimal = new BigDecimal(Double.toString(dividend));
        BigDecimal divisorBigDecimal = new BigDecimal(Double.toString(divisor));
        return dividendBigDecimal.divide(divisorBigDecimal,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double divideAllWithScale(double dividend,int scale,double... divisors) {
        if (scale < 0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero!");
        }
        BigDecimal dividendBigDecimal = new BigDecimal(Double.toString(dividend));

        // Rounds to scale after each division: divideAllWithScale(10, 2, 3, 3) gives 3.33, then
        // 1.11. With no divisors the dividend comes back unrounded.
        for(double od : divisors){
            BigDecimal divisorBigDecimal = new BigDecimal(Double.toString(od));
            dividendBigDecimal = dividendBigDecimal.divide(divisorBigDecimal,scale,BigDecimal.ROUND_HALF_UP);
        }
        return dividendBigDecimal.doubleValue();
    }

    /**
     * 提供（相对）精确的除法运算,当发生除不尽的情况时，精确到小数点以后10位，以后的数字四舍五入。
     * @param dividend 被除数
     * @param divisor 除数
     * @return 两个参数的商
     */
    public static double divide(double dividend,double divisor) {
        // For example, divide(1, 3) gives 0.3333333333.
        return divideWithScale(dividend,DEFAULT_SCALE,divisor);
    }

    /**
     * 提供（相对）精确的连乘运算。
     * @param multiplier 各乘数
     * @return 所有参数的积
     */
    public static double multiplyAll(double... multiplier) {
        // Starts from one, so no arguments give 1.0.
        BigDecimal result = new BigDecimal(Double.toString(1));
        for(double i : multiplier){
            BigDecimal multiplierBigDecimal = new BigDecimal(Double.toString(i));
            result = result.multiply(multiplierBigDecimal);
        }
        return result.doubleValue();
    }

    /**
     * 提供（相对）精确的乘法运算。
     * @param multiplicand 被乘数
     * @param multiplier 乘数
     * @return 两个参数的积
     */
    public static double multiply(double multiplicand,double multiplier) {
        BigDecimal multiplicandBigDecimal = new BigDecimal(Double.toString(multiplicand));
        BigDecimal multiplierBigDecimal = new BigDecimal(Double.toString(multiplier));
        return multiplicandBigDecimal.multiply(multiplierBigDecimal).doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     * @param v 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v,int scale) {
        if (scale < 0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero!");
        }
        BigDecimal bigDecimal = new BigDecimal(Double.toString(v));
        // Dividing by one at the given scale does the rounding: round(2.345, 2) gives 2.35 because
        // the string form is exactly "2.345", and scale 0 turns 2.5 into 3.0.
        return bigDecimal.divide(new BigDecimal("1"),scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供（相对）精确的减法运算。
     * @param minuend 被减数
     * @param subtrahends 减数
     * @return 两个参数的差
     */
    public static double subtract(double minuend, double subtrahends) {
        BigDecimal minuendBigDecimal = new BigDecimal(Double.toString(minuend));
        BigDecimal subtrahendsBigDecimal = new BigDecimal(Double.toString(subtrahends));
        return minuendBigDecimal.subtract(subtrahendsBigDecimal).doubleValue();
    }

    public static double subtractAll(double minuend, double... subtrahends) {
        // Subtracts in order; with no subtrahends the minuend comes back unchanged.
        BigDecimal minuendBigDecimal = new BigDecimal(Double.toString(minuend));
        for(double subtrahend : subtrahends){
            BigDecimal subtrahendsBigDecimal = new BigDecimal(Double.toString(subtrahend));
            minuendBigDecimal = minuendBigDecimal.subtract(subtrahendsBigDecimal);
        }
        return minuendBigDecimal.doubleValue();
    }

}
