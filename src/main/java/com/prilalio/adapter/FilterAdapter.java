/*
 * Shows exactly five rows inflated from item_filter and binds no data to them.
 */
package com.prilalio.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilalio.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at five, and the adapter has no data list.
        return 5;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView colleges;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Only name is looked up from the row view.
            name = itemView.findViewById(R.id.name);
        }
    }
}
