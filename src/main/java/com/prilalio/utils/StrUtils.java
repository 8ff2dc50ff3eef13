/*
 * Stateless static string helpers: regex validators, escaping and cleanup, first-letter case
 * changes, rounding numbers to text, joining, and cache-busting URLs. Null handling differs
 * between methods: the isX validators return false on null, isBlank returns true, and jsonSafe
 * returns "". xssSafe, reverse, firstLowerCase and find call methods on their argument directly,
 * so they need non-null input.
 */
package com.prilalio.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final public class StrUtils {
    /**
     * 转义HTML特殊字符
     */
    public static String xssSafe(String value) {
        // Each of the four characters is replaced wherever it appears; for example "<a>" becomes
        // "&lt;a&gt;". None of them is special in a regex, so the patterns match literally.
        value = value.replaceAll("<", "&lt;");
        value = value.replaceAll(">", "&gt;");
        value = value.replaceAll("\"", "&quot;");
        value = value.replaceAll("'", "&apos;");
        return value;
    }

    /**
     * 去掉字符串中的换行，引号替换为空格
     */
    public static String jsonSafe(String value) {
        if (value == null) return "";
        // "\n" is tried first in the alternation, so a "\r\n" pair is removed as two
        // single-character matches. The result is the same: every CR and LF goes.
        value = value.replaceAll("\n|\r|\r\n|\n\r", "");
        value = value.replaceAll("\"|\'", " ");
        return value.trim();
    }

    /**
     * 首字母大写
     */
    public static String firstUpper(String str) {
        StringBuilder sb = new StringBuilder();
        if (str != null && str.length() > 0) {
            sb.append(str.substring(0, 1).toUpperCase());
            sb.append(str.substring(1));
        }
        return sb.toString();
    }

    /**
     * 反转字符串
     */
    public static String reverse(String str) {
        return new StringBuilder(str).reverse().toString();
    }

    /**
     * 判断是否合法电子邮箱地址
     */
    public static boolean isEmail(String str) {
        if (null == str) return false;
        // Local part and domain are word characters joined by the listed separators, and a dot is
        // required after the "@" part. "a.b@c-d.com" passes and "a@b" fails.
        return str.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
    }

    /**
     * 判断是否空白字符串，包括空白字符串（空格、Tab，换行）
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 判断是否非空白
     */
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * 判断是否IP地址
     */
    public static boolean isIpV4Address(String str) {
        if (null == str) return false;
        return str.matches("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}");
    }

    /**
     * 判断是否整数
     */
    public static boolean isInteger(String str) {
        if (null == str) return false;
        return str.matches("[\\-\\+]?[0-9]+");
    }

    public static boolean isNumber(String str) {
        if (null == str) return false;
        // The integer part is optional, but at least one digit must follow any point. "+.5" and
        // "3.14" pass, "3." fails.
        return str.matches("[\\-\\+]?[0-9]*\\.?[0-9]+");
    }

    /**
     * 判断是否字符或数字组成的（字母、数字、下划线）
     */
    public static boolean isWord(String str) {
        if (null == str) return false;
        return str.matches("[a-zA-Z_0-9]+");
    }

    /**
     * 判断是否手机号码
     */
    public static boolean isMobilePhone(String str) {
        if (null == str) return false;
        // Checks only for exactly 11 digits, with nothing about prefix.
        return str.matches("\\d{11}");
    }

    /**
     * 首字母大写转为小写
     */
    public static String firstLower(String str) {
        StringBuilder sb = new StringBuilder();
        if (str != null && str.length() > 0) {
            sb.append(str.substring(0, 1).toLowerCase());
            sb.append(str.substring(1));
        }
        return sb.toString();
    }

    public static String firstLowerCase(String methodName) {
        // Unlike firstLower, this needs at least one character, because substring(0, 1) is called
        // without a length check.
        return methodName.substring(0, 1).toLowerCase() + methodName.substring(1);
    }

    /**
     * null转为空白""
     */
    public static String null2Blank(String str) {
        // Whitespace-only strings become "" too, not only null.
        return isBlank(str) ? "" : str;
    }

    /**
     * 正则表达式模式匹配
     */
    public static String[] find(String str, String pattern) {
        List<String> foundArray = new ArrayList<>();
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        // Matches are collected left to right and do not overlap. If nothing matches, the result
        // is an empty array, not null.
        while (m.find()) {
            foundArray.add(m.group());
        }
        return foundArray.toArray(new String[foundArray.size()]);
    }

    /**
     * 正则表达式模式匹配计数
     */
    public static int countRegex(String str, String pattern) {
        if (isBlank(str)) return 0;
        String[] array = find(str, pattern);
        return array.length;
    }

    /**
     * 判断字符串长度是否在范围内
     */
    public static boolean requireLength(String str, int min, int max) {
        return str != null && str.length() >= min && str.length() <= max;
    }

    public static String formatDouble(Double d, int bits) {
        if (d == null) return "0";
        // Rounds half-up to the given number of decimals using BigDecimal. For example, 3.14159
        // with bits 2 gives 3.14; 2.0001 gives 2.0.
        Double num = Double.parseDouble(BigDecimal.valueOf(d).setScale(bits, RoundingMode.HALF_UP).toPlainString());
        Integer v = new Double(num).intValue();
        // If the rounded value is within 10^-bits of its int part, it is printed as an integer:
        // 2.0 gives "2". Otherwise Double's own text is used, so 3.10 prints as "3.1".
        if (Math.abs(num - v) < Math.pow(10.0d, -bits)) return String.valueOf(v);
        return String.valueOf(num);
    }

    public static String formatPrice(Double d) {
        return formatDouble(d, 2);
    }

    public static boolean parseBoolean(String s) {
        // Only the exact lowercase "true" or "1" count as true. "TRUE", "yes" and null are false.
        return "1".equals(s) || "true".equals(s);
    }

    public static String uuid() {
        // With the dashes removed, the result is 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String joinNotEmpty(String joiner, String... values) {
        if (values == null || values.length == 0) return "";
        boolean hasValue = false;
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            // Null and empty entries are skipped, so no doubled separator appears. For example,
            // ("," , "a", "", "b") gives "a,b".
            if (value == null || value.isEmpty()) continue;
            if (hasValue) {
                builder.append(joiner);
            } else {
                hasValue = true;
            }
            builder.append(value);
        }
        return builder.toString();
    }


    public static String joinString(String joiner, String... values) {
        // Copying into Object[] makes the call resolve to the Object... overload. Passing the
        // String[] directly would pick this same method again and recurse forever.
        Object[] objects = new Object[values.length];
        for (int i = 0; i < objects.length; i++) {
            objects[i] = values[i];
        }
        return joinString(joiner, objects);
    }

    public static String joinString(String joiner, Object... values) {
        if (values == null || values.length == 0) return "";
        boolean hasValue = false;
        StringBuilder builder = new StringBuilder();
        for (Object value : values) {
            if (hasValue) {
                builder.append(joiner);
            } else {
                hasValue = true;
            }
            // Null entries are not skipped here and are appended as the text "null".
            builder.append(value);
        }
        return builder.toString();
    }

    public static String joinIntArray(String[] values, String joiner) {
        if (values == null || values.length == 0) return "";
        // The first value starts the builder, so the joiner appears only between elements.
        StringBuilder builder = new StringBuilder(values[0]);
        for (int i = 1; i < values.length; i++) {
            builder.append(joiner).append(values[i]);
        }
        return builder.toString();
    }

    public static String urlWithTimestamp(String str) {
        if (isBlank(str)) return str;
        // A query string is detected only when "?" is after position 0. "a?x=1" becomes
        // "a?x=1&_t=<millis>", and "a" becomes "a?_t=<millis>".
        if (str.indexOf("?") > 0) {
            return str + "&_t=" + System.currentTimeMillis();
        } else {
            return str + "?_t=" + System.currentTimeMillis();
        }
    }
}
