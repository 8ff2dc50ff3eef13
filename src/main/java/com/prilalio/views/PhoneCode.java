/*
 * Code entry that mirrors a single EditText into a row of box TextViews, one character per box.
 * Every text change refills all boxes. It then reports the finished code when its length equals
 * the number of boxes, and a plain input event otherwise.
 */
package com.prilalio.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilalio.R;

/**
 * 短信验证码输入框：一格一位，输满 6 位时回调 onSucess
 */
public class PhoneCode extends RelativeLayout {
    private final EditText etCode;
    private final LinearLayout boxes;
    private OnInputListener onInputListener;

    public PhoneCode(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_phone_code, this);
        boxes = (LinearLayout) findViewById(R.id.layout_code);
        etCode = (EditText) findViewById(R.id.et_code);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // Boxes past the end of the text are cleared, so deleting a character empties its
                // box; characters beyond the box count are not shown.
                for (int i = 0; i < boxes.getChildCount(); i++) {
                    ((TextView) boxes.getChildAt(i)).setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
                }
                // The boxes are updated even when no listener is set.
                if (onInputListener == null) return;
                // The number of boxes in the inflated layout sets the required length; shorter or
                // longer text calls onInput instead, which includes each deletion.
                if (code.length() == boxes.getChildCount()) {
                    onInputListener.onSucess(code);
                } else {
                    onInputListener.onInput();
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }

    public interface OnInputListener {
        void onSucess(String code);

        void onInput();
    }
}
