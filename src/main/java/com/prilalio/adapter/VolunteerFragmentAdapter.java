/*
 * ListView adapter for a plan's batches. Each row shows the batch name and how many colleges, and
 * how many majors per college, can be filled. A tap on the row content reports the row position to
 * an optional listener.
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
 * 志愿表的批次列表：每个批次可填几所院校、每所几个专业，点一行编辑该批次
 */
public class VolunteerFragmentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<PlansBatches> list;
    private OnContentClick onContentClick;

    public interface OnContentClick {
        void onContentClick(int position);
    }

    public VolunteerFragmentAdapter(Context context, ArrayList<PlansBatches> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public void setOnContentClick(OnContentClick onContentClick) {
        this.onContentClick = onContentClick;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_volunteer_batch, parent, false);
        }
        PlansBatches pb = getItem(position);
        ((TextView) convertView.findViewById(R.id.tv_batch)).setText(pb.getBatch());
        ((TextView) convertView.findViewById(R.id.tv_info)).setText("可填" + pb.getColleges() + "所院校，每所院校" + pb.getMajors() + "个专业");
        // Reattached on each getView, so a recycled row reports its current position. position is
        // final so the anonymous listener can capture it.
        convertView.findViewById(R.id.layout_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time; without one, taps are ignored.
                if (onContentClick != null) {
                    onContentClick.onContentClick(position);
                }
            }
        });
        return convertView;
    }
}
