/*
 * Renders a list of strings as tag buttons, one per item.
 */
package com.prilalio.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;

import java.util.List;

public class CollegeDetailSetTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public CollegeDetailSetTagAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Button tag = helper.getView(R.id.tag);
        // TextUtils.isEmpty is true for both null and "", so blank entries still get a row but
        // their button is hidden.
        tag.setVisibility(TextUtils.isEmpty(item) ? View.GONE : View.VISIBLE);
        tag.setText(item);
    }
}
