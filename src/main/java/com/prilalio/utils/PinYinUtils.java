/*
 * Builds a lowercase initials string from text. ASCII letters and digits are kept, and other ASCII
 * characters and whitespace are dropped. Each non-ASCII character is transliterated on its own and
 * adds the first character of its Latin form if that is an ASCII letter or digit, else "#".
 * toLatin creates the ICU transliterator on first use and caches it, or the failure to create it,
 * in static fields under the class lock.
 */
package com.prilalio.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音首字母：getSpells("北京") 得到 "bj"。字母和数字原样保留（小写），其他符号略去。
 * 转写用系统 ICU 的 "Han-Latin" 规则。
 */
public class PinYinUtils {

    private static Transliterator transliterator;
    /**
     * This is set once creation fails, so later calls skip retrying.
     */
    private static boolean unavailable;

    private static synchronized String toLatin(String text) {
        if (transliterator == null && !unavailable) {
            try {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (Throwable t) {
                unavailable = true;
            }
        }
        // Without a transliterator the input comes back unchanged, so getSpells then writes "#"
        // for a Han character.
        if (transliterator == null) return text;
        try {
            return transliterator.transliterate(text);
        } catch (Throwable t) {
            return text;
        }
    }

    /**
     * The first letter of each character's pinyin, lower case. An empty or null text gives "";
     * a character with no pinyin letter gives "#".
     */
    public static String getSpells(String text) {
        if (text == null || text.isEmpty()) return "";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (Character.isWhitespace(cp)) continue;
            if (cp < 128) {
                if (Character.isLetterOrDigit(cp)) out.append(Character.toLowerCase((char) cp));
                continue;
            }
            String latin = toLatin(new String(Character.toChars(cp))).trim();
            char first = latin.isEmpty() ? '#' : latin.charAt(0);
            if (first < 128 && Character.isLetterOrDigit(first)) {
                out.append(Character.toLowerCase(first));
            } else {
                out.append('#');
            }
        }
        return out.toString().toLowerCase(Locale.ROOT);
    }
}
