/*
 * Builds the summary rows of a plan filter screen, where each row shows a title from list and a
 * text describing how that filter is set. The row's position picks the summary. Rows 0 to 2 count
 * selected labels in the matching Filter, row 3 lists the user's chosen subjects from
 * subjectLimitList, and row 4 counts chosen majors. A row titled "录取难度范围" shows the rangeStart and
 * rangeEnd percentages instead. updateUI swaps in new filter state and redraws, while the title
 * list stays the one given to the constructor.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.BaseApplication;
import com.prilalio.R;
import com.prilalio.beans.Filter;
import com.prilalio.beans.Lable;

import java.util.ArrayList;
import java.util.List;

public class PlanFilterAdapter extends BaseAdapter {

    /** 上下文 */
    private Context context;
    /** 需要显示的数据集合 */
    private List<String> list;
    private int mPosition;
    /** Layout装载器 */
    private LayoutInflater mInflater;

    private ArrayList<Filter> mFilterList;
    /**
     * Flags read by getPositionSubject: index 0 selects the "或" joiner, index 2 means no limit,
     * and index i+3 marks the user's i-th subject.
     */
    private boolean[] subjectLimitList ;
    private float rangeStart ;
    private float rangeEnd ;

    public PlanFilterAdapter(Context Context, List<String> list, ArrayList<Filter> filters, boolean[] subjectLimitList, float rangeStart, float rangeEnd) {
        this.context = Context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
        this.mFilterList = filters;
        this.subjectLimitList = subjectLimitList;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
    }

    public int getCount() {
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list == null ? null : this.list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_plan_filter, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The title decides the range row; for every other row the index decides both styling and
        // summary, so list must keep the titles in the same order as the filters.
        String leibie = list.get(position);

        holder.tvTitle.setText( leibie );

        if (leibie.equals("录取难度范围")) {
            holder.tvFilter.setBackgroundResource( R.drawable.none );
            holder.tvFilter.setTextColor(Color.RED);
            // Floats print with a decimal point; for example, 10 and 90 give "10.0%-90.0%".
            holder.tvFilter.setText( rangeStart +"%-"+rangeEnd+"%" );
        } else {
            // Row 3 gets the white background with gray text; the other rows get the red
            // background with white text.
            if (position != 3) {
                holder.tvFilter.setBackgroundResource( R.drawable.bg_half_red );
                holder.tvFilter.setTextColor( Color.WHITE );
            } else {
                holder.tvFilter.setBackgroundResource( R.drawable.white );
                holder.tvFilter.setTextColor( Color.GRAY );
            }
            holder.tvFilter.setText( getFilterCount( position ) );
        }

        return convertView;
    }

    private String getFilterCount(int position) {
        // A row index past the filter count reads as "全部". When the count equals the index, rows 0
        // to 2 also fall back to "全部" through the -1 below. Example: with two filters, rows 2, 3
        // and 4 all show "全部".
        if ( mFilterList.size() < position ) return "全部";
        switch (position) {
            case 0:
            case 1:
            case 2: {
                int count = mFilterList.size() > position ? getPositionCount(position) : -1;
                // -1 means the filter's first label, its catch-all, is selected, so "全部" is shown
                // instead of a count.
                if ( count!= -1) {
                    return count + "";
                }
                return "全部";
            }
            case 3:
                return getPositionSubject();
            case 4:
                return getMajors();
        }
        return "全部";
    }

    public void updateUI( ArrayList<Filter> mFilterList, boolean[] subjectLimitList, float rangeStart, float rangeEnd ){
        this.mInflater = LayoutInflater.from(context);
        this.mFilterList = mFilterList;
        this.subjectLimitList = subjectLimitList;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 when the first label is selected, and otherwise the number of selected labels;
     * the label list must not be empty. Example: labels off, on, off, on give 2.
     */
    private int getPositionCount(int position) {
        List<Lable> labels = mFilterList.get(position).getLables();
        int count = 0;
        if (!labels.get(0).isSeleted()) {
            for (Lable label : labels) {
                if (label.isSeleted()) {
                    count++;
                }
            }
        } else {
            count = -1;
        }
        return count;
    }

    private String getPositionSubject() {
        String qianzui = "加";
        String keyName = "";
        // Index 2 wins over every other flag and shows "不限"; otherwise index 0 switches the joiner
        // from "加" to "或".
        if ( subjectLimitList[2] ) {
            return "不限";
        } else if (subjectLimitList[0]) {
            qianzui = "或";
        }
        String fatherSub = BaseApplication.getInstance().getUserInfo().getSubjects();
        String[] subjects = fatherSub.split(",");
        if (!TextUtils.isEmpty(fatherSub)) {
            for( int i =0;i<subjects.length;i++ ) {
                // Subject i is kept when flag i+3 is set, so the array needs at least three more
                // entries than there are subjects. Example: subjects "A,B,C" with flags 3 and 5
                // set and the joiner "加" build "A加C加", which is trimmed below to "A加C".
                keyName += ( subjectLimitList[i+3] ? fatherSub.split(",")[i]+qianzui:"" );
            }
        }
        // Each joiner is one character, so dropping the last character removes the trailing
        // joiner; an empty result then becomes "无".
        if (keyName.endsWith(qianzui)) {
            keyName = keyName.substring(0,keyName.length()-1);
        }
        if (keyName.trim().length() == 0) {
            keyName = "无";
        }
        return keyName;
    }

    /**
     * Adds up chosen majors across every filter keyed "majors". A filter with its first label
     * unselected adds its selected labels and clears isAll; one with its first label selected adds
     * all labels but the first. Example: a catch-all filter of 5 labels plus another filter with 2
     * labels selected gives "6". If no such filter has an unselected first label, including when
     * no filter is keyed "majors", the result is "全部".
     */
    private String getMajors() {
        int count = 0;
        boolean isAll = true;
        for (Filter filter : mFilterList) {
            if (filter.getKey().equals("majors")) {
                if (!filter.getLables().get(0).isSeleted()) {
                    isAll = false;
                    for (Lable lable : filter.getLables()) {
                        if (lable.isSeleted()) {
                            count++;
                        }
                    }
                } else {
                    count += ( filter.getLables().size() -1 );
                }
            }
        }

        if (isAll) {
            return "全部";
        } else {
            return count + "";
        }
    }

    static class ViewHolder {
        @BindView(R.id.top_space)
        View topSpace;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_filter)
        TextView tvFilter;

        /**
         * ButterKnife.bind fills these fields through PlanFilterAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
