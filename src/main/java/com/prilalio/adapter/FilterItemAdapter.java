/*
 * Shows the options of one filter as a grid and edits their selected flags in place on the given
 * Lable list, so whoever holds that list sees the selections directly. Each click runs toggle on
 * the clicked item's current adapter position and then redraws every item.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.beans.Lable;

import java.util.List;

/**
 * 一个筛选条件的选项格子。第一个选项是"不限"：选它就清掉其余选项，其余选项一个都不选时它自动选中。
 * 收起时只显示前 COLLAPSED 个选项
 */
public class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.Holder> {
    /**
     * Number of options shown while the grid is collapsed.
     */
    private static final int COLLAPSED = 6;
    private LayoutInflater inflater;
    private List<Lable> lables;
    private boolean showAll;

    public FilterItemAdapter(Context context, List<Lable> lables, boolean showAll) {
        this.inflater = LayoutInflater.from(context);
        this.lables = lables;
        this.showAll = showAll;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater.inflate(R.layout.item_filter_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        Lable lable = lables.get(position);
        holder.tvName.setText(lable.getName());
        holder.tvName.setSelected(lable.isSeleted());
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Keeps option 0 selected exactly when no other option is. Example: with options 0..3 and only
     * 2 selected, clicking 2 deselects it; the scan finds nothing set from index 1 on, so option 0
     * becomes selected again.
     */
    private void toggle(int position) {
        if (position == 0) {
            for (Lable lable : lables) lable.setSeleted(false);
            lables.get(0).setSeleted(true);
        } else {
            lables.get(position).setSeleted(!lables.get(position).isSeleted());
            boolean any = false;
            // Starts at 1 so that option 0's own flag is not counted.
            for (int i = 1; i < lables.size(); i++) any |= lables.get(i).isSeleted();
            lables.get(0).setSeleted(!any);
        }
        // Full refresh, because one click can change both the clicked option and option 0.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // showAll is fixed at construction. With 10 options and showAll false, 6 show; with 4
        // options, all 4 show.
        return showAll ? lables.size() : Math.min(COLLAPSED, lables.size());
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvName;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
