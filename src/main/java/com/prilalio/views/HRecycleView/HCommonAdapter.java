/*
 * Base RecyclerView adapter in which every row inflates the single layout given to the
 * constructor, and a subclass fills it in bindData with the item at that position. The list is
 * held by reference, so the caller's later changes to it are what the adapter reads.
 */
package com.prilalio.views.HRecycleView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * HRecyclerView的行适配器：每行用同一个布局，由子类在bindData里填充
 */
public abstract class HCommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutId;

    public HCommonAdapter(Context context, List<T> datas, int layoutId) {
        this.mContext = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the parent's layout params and
        // leaves attaching to RecyclerView.
        return new CommonViewHolder(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {
        bindData(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so bindData is never reached.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void bindData(CommonViewHolder holder, T data);
}
