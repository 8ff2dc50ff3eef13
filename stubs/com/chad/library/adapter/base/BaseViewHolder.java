/*
 * Stand-in for BaseRecyclerViewAdapterHelper (v2 name): the v2 row holder. It is the v3 holder
 * under its old package, so either name fits BaseQuickAdapter's holder type.
 */
package com.chad.library.adapter.base;

import android.view.View;

public class BaseViewHolder extends com.chad.library.adapter.base.viewholder.BaseViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }
}
