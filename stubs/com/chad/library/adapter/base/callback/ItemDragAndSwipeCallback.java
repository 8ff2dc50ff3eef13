/*
 * Stand-in for BaseRecyclerViewAdapterHelper's ItemDragAndSwipeCallback: the support ItemTouchHelper
 * callback that lets data rows of a BaseItemDraggableAdapter be dragged (in the directions of
 * setDragMoveFlags) and reports start, moves and drop to the adapter. No swiping.
 */
package com.chad.library.adapter.base.callback;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;

public class ItemDragAndSwipeCallback extends ItemTouchHelper.Callback {

    private final BaseItemDraggableAdapter adapter;
    private int dragMoveFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
    private boolean dragging;

    public ItemDragAndSwipeCallback(BaseItemDraggableAdapter adapter) {
        this.adapter = adapter;
    }

    public void setDragMoveFlags(int dragMoveFlags) {
        this.dragMoveFlags = dragMoveFlags;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false; // drags are started by the adapter's toggle view
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swiping is always off here, and onSwiped below does nothing. In the library, swiping
        // follows the adapter's swipe setting, and a swipe is reported to the adapter.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int index = adapter.getViewHolderPosition(viewHolder);
        if (index < 0 || index >= adapter.getData().size()) return 0; // header and footer rows stay
        return makeMovementFlags(dragMoveFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // This stub moves the data in onMove and returns whether the row actually moved. The
        // library's onMove only compares view types, and it reports the move from onMoved.
        if (source.getItemViewType() != target.getItemViewType()) return false;
        int before = source.getAdapterPosition();
        adapter.onItemDragMoving(source, target);
        return source.getAdapterPosition() != before;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && viewHolder != null) {
            dragging = true;
            adapter.onItemDragStart(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (dragging) {
            dragging = false;
            adapter.onItemDragEnd(viewHolder);
        }
    }
}
