/*
 * Shows a plan's chosen colleges as rows, followed by add-school placeholder rows. Each filled row
 * shows a fit icon and one statistic picked by type. getViewHolder, onBindItem, getCount and
 * getDataList override DragAdapter, and getDataList returns the same list that this adapter reads
 * and updateUi replaces. The fit icon compares the user's cee_rate, read once when the adapter is
 * built, with each college's average and minimum rates. Clicks go by position to one optional
 * listener.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.BaseApplication;
import com.prilalio.R;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.utils.StringUtils;

import java.util.ArrayList;

public class AddVolunteerSchoolAdapter2 extends DragAdapter<Colleges> {

    private LayoutInflater inflater;
    /**
     * Chosen colleges in slot order, so index i fills row i.
     */
    private ArrayList<Colleges> mCollegesList;
    private PlansBatches mPb;
    private OnCustomItemClick onCustomItemClick;
    /**
     * Picks the statistic shown in tvPercentage: 0 is the minimum rate, 1 the plan rules, 2 the
     * enrolment count and 3 the minimum rank. Any other value shows empty text.
     */
    private int type = 0;
    /**
     * The user's rate, read from the application's user info once per adapter, so later changes
     * are not seen by this instance.
     */
    private double cee_rate = BaseApplication.getInstance().getUserInfo().getCee_rate();

    public AddVolunteerSchoolAdapter2(Context context, ArrayList<Colleges> mCollegesList, PlansBatches pb) {
        super(context, mCollegesList);
        this.inflater = LayoutInflater.from(context);
        this.mCollegesList = mCollegesList;
        this.mPb = pb;
        this.type = 0;
    }

    @Override
    public Colleges getItem(int position) {
        // Returns null for a null or empty list or for a position past its end, instead of
        // throwing.
        if (mCollegesList == null || mCollegesList.size() == 0 || position >= mCollegesList.size())
            return null;
        return mCollegesList.get(position);
    }

    @Override
    public ArrayList<Colleges> getDataList() {
        // Returns the list itself rather than a copy.
        return mCollegesList;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row keeps the layout params from
        // its XML.
        View view = inflater.inflate(R.layout.item_add_school, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public int getCount() {
        // There are always at least 10 rows, and one more than the list once it holds 10 or more.
        // For example, 3 colleges give 10 rows (7 placeholders), and 12 give 13 rows (1
        // placeholder).
        int num = mCollegesList.size();
        if(num >= 10){
            return num + 1;
        }
        return 10;
    }

    @Override
    public void onBindItem(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // The index is one-based for every row.
        itemHolder.tvIndex.setText(position + 1 + "");
        // A row is a placeholder when it is past the list or its entry is null, so null entries
        // inside the list also show as add rows.
        if (position >= mCollegesList.size() || getItem(position) == null) {
            itemHolder.layout_image.setVisibility(View.GONE);
            itemHolder.iv_status.setVisibility(View.GONE);
            itemHolder.ivAdd.setVisibility(View.VISIBLE);
            itemHolder.tvName.setText(R.string.add_school);
            itemHolder.tvComments.setVisibility(View.GONE);
            itemHolder.tvPercentage.setVisibility(View.GONE);
            itemHolder.tvInfo.setVisibility(View.GONE);
        } else {
            final Colleges college = getItem(position);
            itemHolder.layout_image.setVisibility(View.VISIBLE);
            itemHolder.ivAdd.setVisibility(View.GONE);
            itemHolder.tvPercentage.setVisibility(View.VISIBLE);
            itemHolder.tvInfo.setVisibility(View.VISIBLE);
            // Shows a subject-requirements label followed by getSelected().
            itemHolder.tvInfo.setText("科目要求：" + college.getSelected());
            itemHolder.iv_status.setVisibility(View.GONE);
            itemHolder.tvPercentage.setText(getOptionString(college, type));
            if (college != null) {
                String mCollegeName = college.getCollege_name();
                // Splits the name at the first ASCII '(', and looks for a full-width '（' only when
                // there is none. "Name(Campus)" shows "Name", with "(Campus)" in tvComments; with
                // no bracket, tvComments is hidden.
                int i = mCollegeName.indexOf("(");
                if (i == -1) {
                    i = mCollegeName.indexOf("（");
                }
                if (i >= 0) {
                    String comments = mCollegeName.substring(i, mCollegeName.length());
                    itemHolder.tvComments.setVisibility(View.VISIBLE);
                    itemHolder.tvComments.setText(comments);
                    mCollegeName = mCollegeName.substring(0, i);
                } else {
                    itemHolder.tvComments.setVisibility(View.GONE);
                }
                itemHolder.tvName.setText(mCollegeName);
            }

            itemHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onCustomItemClick != null) {
                        onCustomItemClick.onDelete(position);
                    }
                }
            });
            // Empty rate strings parse to 0. A minimum of 0 then fails the check below and selects
            // item_wu.
            double average_lines = string2Double(college.getRate_avg5());
            double lowest_lines = string2Double(college.getRate_min5());
            int resId = 0;
            // The icon needs a positive cee_rate, a positive minimum, and an average no lower than
            // the minimum. With an average of 75 and a minimum of 60: a cee_rate of 80 gives
            // item_bao, 70 gives item_wen, and 60 or less gives item_chong. If any condition
            // fails, the icon is item_wu.
            if (cee_rate > 0 && average_lines >= lowest_lines && lowest_lines > 0) {
                if (cee_rate > average_lines) {
                    resId = R.mipmap.item_bao;
                } else if (cee_rate > lowest_lines) {
                    resId = R.mipmap.item_wen;
                } else {
                    resId = R.mipmap.item_chong;
                }
            } else {
                resId = R.mipmap.item_wu;
            }
            itemHolder.ivSchool.setImageResource(resId);
        }
        // Also bound for placeholders, so tapping an add row reports onItemClick with its
        // position.
        itemHolder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCustomItemClick != null) {
                    onCustomItemClick.onItemClick(position);
                }
            }
        });
    }

    /**
     * Replaces the list reference and redraws, so getCount and getDataList see the new list.
     */
    public void updateUi(ArrayList<Colleges> mCollegesList) {
        this.mCollegesList = mCollegesList;
        notifyDataSetChanged();
    }

    /**
     * Changes the statistic for every row. No range check is made, so unknown values show empty
     * text.
     */
    public void updateTypeUi(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setOnCustomItemClick(OnCustomItemClick onCustomItemClick) {
        this.onCustomItemClick = onCustomItemClick;
    }

    public interface OnCustomItemClick {

        void onDelete(int position);

        void onItemClick(int position);
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.layout_content)
        public LinearLayout layout_content;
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
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_percentage)
        TextView tvPercentage;
        @BindView(R.id.btnDelete)
        Button btnDelete;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds the tvPercentage text for the chosen type and returns "- -" when the value is missing
     * or not positive.
     */
    private String getOptionString(Colleges colleges, int type) {
        String title = "";
        if (type == 0) {
            // Type 0 reads getRate_min5(). For example, "62.5" shows as "62.5%起", and zero or
            // empty shows "- -".
            double average_lines = StringUtils.string2Double(colleges.getRate_min5());
            if (average_lines > 0) {
                title = average_lines + "%起";
            } else {
                title = "- -";
            }
        } else if (type == 1) {
            // Plan rules are shown as they are, or "- -" when empty.
            title = colleges.getPlan_rules();
            if (title.length() <= 0) {
                title = "- -";
            }
        } else if (type == 2) {//招生数量
            // The enrolment count gets a suffix, so 120 becomes "120人".
            title = "" + colleges.getPlan_enrols();
            if (title.length() > 0) {
                title += "人";
            } else {
                title = "- -";
            }
        } else if (type == 3) {//最低位次
            // Parsed by string2IntByDou, so 1500 shows as "1500名前", and zero or less shows "- -".
            int rank = StringUtils.string2IntByDou(colleges.getRank_min5());
            if (rank > 0) {
                title = rank + "名前";
            } else {
                title = "- -";
            }
        }

        return title;
    }

    /**
     * Empty text counts as 0. Any other text goes to Double.valueOf, which throws
     * NumberFormatException if it is not a number.
     */
    private double string2Double(String text) {
        if (StringUtils.isStringEmpty(text)) {
            return 0;
        } else {
            return Double.valueOf(text.toString());
        }
    }
}
