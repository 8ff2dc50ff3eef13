/*
 * Shows a fixed or list-sized number of major rows in a ListView. getCount may report more rows
 * than the list holds, and getView turns those extra positions into "click to add" placeholders.
 * Rows backed by data get a name, an image and a delete button. Rows are recycled through a
 * ViewHolder kept in the view's tag. Deletes and row clicks go by position to an optional
 * OnCustomItemClick, which is set separately and may stay null.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.model.bean.Majors;
import com.prilalio.utils.XImageUtils;
import com.prilalio.views.SwipeMenuLayout;

import java.util.ArrayList;

public class AddsubjectAdapter extends BaseAdapter {

    private OnCustomItemClick onCustomItemClick;
    /**
     * A value of 0 means no fixed row count, so getCount falls back to the list size.
     */
    private int maxSubject = 0;
    private LayoutInflater inflater;
    private ArrayList<Majors> list;

    public AddsubjectAdapter(Context context, ArrayList<Majors> list) {
        inflater = LayoutInflater.from(context);
        this.list = list;

    }


//    显示上限
    public AddsubjectAdapter(Context context, ArrayList<Majors> list, int maxSubject) {
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.maxSubject = maxSubject;
    }

    @Override
    public int getCount() {
        // Example: with maxSubject 5 and a list of 2, positions 0 and 1 show majors and 2 to 4 are
        // add rows. With maxSubject 0 the list size is used, and a null list would throw here.
        return maxSubject > 0 ? maxSubject : list.size();
    }


    @Override
    public Majors getItem(int position) {
        // Returns null only when no list is set. A position at or past the list size throws from
        // get, which is why getView checks bounds before calling this.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public void updateUi(ArrayList<Majors> subjectList) {
        // The adapter keeps the caller's list object itself, so later changes to that list show on
        // the next redraw.
        this.list = subjectList;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position,  View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_subject, null);
            holder = new ViewHolder(convertView);
            // Storing the holder on the view's tag lets a recycled convertView skip the view
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The label is 1-based: position 0 shows "1".
        holder.tvIndex.setText(position + 1 + "");

        // This branch is reached only when maxSubject exceeds the list size. The image is hidden,
        // the add icon shown, and swipe disabled, so a placeholder cannot expose the delete
        // button.
        if (position > list.size() - 1) {
            holder.layout_image.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.tvName.setText(R.string.click_add_subject);
            holder.swipeMenuLayout.setEnableSwipe(false);

        } else {
            Majors majors = getItem(position);
            holder.layout_image.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
            holder.swipeMenuLayout.setEnableSwipe(true);
            TextUtils.isEmpty(majors.getMajor_name());
            String college_name = majors.getMajor_name();

            if (majors != null) {
                holder.tvName.setText(college_name);
            }

            // The listener is set on each bind so that it captures the position of the current
            // bind rather than one from a recycled row.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCustomItemClick != null) {
                        onCustomItemClick.onDelete(position);
                    }
                }
            });

            XImageUtils.getInstance().loadImage(holder.ivSchool, college_name, 1, R.mipmap.ic_school_video_bg, R.mipmap.ic_school_video_bg);

        }


        // This is set for data and add rows alike, so onItemClick also fires for placeholders. The
        // receiver must check the position against the list size.
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomItemClick != null) {
                    onCustomItemClick.onItemClick(position);
                }
            }
        });

        return convertView;
    }

    public void setOnCustomItemClick(OnCustomItemClick onCustomItemClick) {
        this.onCustomItemClick = onCustomItemClick;
    }


    /**
     * ButterKnife.bind fills these fields through the matching ViewHolder_ViewBinding class.
     */
    class ViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.iv_school)
        ImageView ivSchool;

        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_name)
        TextView tvName;

        @BindView(R.id.btnDelete)
        Button btnDelete;


        @BindView(R.id.swipeMenuLayout)
        SwipeMenuLayout swipeMenuLayout;
        @BindView(R.id.layout_content)
        LinearLayout layout_content;
        @BindView(R.id.layout_image)
        FrameLayout layout_image;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Both callbacks receive the adapter position, not an index guaranteed to be inside the list.
     */
    public interface OnCustomItemClick {
        void onDelete(int position);

        void onItemClick(int position);
    }
}
