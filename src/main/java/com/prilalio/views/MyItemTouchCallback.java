/*
 * Lets an ItemTouchHelper reorder the DragAdapter's data list by long-press drag, with swiping
 * turned off. onSelectedChanged records where a drag starts. onMove shifts the dragged element one
 * swap at a time and records where it lands. When the drag ends, the rows between those two
 * positions are rebound, and clearView then removes the drag highlight. Rows whose adapter
 * position is at or beyond the size of the data list are never moved, so extra rows past the list
 * stay in place.
 */
package com.prilalio.views;

import android.graphics.Color;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.support.v7.widget.RecyclerView;

import com.prilalio.adapter.DragAdapter;

import java.util.Collections;

public class MyItemTouchCallback extends ItemTouchHelper.Callback {
    private DragAdapter adapter;
    /**
     * startPosition is set when a drag begins and toPosition on every onMove; both are read when
     * the drag returns to idle.
     */
    int startPosition;
    int toPosition;

    public MyItemTouchCallback(DragAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 不支持侧滑
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * 支持长按拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging is offered only when the data list holds at least one element.
        return getDataCount() > 0;
    }

    private int getDataCount() {
        // A null adapter or a null list counts as zero elements, so every position check below
        // rejects the move.
        return adapter != null && adapter.getDataList() != null ? adapter.getDataList().size() : 0;
    }

    /**
     * 设置可以拖动的方向，以及侧滑
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //首先回调的方法 返回int表示是否监听该方向  上下左右&上下
        int dragFlags = recyclerView.getLayoutManager() instanceof GridLayoutManager ? //判断是否为grid 需要上下左右
                ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT :
                ItemTouchHelper.UP | ItemTouchHelper.DOWN;//拖拽的方向

        // 设置不能侧滑
        int swipeFlags = 0;//侧滑方向
        // Grid layouts get all four drag directions and other layouts only up and down; swipe
        // flags of zero turn swiping off.
        return makeMovementFlags(dragFlags, swipeFlags);

    }

    /**
     * 当拖动的view移动到其它的itemView上会回调此方法
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        // Positions at or beyond the list size are rejected, so rows without a backing element can
        // neither be dragged nor dropped onto.
        if (fromPosition >= getDataCount()) {
            return false;
        }
        toPosition = target.getAdapterPosition();

        if (toPosition >= getDataCount()) {
            return false;
        }
        // Adjacent swaps move one element and shift the rest by one. Moving from 1 to 4 swaps
        // (1,2), (2,3) and (3,4), so the element at 1 ends at 4 and elements 2 to 4 move up one,
        // which is exactly what notifyItemMoved(1, 4) reports.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(adapter.getDataList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(adapter.getDataList(), i, i - 1);
            }
        }
         recyclerView.getAdapter().notifyItemMoved(fromPosition, toPosition);

        return true;//返回true  表示数据要交换
    }

    /**
     * 侧滑的时候会回调此方法
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        //direction为侧滑方向  START=16,END=32;
        int pos = viewHolder.getAdapterPosition();
        if (pos >= getDataCount()) {
            return;
        }
        // The element is removed only for START or END; any other direction value leaves the list
        // untouched.
        boolean touch = direction == ItemTouchHelper.END |
                direction == ItemTouchHelper.START;
        if (touch) {
            adapter.getDataList().remove(pos);
            adapter.notifyItemRemoved(pos);
        }

    }


    /**
     * 长按选中Item的时候销毁回调
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The dragged row gets a highlight background, which clearView resets after the drop.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setBackgroundColor(Color.parseColor("#F1F2F4"));
        }
        if (viewHolder != null) {
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                startPosition = viewHolder.getAdapterPosition();
            }
        }
        // On idle, rows from the lower of the two positions through the higher are rebound. A drag
        // from 1 to 4 calls notifyItemRangeChanged(1, 4), refreshing rows 1 to 4 so their bound
        // data matches the reordered list.
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            if (adapter != null)
                adapter.notifyItemRangeChanged(Math.min(startPosition, toPosition), Math.abs(startPosition - toPosition) + 1);
        }
    }

    /**
     * 手指松开的时候
     */
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Color 0 is fully transparent, which undoes the drag highlight.
        viewHolder.itemView.setBackgroundColor(0);
    }


}
