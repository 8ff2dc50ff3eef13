/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseSectionQuickAdapter: items whose isHeader is
 * set are drawn with sectionHeadResId through convertHead(), the others with the row layout
 * through convert().
 */
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends com.chad.library.adapter.base.viewholder.BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    static final int SECTION_HEADER_VIEW = 0x10000444;

    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    int rowType(int index) {
        T item = mData.get(index);
        return item != null && item.isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    int rowLayout(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? sectionHeadResId : super.rowLayout(viewType);
    }

    @Override
    void bindRow(K holder, T item, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) convertHead(holder, item);
        else convert(holder, item);
    }
}
