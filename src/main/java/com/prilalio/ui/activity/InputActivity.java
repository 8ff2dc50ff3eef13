/*
 * Collects a piece of text from the user and returns it to the caller as an activity result. A
 * caller fills a Serializable Builder with a title, hint, initial content, limits, input type, a
 * required flag and an opaque params string, then calls Builder.startActivityForResult, which
 * stores the builder under the "builder" extra. onCreate reads that extra back, and initView
 * applies it to the EditText and wires the toolbar's "完成" button. On tap, the text is returned
 * under CONTENT and params under PARAMS with RESULT_OK, unless the field is required and blank, in
 * which case a toast appears and the screen stays open.
 */
package com.prilalio.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;

import java.io.Serializable;

// 输入点东西
public class InputActivity extends BaseActivity {
    /**
     * Result extra key for the text the user entered.
     */
    public final static String CONTENT = "CONTENT";
    /**
     * Result extra key under which the Builder's params string comes back unchanged, so one caller
     * can tell several input requests apart.
     */
    public final static String PARAMS = "PARAMS";
    @BindView(R.id.editText)
    EditText editText;
    /**
     * Read from the intent in onCreate and dereferenced in initView without a null check, so this
     * screen must be opened through Builder.startActivityForResult.
     */
    Builder builder;

    private void initView() {
        // Falls back to "请输入" when the builder's title is null or blank.
        setTitle(StrUtils.isNotBlank(builder.getTitle()) ? builder.getTitle() : "请输入");
        setTextRightCanOnClick();
        tool_tv_r.setText("完成");
        tool_tv_r.setOnClickListener(v -> {
            Intent intent = new Intent();
            String content = editText.getText().toString();
            // The check is blank rather than empty, so with required set "   " is rejected too;
            // without required an empty string is returned as a normal result.
            if (builder.isRequired() && StrUtils.isBlank(content)) {
                ToastUtil.showToast("输入内容不可为空");
                return;
            }
            intent.putExtra(CONTENT, content);
            // A null params is returned as-is; the caller must not assume the extra is present.
            intent.putExtra(PARAMS, builder.getParams());
            setResult(RESULT_OK, intent);
            finish();
        });
        // Set before the line counts, because an input type without the multi-line flag makes the
        // field single-line and would undo them.
        editText.setInputType(builder.getInputType());
        // Builder int fields default to 0, so each limit of 0 or less is skipped and the widget
        // keeps its layout value; e.g. setLines(3) gives a three-line field, while an unset lines
        // leaves it alone.
        if (builder.getLines() > 0)
            editText.setLines(builder.getLines());
        if (builder.getMaxLines() > 0)
            editText.setMaxLines(builder.getMaxLines());
        // Replaces any filters from the layout with one cap; maxLength 20 limits typed or pasted
        // text to 20 characters.
        if (builder.getMaxLength() > 0)
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.getMaxLength())});
        if (StrUtils.isNotBlank(builder.getHint()))
            editText.setHint(builder.getHint());
        if (StrUtils.isNotBlank(builder.getContent()))
            editText.setText(builder.getContent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        ButterKnife.bind(this);
        // Binding must come before initView, which uses editText and the builder.
        builder = (Builder) getIntent().getSerializableExtra("builder");
        initView();
    }


    public static class Builder implements Serializable {
        String title;
        int lines;
        int maxLines;
        String hint;
        String content;
        int maxLength;
        /**
         * Defaults to plain text, which is single-line; a caller wanting several lines must add
         * the multi-line flag as well as setLines.
         */
        int inputType = EditorInfo.TYPE_CLASS_TEXT;
        boolean required;
        String params;//默认透传的内容

        public String getContent() {
            return content;
        }

        public String getHint() {
            return hint;
        }

        public int getInputType() {
            return inputType;
        }

        public int getLines() {
            return lines;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public int getMaxLines() {
            return maxLines;
        }

        public String getParams() {
            return params;
        }

        public String getTitle() {
            return title;
        }

        public boolean isRequired() {
            return required;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setLines(int lines) {
            this.lines = lines;
            return this;
        }

        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            this.maxLines = maxLines;
            return this;
        }

        public Builder setParams(String params) {
            this.params = params;
            return this;
        }

        public Builder setRequired(boolean required) {
            this.required = required;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Serializes this whole builder into the "builder" extra; the answer arrives in the
         * calling activity's onActivityResult under the given requestCode.
         */
        public void startActivityForResult(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, InputActivity.class);
            intent.putExtra("builder", this);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
