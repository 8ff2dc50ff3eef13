/*
 * Generic RecyclerView adapter in which every row uses one layout: onCreateViewHolder inflates it
 * into a BaseHolder, and onBindViewHolder hands the item at that position to the subclass's
 * onBind.
 */
package com.prilalio.base;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    public Context context;
    int layoutId;
    List<T> data;

    public BaseAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter for rows to refresh.
     */
    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public abstract void onBind(BaseHolder holder, T data, int position);

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseHolder.getHolder(context, parent, layoutId);
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        onBind(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so an adapter built without data shows no rows.
        return data == null ? 0 : data.size();
    }

    /**
     * Both helpers pass the title under the "title" extra, which BaseActivity reads for its
     * toolbar.
     */
    public void mStartA(String title, Class cls) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    public void mStartA(String title, Class cls, String key, boolean value) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("title", title);
        intent.putExtra(key, value);
        context.startActivity(intent);
    }
}
