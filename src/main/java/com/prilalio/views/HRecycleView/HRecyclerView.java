/*
 * Table whose header row and row list scroll sideways together inside one HorizontalScrollView,
 * while the RecyclerView scrolls vertically below the header. Callers set the header layouts and
 * data, then the listener, which rebuilds the header through notifyChange; rows come from the
 * adapter given to setAdapter. The header holds an optional first cell, inflated once, followed by
 * one cell per item of the header data.
 */
package com.prilalio.views.HRecycleView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可横向滑动的表格：顶部一行表头（首格 + 每条数据一格），下面是纵向的行列表，表头和各行一起横向滚动
 */
public class HRecyclerView extends HorizontalScrollView {
    private final LinearLayout headerRow;
    private final RecyclerView recyclerView;
    private int headerFirstLayout;
    private int headerLayout;
    private List<?> headerData = new ArrayList<>();
    private View headerFirst;
    private OnBindDataListener listener;

    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        headerRow = new LinearLayout(context);
        headerRow.setOrientation(LinearLayout.HORIZONTAL);
        table.addView(headerRow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Zero height with weight 1 lets the list take whatever height remains under the header.
        table.addView(recyclerView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
        // The table wraps its width so it can grow wider than the screen and be scrolled, and it
        // matches the scroll view's height.
        addView(table, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setHeaderFirstLayout(int layoutId) {
        headerFirstLayout = layoutId;
    }

    public void setHeaderListData(int layoutId, List<?> data) {
        headerLayout = layoutId;
        headerData = data;
    }

    public void setOnBindDataListener(OnBindDataListener listener) {
        this.listener = listener;
        // Setting the listener rebuilds the header at once, so the layouts and data should already
        // be set.
        notifyChange();
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    /**
     * 按当前数据重建表头；首格只建一次，保留它的状态
     */
    public void notifyChange() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // onBindFirstData runs only on this first inflation, so a listener set after the first
        // cell exists never sees it.
        if (headerFirst == null && headerFirstLayout != 0) {
            headerFirst = inflater.inflate(headerFirstLayout, headerRow, false);
            if (listener != null) listener.onBindFirstData(0, headerFirst);
        }
        // Clearing and re-adding keeps the first cell at index 0, ahead of the newly inflated data
        // cells.
        headerRow.removeAllViews();
        if (headerFirst != null) headerRow.addView(headerFirst);
        if (headerLayout == 0 || headerData == null) return;
        for (int i = 0; i < headerData.size(); i++) {
            View header = inflater.inflate(headerLayout, headerRow, false);
            // Positions count from 0 over headerData and do not include the first cell.
            if (listener != null) listener.onBindData(i, headerData.get(i), header);
            headerRow.addView(header);
        }
    }

    public interface OnBindDataListener {
        void onBindFirstData(int position, View headerFirstView);

        void onBindData(int position, Object o, View headerView);
    }
}
