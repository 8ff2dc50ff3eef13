/*
 * Fills a checkable list row with a Dict's value text and builds on CheckBoxAdapter's own row
 * binding.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.base.BaseHolder;
import com.prilalio.model.Dict;

import java.util.List;

public class CollegeTypeAdapter extends CheckBoxAdapter<Dict> {
    public CollegeTypeAdapter(Context context, List<Dict> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void onBind(BaseHolder holder, Dict item, int position) {
        // super.onBind runs first, so CheckBoxAdapter's binding applies and only the label is
        // added after it.
        super.onBind(holder, item, position);
        TextView tv1 = holder.getView(R.id.name);
        tv1.setText(item.value);
    }
}
