/*
 * Row holder for HCommonAdapter that remembers each child view it has looked up by id, so later
 * binds of the same row skip findViewById; the setters return the holder so calls can be chained.
 */
package com.prilalio.views.HRecycleView;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * HCommonAdapter的行：按id缓存查找过的子View
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public CommonViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View view = views.get(id);
        // A lookup that found nothing stores null, which the next call treats as a miss and
        // searches again.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The id must name a TextView, or the cast throws ClassCastException.
     */
    public CommonViewHolder setText(int id, String text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public CommonViewHolder setViewVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    /**
     * Sets the text first, then the visibility, both on the same view.
     */
    public CommonViewHolder setViewVisibility(int id, String text, int visibility) {
        setText(id, text);
        return setViewVisibility(id, visibility);
    }

    public interface onItemCommonClickListener {
        void onItemClickListener(int position);

        void onItemLongClickListener(int position);
    }
}
