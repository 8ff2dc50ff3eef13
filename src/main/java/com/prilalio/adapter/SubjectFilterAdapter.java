/*
 * Shows one row per Filter, but only filters whose key is "majors" are visible; every other row
 * has all its views set to GONE. A visible row shows the filter type with an up or down arrow,
 * chosen by the filter's showAll flag. Below it sits a three-column nested grid driven by a new
 * FilterItemAdapter over the filter's labels. Tapping the type text flips showAll on the Filter
 * object and redraws every row. updateUi replaces the list and refreshes.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.beans.Filter;

import java.util.List;

public class SubjectFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    class FilterHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.gridview)
        RecyclerView gridView;
        @BindView(R.id.layout_filter)
        LinearLayout ll_layout;

        public FilterHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private LayoutInflater inflater;

    private List<Filter> filterList;
    private boolean isMajorsFilter;

    public SubjectFilterAdapter(Context context, List<Filter> filterList) {
        inflater = LayoutInflater.from(context);
        this.filterList = filterList;
        this.context = context;
    }
    public SubjectFilterAdapter(Context context, List<Filter> filterList, boolean isMajorsFilter) {
        inflater = LayoutInflater.from(context);
        this.filterList = filterList;
        this.context = context;
        this.isMajorsFilter = isMajorsFilter;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public Filter getItem(int position){
    	// Returns null only when the list is null; then getItemCount is 0, so onBindViewHolder
    	// does not ask for an item.
    	return filterList == null ? null : filterList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_filter, parent, false);
        return new FilterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FilterHolder filterHolder = (FilterHolder) holder;
        Filter item = getItem(position);

        // getKey() must not be null here, because equals is called on it.
        if(!item.getKey().equals("majors")){
            // Every view is hidden, not just the container, since recycled holders may come from a
            // visible "majors" row.
            filterHolder.ll_layout.setVisibility(View.GONE);
            filterHolder.tv_type.setVisibility(View.GONE);
            filterHolder.gridView.setVisibility(View.GONE);
        }else{
            filterHolder.ll_layout.setVisibility(View.VISIBLE);
            filterHolder.tv_type.setVisibility(View.VISIBLE);
            filterHolder.gridView.setVisibility(View.VISIBLE);
            filterHolder.tv_type.setText(item.getType());

            // The arrow is set in both branches so a recycled row never shows the other filter's
            // state.
            if(item.isShowAll()){
                filterHolder.tv_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_arrow_up,0);
            }else{
                filterHolder.tv_type.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.ic_arrow_down,0);
            }

            if(item.getLables() != null && item.getLables().size() > 0){
                // A new layout manager and FilterItemAdapter are made on every bind, and showAll
                // is passed so the grid can follow the expanded state.
                filterHolder.gridView.setLayoutManager(new GridLayoutManager(context,3));
                filterHolder.gridView.setNestedScrollingEnabled(true);
                FilterItemAdapter adapter = new FilterItemAdapter(context,item.getLables(), item.isShowAll());
                filterHolder.gridView.setAdapter(adapter);
            }

            filterHolder.tv_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state lives in the Filter object, so it survives rebinding;
                    // notifyDataSetChanged then redraws the arrow and grid.
                    item.setShowAll(!item.isShowAll());
                    notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return filterList == null ? 0 : filterList.size();
    }

    /**
     * Replaces the list reference and redraws everything; a null list shows no rows.
     */
    public void updateUi(List<Filter> filterList) {
        this.filterList = filterList;
        notifyDataSetChanged();
    }
}
