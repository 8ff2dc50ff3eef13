/*
 * A BaseAdapter over a fixed number of college slots in a plan. The PlansBatches object sets the
 * slot count: a slot shows a college from the list when one exists at its position, and an
 * add-school placeholder when none does. getView inflates or reuses a row, binds the holder, then
 * picks the filled or placeholder look by comparing the position with the list size. Row and
 * delete clicks go by position to one optional OnCustomItemClick listener, and updateUi swaps in a
 * new list and redraws.
 */
package com.prilalio.adapter;

import android.content.Context;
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

import com.prilalio.AppConfig;
import com.prilalio.R;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.utils.XImageUtils;
import com.prilalio.views.SwipeMenuLayout;

import java.util.ArrayList;

public class AddVolunteerSchoolAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Chosen colleges in slot order, so index i fills slot i. It may be shorter than the slot
     * count.
     */
    private ArrayList<Colleges> mCollegesList;
    /**
     * Source of the slot count through getColleges().
     */
    private PlansBatches mPb;
    /**
     * Optional listener. While it is null, clicks do nothing.
     */
    private OnCustomItemClick onCustomItemClick;

    /**
     * Both callbacks receive the adapter position of the clicked row.
     */
    public interface OnCustomItemClick {

        void onDelete(int position);

        void onItemClick(int position);
    }

    public AddVolunteerSchoolAdapter(Context context, ArrayList<Colleges> mCollegesList, PlansBatches pb) {
        this.inflater = LayoutInflater.from(context);
        this.mCollegesList = mCollegesList;
        this.mPb = pb;
    }

    @Override
    public int getCount() {
        // The row count comes from the plan, not the list. With 6 slots and 2 colleges, rows 2 to
        // 5 are placeholders.
        return mPb.getColleges();
    }

    @Override
    public Colleges getItem(int position) {
        // Returns null instead of throwing for a null or empty list, or for a position past its
        // end. Every placeholder row falls into this case.
        if (mCollegesList == null || mCollegesList.size() == 0 || position >= mCollegesList.size())
            return null;
        return mCollegesList.get(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports ID 0.
        return 0;
    }

    /**
     * Keeps the passed list reference and asks for every row to be redrawn.
     */
    public void updateUi(ArrayList<Colleges> mCollegesList){
        this.mCollegesList = mCollegesList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated with a null parent, so the root's layout params from the XML are not
        // applied. The holder is stored in the view's tag, so a reused view skips the ButterKnife
        // lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_add_school, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The index text is set only while the position is below the length of
        // AppConfig.KEY_ENGLISH_LETTER. At or past that length, the text view keeps whatever it
        // showed before.
        if (position < AppConfig.KEY_ENGLISH_LETTER.length) {
            holder.tvIndex.setText(position + 1 + "");
        }
        // Placeholder row: it hides the image, status, rate and info views, shows the add icon and
        // the add-school label, and turns swiping off.
        if (position >= mCollegesList.size()) {
            holder.layout_image.setVisibility(View.GONE);
            holder.iv_status.setVisibility(View.GONE);
            holder.ivAdd.setVisibility(View.VISIBLE);
            holder.tvName.setText(R.string.add_school);

            holder.tvPercentage.setVisibility(View.GONE);
            holder.tvInfo.setVisibility(View.GONE);
            holder.swipeMenuLayout.setEnableSwipe(false);

        } else {
            // Filled row: every view toggled in the placeholder branch is switched back, because a
            // reused view may have come from a placeholder.
            final Colleges college = getItem(position);
            holder.layout_image.setVisibility(View.VISIBLE);
            holder.iv_status.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
            holder.tvPercentage.setVisibility(View.VISIBLE);
            holder.tvInfo.setVisibility(View.VISIBLE);
            // Appends a percent sign to getRate_avg5(), so "85" shows as "85%".
            holder.tvPercentage.setText(college.getRate_avg5() + "%");
            holder.swipeMenuLayout.setEnableSwipe(true);
            if (college != null) {
                holder.tvName.setText(college.getCollege_name());
            }
            // A new listener is set on every bind, so the captured position matches the row now
            // shown.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCustomItemClick != null) {
                        onCustomItemClick.onDelete(position);
                    }
                }
            });
            // Loads the school image for the college name and passes ic_school for both resource
            // arguments.
            XImageUtils.getInstance().loadImage(holder.ivSchool, college.getCollege_name(), 2, R.mipmap.ic_school, R.mipmap.ic_school);
        }
        // This listener is set for both kinds of row, so tapping a placeholder also reports
        // onItemClick with its position.
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
     * Holder whose package-visible fields are filled by
     * AddVolunteerSchoolAdapter$ViewHolder_ViewBinding through ButterKnife.bind.
     */
    class ViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.layout_content)
        LinearLayout layout_content;
        @BindView(R.id.layout_image)
        FrameLayout layout_image;
        @BindView(R.id.iv_school)
        ImageView ivSchool;
        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_percentage)
        TextView tvPercentage;
        @BindView(R.id.btnDelete)
        Button btnDelete;
        @BindView(R.id.swipeMenuLayout)
        SwipeMenuLayout swipeMenuLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
