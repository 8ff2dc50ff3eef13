// Stand-in for the NetEase UIKit's PinYin: Chinese text to lower-case pinyin letters (via the ICU
// "Han-Latin" transliterator shipped in android.icu), and an a-z index of a character for sorting.
package com.netease.nim.uikit.business.contact.core.query;

import android.icu.text.Transliterator;

import java.util.Locale;

public class PinYin {
    private static Transliterator transliterator;
    private static boolean unavailable;

    private static synchronized Transliterator transliterator() {
        if (transliterator == null && !unavailable) {
            try {
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (Throwable t) {
                unavailable = true;
            }
        }
        return transliterator;
    }

    /** Pinyin of the text, syllables run together and lower-cased ("北京" gives "beijing"); other characters are kept. Null for null. */
    public static String getPinYin(String text) {
        if (text == null) return null;
        String out = text;
        Transliterator t = transliterator();
        if (t != null) {
            try {
                synchronized (PinYin.class) {
                    out = t.transliterate(text);
                }
            } catch (Throwable e) {
                out = text;
            }
        }
        if (!isAsciiText(text)) {
            // the transliterator puts spaces between syllables: run them together
            StringBuilder sb = new StringBuilder(out.length());
            for (int i = 0; i < out.length(); i++) {
                char c = out.charAt(i);
                if (!Character.isWhitespace(c)) sb.append(c);
            }
            if (sb.length() > 0) out = sb.toString();
        }
        return out.toLowerCase(Locale.ROOT);
    }

    /** 0-25 for a character whose pinyin (or itself) starts with a-z, 26 for anything else. */
    public static int getIndex(char c) {
        String p = getPinYin(String.valueOf(c));
        if (p != null && p.length() > 0) {
            char f = p.charAt(0);
            if (f >= 'a' && f <= 'z') return f - 'a';
        }
        return 26;
    }

    private static boolean isAsciiText(String s) {
        for (int i = 0; i < s.length(); i++) if (s.charAt(i) > 127) return false;
        return true;
    }
}
