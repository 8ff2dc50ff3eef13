package com.prilalio.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精确的小数运算（用十进制计算，避免 double 的二进制误差）。
 */
public class Arith {

    private Arith() {
    }

    /**
     * v1 - v2, rounded half up to scale decimals. For example sub(12.34, 12, 2) gives 0.34, where
     * plain double arithmetic gives 0.33999999999999986.
     */
    public static double sub(double v1, double v2, int scale) {
        if (scale < 0) throw new IllegalArgumentException("scale must not be negative");
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
