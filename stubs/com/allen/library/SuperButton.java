/*
 * Stand-in for the SuperTextView library's SuperButton: a plain support AppCompatButton; the app
 * gives it its background and text from code.
 */
package com.allen.library;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class SuperButton extends AppCompatButton {

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
