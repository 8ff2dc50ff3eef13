/*
 * Stand-in for the SimplifySpan library's SpecialTextUnit: a piece of text in its own colour and
 * size (textSize in pixels; 0 keeps the surrounding size). It is itself the styled text, ready to
 * be appended.
 */
package cn.iwgang.simplifyspan.unit;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class SpecialTextUnit extends SpannableString {

    public SpecialTextUnit(String text, int textColor, float textSize) {
        super(text == null ? "" : text);
        setSpan(new ForegroundColorSpan(textColor), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize > 0) {
            setSpan(new AbsoluteSizeSpan(Math.round(textSize)), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
