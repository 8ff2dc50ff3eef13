/*
 * Stand-in for the SimplifySpan library's SimplifySpanBuild: plain text followed by styled units.
 */
package cn.iwgang.simplifyspan;

import android.text.SpannableStringBuilder;

import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

public class SimplifySpanBuild {

    private final SpannableStringBuilder builder;

    public SimplifySpanBuild(String text) {
        builder = new SpannableStringBuilder(text == null ? "" : text);
    }

    public SimplifySpanBuild append(SpecialTextUnit unit) {
        if (unit != null) builder.append(unit);
        return this;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
