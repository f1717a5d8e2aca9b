/*
 * Does decimal arithmetic on Number inputs by turning each one into a BigDecimal through
 * Double.toString, then returns a Double. Any null operand gives null. A null or negative scale
 * falls back to DEF_DIV_SCALE. Division and the scaled multiply round half-up. NaN or infinite
 * inputs make the BigDecimal constructor throw NumberFormatException.
 */
package com.talvonia.tryshopping.util;

import java.io.Serializable;
import java.math.BigDecimal;

@SuppressWarnings("ALL")
public class DoubleUtil implements Serializable {
    private static final long serialVersionUID = -6010645529540878278L;

    // 默认除法运算精度
    private static final Integer DEF_DIV_SCALE = 2;

    // 构造函数
    public DoubleUtil() {
    }

    /**
     * 提供精确的加法运算。两个参数必须是数字
     *
     * @param v1
     * @param v2
     * @return Object 两个参数的和
     */
    public static Double add(Number v1, Number v2) {
        if (v1 == null || v2 == null)
            return null;
        // Double.toString yields the shortest decimal form, so 1.6 becomes exactly 1.6 rather than
        // its binary expansion. The result is converted back to double at the end.
        BigDecimal b1 = new BigDecimal(Double.toString(v1.doubleValue()));
        BigDecimal b2 = new BigDecimal(Double.toString(v2.doubleValue()));
        return b1.add(b2).doubleValue();
    }

    /**
     * 提供精确的减法运算。两个参数必须是数字
     *
     * @param v1
     * @param v2
     * @return Object 两个参数的差
     */
    public static Double sub(Number v1, Number v2) {
        if (v1 == null || v2 == null)
            return null;
        BigDecimal b1 = new BigDecimal(Double.toString(v1.doubleValue()));
        BigDecimal b2 = new BigDecimal(Double.toString(v2.doubleValue()));
        // Example: 1.6 - 1.5 as raw doubles prints 0.10000000000000009, while sub(1.6, 1.5)
        // returns 0.1.
        return b1.subtract(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。两个参数必须是数字
     *
     * @param v1
     * @param v2
     * @return Object 两个参数的积
     */
    public static Double mul(Number v1, Number v2) {
        if (v1 == null || v2 == null)
            return null;
        BigDecimal b1 = new BigDecimal(Double.toString(v1.doubleValue()));
        BigDecimal b2 = new BigDecimal(Double.toString(v2.doubleValue()));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * 提供精确的乘法运算。两个参数必须是数字
     *
     * @param v1
     * @param v2
     * @return Object 两个参数的积，scale指定精度
     */
    public static Double mul(Number v1, Number v2, Integer scale) {
        if (v1 == null || v2 == null)
            return null;

        if (scale == null || scale < 0)
            scale = DEF_DIV_SCALE;

        BigDecimal b1 = new BigDecimal(Double.toString(v1.doubleValue()));
        BigDecimal b2 = new BigDecimal(Double.toString(v2.doubleValue()));

        // The exact product is turned into a double and then rounded again by round, so mul(1.005,
        // 1, 2) gives 1.01.
        return round(b1.multiply(b2).doubleValue(), scale);
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale参数指
     * 定精度，以后的数字四舍五入
     *
     * @param v1
     * @param v2
     * @return Object 两个参数的商
     */
    public static Double div(Number v1, Number v2) {
        if (v1 == null || v2 == null)
            return null;

        return div(v1, v2, DEF_DIV_SCALE);
    }

    /**
     * 提供（相对）精确的除法运算。
     *
     * @param v1
     * @param v2
     * @param scale 精确度，如果为负值，取默认精度
     * @return Object 两个参数的商
     */
    public static Double div(Number v1, Number v2, Integer scale) {
        if (v1 == null || v2 == null)
            return null;

        if (scale == null || scale < 0)
            scale = DEF_DIV_SCALE;

        BigDecimal b1 = new BigDecimal(Double.toString(v1.doubleValue()));
        BigDecimal b2 = new BigDecimal(Double.toString(v2.doubleValue()));
        // The quotient is cut to scale digits half-up: div(33.0, 100) gives 0.33, and div(2, 3)
        // gives 0.67. A zero divisor makes BigDecimal throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v     需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return Object 四舍五入后的结果
     */
    public static Double round(Number v, Integer scale) {
        if (v == null)
            return null;

        if (scale == null || scale < 0)
            scale = DEF_DIV_SCALE;
        BigDecimal b = new BigDecimal(Double.toString(v.doubleValue()));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one with a scale is the rounding step: round(2.345, 2) gives 2.35. Trailing
        // zeros are lost on the way back to double, so 2.50 returns as 2.5.
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * Prints the raw double difference next to sub's result so the two can be compared, then
     * prints add and div results.
     */
    public static void main(String[] args) {
        System.out.println(1.6 - 1.5);
        Double dobule1 = 1.6;
        Double dobule2 = 1.5;
        System.out.println(sub(dobule1, dobule2));
        System.out.println(3.1);

        System.out.println(add(dobule1, dobule2));
        System.out.println(div(33.0, 100));
    }
}
