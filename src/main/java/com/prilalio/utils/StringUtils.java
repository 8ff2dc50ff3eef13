/*
 * Static helpers that test for blank strings, convert between strings and numbers, format numbers
 * to two decimals, trim a suffix, read the current year and shorten names at a bracket or a
 * trailing 类 character.
 */
package com.prilalio.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

public class StringUtils {
    /**
     * 判断是否字符串为null、空字符串或只含空白字符
     */
    public static boolean isStringEmpty(String str) {
        // The trim check catches strings made only of spaces, which TextUtils.isEmpty alone treats
        // as non-empty.
        return TextUtils.isEmpty(str) || str.trim().length() <= 0;
    }


    public static int string2IntByDou(String str) {
        double d = 0;
        if (!TextUtils.isEmpty(str)) {
            d = Double.valueOf(str);
        }
        Double dou = new Double(d);
        // intValue truncates toward zero, so 3.9 gives 3 and -3.9 gives -3; null or empty input
        // gives 0.
        return dou.intValue();
    }

    public static double string2Double(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        Double v1 = Double.parseDouble(str);

        // Rounds to two decimals with the ROOT locale so the dot separator can be parsed back;
        // DecimalFormat rounds half-even by default, e.g. 3.14159 gives 3.14.
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String p = decimalFormat.format(v1);//format 返回的是字符串

        return Double.valueOf(Double.parseDouble(p));

    }

    public static String stringRemove(String source, String endStr) {
        // Only one trailing copy is removed; e.g. "report.pdf" with ".pdf" gives "report".
        if (source.endsWith(endStr)) {
            source = source.substring(0, source.length() - endStr.length());
        }
        return source;
    }

    public static int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static int string2Int(String strTime) {
        return Integer.parseInt(strTime);
    }

    public static String float2String(float avg) {
        // Uses the default locale, so the decimal separator may be a comma on some devices.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = decimalFormat.format(avg);//format 返回的是字符串

        return p;
    }

    public static String double2String(double avg) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String p = decimalFormat.format(avg);//format 返回的是字符串

        return p;
    }

    public static float String2Float(String str) {
        if (TextUtils.isEmpty(str)) {
            return 0f;
        }
        return Float.parseFloat(str);
    }

    public static String subMajorsName(String majors_name) {
        // Full-width brackets become ASCII first so one indexOf finds either kind; e.g. X类（Y）
        // becomes X类(Y), is cut to X类, then loses the trailing 类 to give X. A bracket at index 0
        // is not cut.
        String handleNmae = majors_name.replace("（", "(");
        int lMateIndex = handleNmae.indexOf("(");
        if (lMateIndex > 0) {
            handleNmae = handleNmae.substring(0, lMateIndex);
        }
        if (handleNmae.endsWith("类")) {
            handleNmae = handleNmae.substring(0, handleNmae.length() - 1);
        }
        return handleNmae;
    }
}
