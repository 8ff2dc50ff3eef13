/*
 * Shows FilterKey labels as selectable text chips in a ListView, where the first row acts as an
 * exclusive catch-all. Each bound chip gets a click listener that flips its key's choice, then
 * calls setDataValue to settle the first row against the rest before the list redraws. The choice
 * flags live on the FilterKey objects themselves, so callers read the result from the same list
 * they passed to the constructor or updateUi.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.model.bean.FilterKey;

import java.util.List;

public class ListWeizhiAdapter extends BaseAdapter {

    /** 需要显示的数据集合 */
    private List<FilterKey> lableList;

    /** Layout装载器 */
    private LayoutInflater inflater;

    /** 是否是专业 */
    private boolean isMajorsFilter;

    public ListWeizhiAdapter(Context context, List<FilterKey> lableList) {
        this.inflater = LayoutInflater.from(context);
        this.lableList = lableList;
    }

    /**
     * 获取集合数量大小
     */
    @Override
    public int getCount() {
        return this.lableList == null ? 0 : this.lableList.size();
    }

    @Override
    public FilterKey getItem(int position) {
        return this.lableList == null ? null : this.lableList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Keeps the caller's list reference; a null list renders as zero rows.
     */
    public void updateUi(List<FilterKey> lableList) {
        this.lableList = lableList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_filter_lable, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FilterKey lable = getItem(position);

        holder.tv_name.setText(lable.getKeyName());
        // Setting the selected state on every bind keeps a recycled chip from showing the previous
        // key's state.
        holder.tv_name.setSelected(lable.isChoose());

        // A fresh listener is attached on each bind and captures this row's position and key, so a
        // recycled view acts on the key it currently shows.
        holder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lable.setChoose(!lable.isChoose());

                setDataValue(position, lable.isChoose());

                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    /**
     * 改变掉集合中 对应的数据
     * @param position          新选中的position
     * @param isSeleted         新选中的状态
     */
    private void setDataValue( int position, boolean isSeleted ) {
        // 判断新点击的是否是第一项
        if ( position != 0 ) {
            // A tap on any row other than the first only unchecks the first row, so several later
            // rows can be chosen together.
            lableList.get(0).setChoose(false);
        } else {
            // A tap on the first row overrides the toggle made in onClick: everything is cleared
            // and the first row is chosen again, so tapping it while it is chosen leaves it
            // chosen.
            for (FilterKey lab : lableList) {
                lab.setChoose(false);
            }
            lableList.get( 0 ).setChoose( true );
        }

    }

    class ViewHolder {
        TextView tv_name;
    }

}
