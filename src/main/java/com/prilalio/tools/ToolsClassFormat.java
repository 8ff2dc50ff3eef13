/*
 * Static conversions between strings, numbers, byte arrays, lists, URLs and Bundles. The parsing
 * helpers never throw on bad input: they return a sentinel such as Integer.MIN_VALUE, or a default
 * chosen by the caller. Other methods build on them: getVersionArray uses stringToInt,
 * convertBytesToMB uses stringToLong, and convertStrToFloatArr uses stringToFloat with a default
 * of 0. byteToList and listToByte form a '#'-delimited pair, and saveObjToBundle and
 * obtainObjFromBundle copy an object's declared fields to and from a Bundle by field name.
 */
package com.prilalio.tools;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ToolsClassFormat {


    /**
     * byteToList(把传入的byte解析分离成一个List数据)
     *
     * @param inBytes  传入的byte
     */
    public static List<String> byteToList(byte[] inBytes) {

        if (inBytes == null) {
            return null;
        }

        // new String uses the platform default charset, the same one getBytes uses in listToByte,
        // so a round trip between the two methods agrees.
        String tempStr = new String(inBytes);
        // 如果是空串
        if (tempStr.equals("")) {
            return null;
        }

        List<String> tList = new ArrayList<String>();
        // Each '#' ends one item. String.split drops trailing empty strings, so the trailing '#'
        // written by listToByte adds no empty item: "a#b#" gives [a, b], while "a##b" keeps an
        // empty middle item.
        String[] tStrs = tempStr.split("#");
        for (String str : tStrs) {
            tList.add(str);
        }
        return tList;
    }

    /**
     * listToByte(把传入的List<String>解析分离成一个Byte数据)
     *
     * @param inList  传入的List<String>
     */
    public static byte[] listToByte(List<String> inList) {
        StringBuffer sff = new StringBuffer();

        if (inList != null && inList.size() > 0) {
            for (int i = 0; i < inList.size(); i++) {

                // Null and empty items are skipped, and each kept item is followed by '#', so [a,
                // null, b] becomes "a#b#". An empty or null list gives zero bytes, which
                // byteToList turns back into null rather than an empty list.
                if (inList.get(i) == null || "".equals(inList.get(i))) {
                    continue;
                }

                sff.append(inList.get(i));
                sff.append("#");
            }
        }
        return sff.toString().getBytes();
    }


    /**
     * showTimeCount(将传入的long类型毫秒数转换成xx:xx:xx的形式)
     *
     * @param milliseconds  毫秒数
     */
    public static String showTimeCount(long milliseconds) {

        // 极限值，最大的时间
        if (milliseconds >= 100
                * (60 * 60 * 1000)) {
            // Values of 100 hours or more cannot fit in two hour digits, so they are shown as
            // 00:00:00.
            return "00:00:00";
        }

        long hours = (milliseconds / (60 * 60 * 1000));
        String strHour = ("0" + hours);
        // Prefixing "0" and keeping the last two characters pads to two digits: 7 gives "07", and
        // 42 gives "042", which becomes "42".
        strHour = strHour.substring(strHour.length() - 2);

        long rest = milliseconds - hours * (60 * 60 * 1000);
        long minutes = rest / (60 * 1000);
        String strMin = ("0" + minutes);
        strMin = strMin.substring(strMin.length() - 2);

        rest = rest - minutes * (60 * 1000);
        long seconds = rest / 1000;
        String strSea = ("0" + seconds);
        strSea = strSea.substring(strSea.length() - 2);

        // For example, 3,725,000 ms is 1 hour with 125,000 ms left, which is 2 minutes and 5,000
        // ms, so the result is "01:02:05".
        return strHour + ":" + strMin + ":" + strSea;
    }

    /**
     * getNearFloat(将传入的double转换出需要小数位的float)
     *
     * @param inNum  精度位
     * @param inFl  传入的double
     */
    public static float getNearFloat(int inNum, double inFl) {

        float outFl = 0;
        try {
            // BigDecimal.valueOf takes the double's decimal text, so with scale 2, 2.675 rounds to
            // 2.68.
            BigDecimal b = BigDecimal.valueOf(inFl);
            b = b.setScale(inNum, BigDecimal.ROUND_HALF_UP);
            outFl = b.floatValue();
        } catch (Exception e) {
            // BigDecimal.valueOf throws NumberFormatException for NaN or infinity; in that case
            // the input is only cast to float. A negative inNum rounds to tens, hundreds and so
            // on.
            outFl = (float) inFl;
        }

        return outFl;
    }

    /**
     * stringToInt()(将传入的String类型传成int)
     *
     * @param str  传入的字符串
     */
    public static int stringToInt(String str) {
        int intValues = Integer.MIN_VALUE;

        try {
            intValues = Integer.valueOf(Integer.parseInt(str));
        } catch (Exception e) {
            // Integer.MIN_VALUE marks a failed parse: null, blank, non-digit or out-of-range text.
            // A genuine "-2147483648" returns the same value.
            intValues = Integer.MIN_VALUE;
        }

        return intValues;
    }

    /**
     * stringToLong()(将传入的String类型传成long)
     *
     * @param str  传入的字符串
     */
    public static long stringToLong(String str) {

        long longValues = Long.MIN_VALUE;
        try {
            longValues = Long.valueOf(Long.parseLong(str));
        } catch (Exception e) {
            // Long.MIN_VALUE marks any failed parse, which is how convertBytesToMB detects bad
            // input.
            longValues = Long.MIN_VALUE;
        }

        return longValues;
    }

    /**
     * stringToDouble()(将传入的String类型传成Double)
     *
     * @param str  传入的字符串
     */
    public static double stringToDouble(String str) {

        // Double.MIN_VALUE is the smallest positive double (about 4.9e-324), not the most negative
        // one, so a failed parse returns a tiny positive number.
        double doubleValues = Double.MIN_VALUE;
        try {
            doubleValues = Double.parseDouble(str);
        } catch (Exception e) {
            doubleValues = Double.MIN_VALUE;
        }

        return doubleValues;
    }

    /**
     * stringToDouble()(将传入的String类型传成Double,初始值变量)
     *
     * @param str  传入的字符串
     */
    public static double stringToDouble(String str, double mValue) {

        // The caller's default is returned when str is null or is not a number.
        double doubleValues = mValue;
        try {
            doubleValues = Double.parseDouble(str);
        } catch (Exception e) {

        }

        return doubleValues;
    }

    /**
     * stringToFloat()(将传入的String类型传成Float)
     *
     * @param str  传入的字符串
     */
    public static float stringToFloat(String str) {

        // Float.MIN_VALUE is likewise the smallest positive float (about 1.4e-45) and marks a
        // failed parse.
        float floatValues = Float.MIN_VALUE;
        try {
            floatValues = Float.parseFloat(str);
        } catch (Exception e) {
            floatValues = Float.MIN_VALUE;
        }

        return floatValues;
    }


    /**
     * stringToFloat()(将传入的String类型传成Float,初始值变量)
     *
     * @param str  传入的字符串
     */
    public static float stringToFloat(String str, float mValue) {

        float floatValues = mValue;
        try {
            floatValues = Float.parseFloat(str);
        } catch (Exception e) {

        }

        return floatValues;
    }

    /**
     * getVersionArray()(对传入的硬件版本号进行分割返回)
     *
     * @param strVersion  硬件版本号比如说：V20.14.15.16
     */
    public static int[] getVersionArray(String strVersion) {

        if (strVersion != null) {
            // The dot is escaped because split takes a regular expression, in which a bare '.'
            // matches any character.
            String vsRegex = "\\.";
            String[] temStr = strVersion.split(vsRegex);
            int[] vi = new int[temStr.length];

            for (int i = 0; i < temStr.length; i++) {
                vi[i] = stringToInt(i == 0 ? temStr[i].replaceFirst("^[A-Za-z]+", "") : temStr[i]);
            }

            return vi;
        }

        return null;
    }

    /**
     * getFileNameFromUrl()(根据url获取文件名
     *
     * @param downloadUrl  后缀带“?”的网络url
     */
    public static String getFileNameFromUrl(String downloadUrl) {

        if (downloadUrl != null) {

            String fileName = null;
            try {

                // 获取网络文件的名称
                fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
            } catch (Exception e) {
                return null;
            }
            if (fileName != null && fileName.contains("?")) {
                fileName = fileName.substring(0, fileName.indexOf("?"));
            }

            return fileName;
        }
        return null;
    }

    /**
     * convertBytesToMB()(byte转计量量)
     *
     * @param strBytes  是bytes
     */
    public static String convertBytesToMB(String strBytes) {

        long longBytes = stringToLong(strBytes);

        // The MIN_VALUE sentinel from stringToLong means the text did not parse, and null is
        // returned.
        if (Long.MIN_VALUE != longBytes) {

            BigDecimal bigBytes = new BigDecimal(longBytes);
            // Divides by 1,048,576 and rounds up to two decimals; only results above 1 are shown
            // as MB, otherwise the KB figure is used. "1572864" gives "1.5MB", while "1048576"
            // gives exactly 1.0, which is not above 1, so it shows "1024.0KB".
            float MBFlag = bigBytes.divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_UP)
                    .floatValue();

            if (MBFlag > 1) {
                return MBFlag + "MB";
            }

            return bigBytes.divide(new BigDecimal(1024), 2, BigDecimal.ROUND_UP).floatValue()
                    + "KB";
        }

        return null;
    }

    /**
     * hideStr()(字符隐藏)
     */
    public static String hideStr(String str) {

        if (str != null) {

            // Strings of 10 characters or fewer are replaced by nine asterisks. Longer strings
            // keep their first 3 and last 4 characters, so "abcdefghijk" becomes "abc******hijk".
            if (str.length() <= 10) {
                return "*********";
            }

            return str.substring(0, 3) + "******"
                    + str.substring(str.length() - 4, str.length());
        }

        return null;
    }

    /**
     * convertStrToStrList(str转ListStr(根据传入的分割符转换str成数组))
     *
     * @param str       输入的字符串
     * @param atExpr    将inStr转成数组的分割符
     *
     * 				    inStr = "1,2,1"; atExpr = ",";
     *
     * 				    outStrArr = { "1", "2", "1" }
     */
    public static List<String> convertStrToStrList(String str, String atExpr) {

        if (str == null || atExpr == null) {
            return null;
        }

        // atExpr is a regular expression, so characters such as '.' or '|' must be escaped by the
        // caller.
        String[] temp = str.split(atExpr);
        if (temp != null) {

            List<String> outList = new ArrayList<String>();
            for (String s : temp) {

                // Pieces that are empty, whitespace-only, or contain a space anywhere are dropped:
                // "1, 2,3" split on "," gives [1, 3].
                if (s != null && s.trim().length() > 0 && !s.contains(" ")) {
                    outList.add(s);
                }
            }

            return outList;
        }

        return null;
    }

    /**
     * convertStrToFloatArr(str转float[]数组(根据传入的分割符转换str成数组))
     *
     * @param str       输入的字符串
     * @param atExpr    将inStr转成数组的分割符
     *
     * 				    inStr = "1,2,1"; atExpr = ",";
     *
     * 				    outArr = { 1f, 2f, 1f }
     */
    public static float[] convertStrToFloatArr(String str, String atExpr) {

        if (str == null || atExpr == null) {
            return null;
        }

        String[] temp = str.split(atExpr);
        if (temp != null) {

            float[] temArr = new float[temp.length];

            for (int i = 0; i < temp.length; i++) {
                // Unparseable pieces become 0, and the array keeps one slot per piece: "1,x,3"
                // gives {1, 0, 3}.
                temArr[i] = ToolsClassFormat.stringToFloat(temp[i], 0f);
            }

            return temArr;
        }

        return null;
    }

    /**
     * convertListToStr(listTo转Str)
     *
     * @param _Obj  List
     */
    public static String convertListToStr(List<Object> _Obj) {

        if (_Obj == null) {
            return null;
        }

        String str = "";
        for (int i = 0; i < _Obj.size(); i++) {
            Object obj  = _Obj.get(i);

            // Only String elements are appended, and the comma is omitted only after the last
            // index, so [a, 5] gives "a,".
            if (obj instanceof String) {

                if (i == _Obj .size() - 1) {
                    str += obj;
                } else {
                    str += obj + ",";
                }
            }
        }

        return str;
    }


    /**
     * saveObjToBundle(转换bundle)
     *
     * @param bundle  bun
     * @param entity  实体
     */
    public static <T> void saveObjToBundle(Bundle bundle, T entity) {

        if (bundle == null || entity == null) {
            return;
        }

        // getDeclaredFields covers only the entity's own class, not its superclasses, and it
        // includes private and static fields.
        Field[] myfields = entity.getClass().getDeclaredFields();
        for (Field field : myfields) {

            String name = field.getName();
            Object value = null;

            try {

                field.setAccessible(true);
                value = field.get(entity);
            } catch (IllegalAccessException e) {

            } catch (IllegalArgumentException e) {

            }

            // Only String, Long and Integer values are stored, each keyed by its field name; null
            // values and other types, such as boolean or double, are left out of the bundle.
            if (value instanceof String) {
                bundle.putString(name, (String) value);
            } else if (value instanceof Long) {
                bundle.putLong(name, (Long) value);
            } else if (value instanceof Integer) {
                bundle.putInt(name, (Integer) value);
            }
        }
    }

    /**
     * obtainObjFromBundle(转实体)
     *
     * @param bundle     bun
     * @param entityCls  实体
     */
    public static <T> T obtainObjFromBundle(Bundle bundle, Class<T> entityCls) {

        T entity = null;

        if (bundle == null || entityCls == null) {
            return null;
        }

        try {
            // newInstance needs an accessible no-argument constructor; without one, the method
            // returns null.
            entity = entityCls.newInstance();
        } catch (InstantiationException e) {
            return null;
        } catch (IllegalAccessException e) {
            return null;
        }

        Field[] myFields = entity.getClass().getDeclaredFields();
        for (Field field : myFields) {

            field.setAccessible(true);
            String name = field.getName();
            Object value = bundle.get(name);

            try {
                // Every field is given the bundle's value for its name, and a missing key sets null.
                // Fields whose type does not match the value reject it and keep their defaults.
                field.set(entity, value);
            } catch (IllegalAccessException e) {

            } catch (IllegalArgumentException e) {

            }
        }

        return entity;
    }

    /**
     * obtainStrByList(指定分隔符将list（String）转成Str)
     *
     * @param inList     list
     * @param separator  分隔符
     */
    public static String obtainStrByList(List<String> inList, String separator) {

        String str = "";
        // A null list gives an empty string, and a null separator is treated as empty.
        if (inList == null) {
            return "";
        }

        if (separator == null) {
            separator = "";
        }

        // Every element except the last is followed by the separator, so [a, b, c] with "-" gives
        // "a-b-c". A null element appears as the text "null".
        for (int i = 0; i < inList.size(); i++) {

            if (i == inList.size() - 1) {
                str += (String) inList.get(i);
            } else {
                str += (String) inList.get(i) + separator;
            }
        }

        return str;
    }

    /**
     * obtainParamByUrl(根据传入的网络URL链接解析参数)
     *
     * @param inUrl     网络URL
     */
    public static Map<String, String> obtainParamByUrl(String inUrl) {

        Map<String, String> mTable = new HashMap<String, String>();

        if (inUrl == null) {
            return mTable;
        }

        // A URL without a '?' yields an empty map.
        if (inUrl.contains("?")) {

            String queryMark = "[?]";
            // Splitting on [?] treats only the text between the first and second '?' as the query.
            String[] temArray = inUrl.split(queryMark);

            if (temArray == null || temArray.length <= 1) {
                return mTable;
            }

            String str = temArray[1];
            if (str == null) {
                return mTable;
            }

            String expr = "&";
            temArray = str.split(expr);

            if (temArray == null) {
                return mTable;
            }

            expr = "=";
            for (String s : temArray) {

                // A pair is kept only when splitting on '=' yields exactly two parts, so
                // "a=1&b=&c" gives {a=1}. "b=" yields one part because trailing empty strings are
                // dropped. A repeated key keeps its last value, and values are not URL-decoded.
                String keyValue[] = s.split(expr);

                // 有可能是非法格式
                if (keyValue != null && keyValue.length == 2) {
                    mTable.put(keyValue[0], keyValue[1]);
                }
            }
        }

        return mTable;
    }

    /**
     * obtainUrlByUrl(根据传入的网络URL链接解析URL)
     *
     * @param inUrl     网络URL
     */
    public static String obtainUrlByUrl(String inUrl) {

        if (inUrl == null) {
            return "";
        }

        if (inUrl.contains("?")) {

            String queryMark = "[?]";
            String[] temArray = inUrl.split(queryMark);

            if (temArray == null || temArray.length <= 1) {
                return "";
            }

            return temArray[0];
        }

        return "";
    }

    /**
     * obtainStrByVal(根据传入的就准值获取四舍五入的值)
     *
     * @param inVal     浮点值
     */
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static String obtainStrByVal(double inVal) {

        // The default-locale format sets the decimal separator and grouping, and exactly one
        // fraction digit is always shown. In an English locale, 2.25 gives "2.3" and 1234 gives
        // "1,234.0".
        NumberFormat nf = NumberFormat.getInstance();

        nf.setRoundingMode(RoundingMode.HALF_UP); // 设置成四舍五入

        nf.setMinimumFractionDigits(1); // 设置转换后的小数位数

        nf.setMaximumFractionDigits(1);

        return nf.format(inVal);
    }

    /**
     * getMinValue(获取其中最小的值)
     *
     * @param a     int a
     * @param b     int b
     * @param c     int c
     */
    public static int getMinValue(int a, int b, int c) {

        // Two comparisons carry the running minimum in a: for (5, 3, 4), a becomes 3 and then
        // stays 3.
        if (a > b) {
            a = b;
        }

        if (a > c) {
            a = c;
        }

        return a;
    }
}
