/*
 * ListView adapter for plan batches. Each row shows the batch name and, when it is positive, the
 * batch's score line; a null list shows no rows.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.model.bean.PlansBatches;

import java.util.ArrayList;

/**
 * 招生计划的批次列表：批次名和批次线
 */
public class SelectPlanBatchAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<PlansBatches> list;

    public SelectPlanBatchAdapter(Context context, ArrayList<PlansBatches> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public PlansBatches getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_plan_batch, parent, false);
        }
        PlansBatches pb = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_batch)).setText(pb.getBatch());
        ((TextView) convertView.findViewById(R.id.tv_line)).setText(pb.getScore_line() > 0 ? "批次线 " + pb.getScore_line() + "分" : "");
        return convertView;
    }
}
