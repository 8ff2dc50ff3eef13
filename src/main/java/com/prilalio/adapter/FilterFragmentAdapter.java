/*
 * Shows filter groups as list rows, each with a title and a three-column RecyclerView grid of its
 * labels served by FilterItemAdapter. Tapping a title flips that group's showAll flag, which
 * changes its arrow icon and is passed into the grid adapter rebuilt on the next redraw. A group
 * whose key is "majors" renders as a row with all its parts hidden. updateUi swaps in a new group
 * list and redraws.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.prilalio.R;
import com.prilalio.beans.Filter;

import java.util.List;

public class FilterFragmentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<Filter> filterList;
    private boolean isMajorsFilter = false;

    public FilterFragmentAdapter(Context context, List<Filter> filterList) {
        this.inflater = LayoutInflater.from(context);
        this.filterList = filterList;
        this.context = context;
    }
    public FilterFragmentAdapter(Context context, List<Filter> filterList,boolean isMajorsFilter) {
        this.inflater = LayoutInflater.from(context);
        this.filterList = filterList;
        this.context = context;
        this.isMajorsFilter = isMajorsFilter;
    }

    @Override
    public int getCount() {
        return filterList == null ? 0 : filterList.size();
    }

    @Override
    public Filter getItem(int position) {
        if (filterList == null) {
            return null;
        } else {
            return filterList.get(position);
        }
    }

    public void updateUi(List<Filter> filterList) {
        this.filterList = filterList;
        notifyDataSetChanged();
    }

    /**
     * Filled by findViewById when a row is first inflated and kept in the row tag, so recycled
     * rows skip the lookups.
     */
    class ViewHolder {
        /**
         * 条目的类型
         */
        TextView tv_type;
        /**
         * 标签组
         */
        RecyclerView gridView;

        LinearLayout ll_layout;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.inflater.inflate(R.layout.item_filter, null);
            holder.tv_type = convertView.findViewById(R.id.tv_type);
            holder.gridView = convertView.findViewById(R.id.gridview);
            holder.ll_layout = convertView.findViewById(R.id.layout_filter);
            //2. 通过viewholder绑定到view
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //3.对view中的元素赋值
        final Filter item = getItem(position);
        // A majors row hides every part. The else branch shows them again because a recycled row
        // may have been hidden by an earlier majors item.
        if (item.getKey().equals("majors")) {
            holder.ll_layout.setVisibility(View.GONE);
            holder.tv_type.setVisibility(View.GONE);
            holder.gridView.setVisibility(View.GONE);
        } else {
            holder.ll_layout.setVisibility(View.VISIBLE);
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.gridView.setVisibility(View.VISIBLE);

            holder.tv_type.setText(item.getType());
            if (item.isShowAll()) {
                // The arrow points up while the group is expanded and down while it is collapsed.
                holder.tv_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up, 0);
            } else {
                holder.tv_type.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
            }

            if (item.getLables() != null && item.getLables().size() > 0) {
                // A new layout manager and FilterItemAdapter are built on every bind, so the grid
                // always reflects the group's current showAll value.
                holder.gridView.setLayoutManager(new GridLayoutManager(context, 3));
                holder.gridView.setNestedScrollingEnabled(true);
                FilterItemAdapter adapter = new FilterItemAdapter(context, item.getLables(), item
                        .isShowAll());
                holder.gridView.setAdapter(adapter);
            } else {
                // Clearing the adapter stops a recycled row from showing an earlier group's labels
                // when this group has none.
                holder.gridView.setAdapter(null);
            }

            // The listener captures this row's item and replaces any earlier listener on each
            // bind, so a recycled title toggles the group it currently shows.
            holder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setShowAll(!item.isShowAll());
                    // Redrawing rebinds every row, which rebuilds this group's grid and arrow with
                    // the toggled flag.
                    notifyDataSetChanged();
                }
            });
        }

        return convertView;
    }

    private void getKeyValue() {

    }
}
