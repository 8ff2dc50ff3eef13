/*
 * RecyclerView holder that caches child views by id so repeated binds skip findViewById; getHolder
 * inflates the row layout with the parent's layout params but without attaching it, leaving
 * attachment to RecyclerView.
 */
package com.prilalio.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseHolder extends RecyclerView.ViewHolder {
    SparseArray<View> views;
    public View itemView;

    public BaseHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        views = new SparseArray<>();
    }

    public static <T extends BaseHolder> T getHolder(Context context, ViewGroup parent, int layoutId) {
        return (T) new BaseHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public <T extends View> T getView(int resId) {
        View view = views.get(resId);
        // A missing id yields null, which the check treats as not cached, so it is searched again
        // on each call.
        if (view == null) {
            view = itemView.findViewById(resId);
            views.put(resId, view);
        }
        return (T) view;
    }

    public BaseHolder setOnClickListener(int resId, View.OnClickListener listener) {
        getView(resId).setOnClickListener(listener);
        // Returns this so several listeners can be chained.
        return this;
    }
}
