/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: a real adapter on the support
 * RecyclerView. It keeps a live data list, inflates layoutResId for each data row into a holder of
 * the subclass's holder type K and hands it to convert(); header and footer views stack in one
 * header row and one footer row; a tap on a data row goes to the OnItemClickListener.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends com.chad.library.adapter.base.viewholder.BaseViewHolder>
        extends RecyclerView.Adapter<K> {

    static final int HEADER_VIEW = 0x10000111;
    static final int FOOTER_VIEW = 0x10000333;

    protected Context mContext;
    protected List<T> mData;

    private final int layoutResId;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private OnItemClickListener onItemClickListener;
    private Class<?> holderClass;
    private boolean holderClassKnown;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** The data item at this data index, or null when out of range. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    /** v2 name: replaces the list and redraws. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** v3 name of setNewData. */
    public void setNewInstance(List<T> data) {
        setNewData(data);
    }

    public void addData(T data) {
        mData.add(data);
        notifyItemInserted(getHeaderLayoutCount() + mData.size() - 1);
    }

    /** Removes the item at this data index. */
    public void remove(int position) {
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        int row = getHeaderLayoutCount() + position;
        notifyItemRemoved(row);
        notifyItemRangeChanged(row, mData.size() - position);
    }

    public void addHeaderView(View header) {
        boolean had = getHeaderLayoutCount() > 0;
        if (headerLayout == null) headerLayout = newBox(header.getContext());
        headerLayout.addView(header);
        if (!had) notifyItemInserted(0);
    }

    public void addFooterView(View footer) {
        boolean had = footerCount() > 0;
        if (footerLayout == null) footerLayout = newBox(footer.getContext());
        footerLayout.addView(footer);
        if (!had) notifyItemInserted(getHeaderLayoutCount() + mData.size());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Counts only the header row, the data rows and the footer row. The library also counts a
        // load-more row, and it can show an empty view in place of an empty list.
        return getHeaderLayoutCount() + mData.size() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) return HEADER_VIEW;
        int index = position - headers;
        return index < mData.size() ? rowType(index) : FOOTER_VIEW;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            LinearLayout box = viewType == HEADER_VIEW ? headerLayout : footerLayout;
            if (box.getParent() instanceof ViewGroup) ((ViewGroup) box.getParent()).removeView(box);
            return createHolder(box, false);
        }
        View view = LayoutInflater.from(mContext).inflate(rowLayout(viewType), parent, false);
        final K holder = createHolder(view, true);
        view.setOnClickListener(v -> {
            int row = holder.getAdapterPosition();
            if (row != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, row - getHeaderLayoutCount());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == FOOTER_VIEW) return;
        bindRow(holder, getItem(position - getHeaderLayoutCount()), type);
    }

    // ---- internals shared with the other adapters of this package ----

    public int getHeaderLayoutCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    int footerCount() {
        return footerLayout != null && footerLayout.getChildCount() > 0 ? 1 : 0;
    }

    /** View type of the data row at this data index. */
    int rowType(int index) {
        return 0;
    }

    int rowLayout(int viewType) {
        return layoutResId;
    }

    void bindRow(K holder, T item, int viewType) {
        convert(holder, item);
    }

    private static LinearLayout newBox(Context context) {
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return box;
    }

    /**
     * Builds a holder of the subclass's type K (found from its generic superclass; a non-static
     * inner class gets this adapter as its outer instance). Header and footer rows fall back to
     * the plain holder when K cannot hold them.
     */
    @SuppressWarnings("unchecked")
    private K createHolder(View view, boolean strict) {
        Class<?> k = holderClass();
        if (k != null && k != BaseViewHolder.class
                && k != com.chad.library.adapter.base.viewholder.BaseViewHolder.class) {
            try {
                Constructor<?> ctor;
                Object made;
                if (k.isMemberClass() && !Modifier.isStatic(k.getModifiers())) {
                    ctor = k.getDeclaredConstructor(k.getDeclaringClass(), View.class);
                    ctor.setAccessible(true);
                    made = ctor.newInstance(this, view);
                } else {
                    ctor = k.getDeclaredConstructor(View.class);
                    ctor.setAccessible(true);
                    made = ctor.newInstance(view);
                }
                return (K) made;
            } catch (Exception e) {
                if (strict) throw new IllegalStateException("cannot create " + k.getName(), e);
            }
        }
        return (K) new BaseViewHolder(view);
    }

    private Class<?> holderClass() {
        if (!holderClassKnown) {
            holderClassKnown = true;
            for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
                Type sup = c.getGenericSuperclass();
                if (!(sup instanceof ParameterizedType)) continue;
                for (Type arg : ((ParameterizedType) sup).getActualTypeArguments()) {
                    Type raw = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
                    if (raw instanceof Class && com.chad.library.adapter.base.viewholder.BaseViewHolder.class
                            .isAssignableFrom((Class<?>) raw)) {
                        holderClass = (Class<?>) raw;
                        return holderClass;
                    }
                }
            }
        }
        return holderClass;
    }
}
