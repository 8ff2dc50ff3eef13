/*
 * Shows a list of majors, one row per Majors item with its name, a check image when selected, and
 * a picture loaded by major name. getView inflates a row only when no recycled view is supplied
 * and keeps its ViewHolder in the view's tag so later calls skip the lookups; updateUi swaps the
 * whole list and asks the list to redraw.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.model.bean.Majors;
import com.prilalio.utils.XImageUtils;

import java.util.ArrayList;

public class SelectSubjectAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<Majors> list;

    public SelectSubjectAdapter(Context context, ArrayList<Majors> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list yields an empty adapter rather than an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public Majors getItem(int i) {
        return list == null ? null : list.get(i);
    }

    public void updateUi(ArrayList<Majors> list) {
        // The reference is stored as given, so the adapter shows whatever that list holds at the
        // next redraw.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder mHolder;
        // A recycled row already carries its holder in the tag, so only new rows pay for inflating
        // and binding.
        if (view == null) {
            view = inflater.inflate(R.layout.item_select_subject, null);
            mHolder = new ViewHolder(view);
            view.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) view.getTag();
        }

        Majors majors = getItem(position);
        mHolder.tvName.setText(majors.getMajor_name());
        // Both branches set an image because a recycled row may still show the check from the
        // major it displayed before.
        if (majors.isSelected()) {
            mHolder.tvSelect.setImageResource(R.mipmap.ic_right);
        } else {
            mHolder.tvSelect.setImageResource(R.drawable.none);
        }
        XImageUtils.getInstance();
        XImageUtils.loadImage(mHolder.ivSubject, majors.getMajor_name(),
                0, R.mipmap.ic_school_video_bg, R.mipmap.ic_school_video_bg);

        return view;
    }

    class ViewHolder {
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.iv_subject)
        ImageView ivSubject;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_percentage)
        TextView tvPercentage;
        @BindView(R.id.tv_select)
        ImageView tvSelect;
        @BindView(R.id.layout_content)
        LinearLayout layout_content;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
