/*
 * Abstract RecyclerView adapter base that holds an item list and forwards view-holder creation,
 * binding and counting to the subclass hooks getViewHolder, onBindItem and getCount. getItem
 * returns null instead of throwing when the list is null or empty or the position is past its end.
 * getDataList returns the list reference the adapter holds, so changes made through it show up in
 * getItem.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public abstract class DragAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private ArrayList<T> content;

    public DragAdapter(Context context, ArrayList<T> content) {
        inflater = LayoutInflater.from(context);
        this.content = content;
    }

    public T getItem(int position) {
        if(content == null || content.size() == 0 || position >= content.size()){
            return null;
        }
        return content.get(position);
    }

    public ArrayList<T> getDataList() {
        return content;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return getViewHolder(parent,viewType);
    }

    public abstract RecyclerView.ViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindItem(holder,position);
    }

    public abstract void onBindItem(@NonNull RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemCount() {
        // The count comes from the subclass's getCount, not from the list size, so the two can
        // differ.
        return getCount();
    }

    public abstract int getCount();

    @Override
    public long getItemId(int position) {
        // Every item reports the same id, 0.
        return 0;
    }
}
