/*
 * Generic list-adapter base that inflates rows through the ViewHolder helper for layoutId and
 * hands each item to the subclass's convert. When the data holds more items than strip, getCount
 * reports Integer.MAX_VALUE and positions wrap modulo the data size, so the list appears to repeat
 * without end. The three-argument constructor sets strip to Integer.MAX_VALUE, which no list size
 * can exceed, so wrapping stays off.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter
{
    protected LayoutInflater mInflater;
    protected Context mContext;
    List<T> mDatas;
    private int layoutId;
    /**
     * Item count above which the adapter switches to wrapping mode.
     */
    private int strip;

    public CommonAdapter(Context context, List<T> mDatas,int layoutId)
    {
        this(context,mDatas,layoutId,Integer.MAX_VALUE);
    }

    public CommonAdapter(Context context, List<T> mDatas,int layoutId,int strip)
    {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.layoutId = layoutId;
        this.strip = strip;
    }

    /**
     * Replaces both the context and the data, then redraws. Rows bound after this use the new
     * context.
     */
    public void SetNotify(Context context, List<T> mDatas){
        mContext = context;
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        if(mDatas!=null){
            if(mDatas.size()>strip){
                // Example: strip 2 with 3 items reports Integer.MAX_VALUE rows.
                return Integer.MAX_VALUE;
            }
            return mDatas.size();
        }
        return 0;
    }

    @Override
    public T getItem(int position)
    {
        if(mDatas==null){
            return null;
        }
        if(mDatas==null ||mDatas.size()<=strip){
            return mDatas.get(position);
        }
        // Example: with 3 items in wrapping mode, position 7 maps to item 7 % 3 = 1.
        return mDatas.get(position%mDatas.size());
    }

    @Override
    public long getItemId(int position)
    {
        if(mDatas==null ||mDatas.size()<=strip){
            return position;
        }
        return position%mDatas.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final ViewHolder viewHolder = ViewHolder.get(mContext, convertView, parent,
                layoutId, position);
        if(mDatas!=null && mDatas.size()>strip){
            // getItem wraps again, but position % size is already below size, so it resolves to
            // the same item.
            convert(viewHolder, getItem(position%mDatas.size()),position);
        }else{
            convert(viewHolder, getItem(position),position);
        }
        return viewHolder.getConvertView();

    }

    public abstract void convert(ViewHolder helper, T item,int position);

}
