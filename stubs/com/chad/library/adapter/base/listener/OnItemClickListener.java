/*
 * Stand-in for BaseRecyclerViewAdapterHelper: a tap on a data row; position is the index in the
 * adapter's data (header rows not counted).
 */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public interface OnItemClickListener {
    void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position);
}
