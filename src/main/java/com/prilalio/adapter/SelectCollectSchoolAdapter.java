/*
 * Drives a RecyclerView of colleges grouped by their sort letter, with one holder kind for every
 * row. onBindAll shows the total count above the first row and a letter header wherever a row's
 * sort differs from the previous row's. It also splits a trailing bracketed note off the college
 * name, formats the subject line from a string resource, and reports taps with the bound item
 * through OnItemClickLitener. getPositionForSection lets a side index jump to the first row of a
 * letter.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.model.bean.Colleges;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.XImageUtils;

import java.util.ArrayList;

public class SelectCollectSchoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
    private static final int TYPE_ALL = 1;
    private static final int TYPE_COLLECT = 0;
    private LayoutInflater inflater;
    private ArrayList<Colleges> content;
    private boolean isLoadAllCollect = false;
    /**
     * Format string read once in the constructor. It is filled with the selected subjects and the
     * result is rendered as HTML.
     */
    private String subjectRes;
    private OnItemClickLitener mOnItemClickLitener;

    public SelectCollectSchoolAdapter(Context context, ArrayList<Colleges> content) {
        inflater = LayoutInflater.from(context);
        this.content = content;
        subjectRes = context.getResources().getString(R.string.subject_require);

    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = inflater.inflate(R.layout.item_select_collect_school, viewGroup, false);
        AllHolder holder = new AllHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates AllHolder.
        onBindAll((AllHolder) holder, position);
    }

    private void onBindAll(AllHolder holder, int position) {
        // Only row 0 shows the summary, which counts all rows. For example, 12 items give
        // "(共12所)".
        if (position == 0) {
            holder.layoutCollect.setVisibility(View.VISIBLE);
            holder.tvCollectCount.setText("(共" + getItemCount() + "所)");
        } else {
            holder.layoutCollect.setVisibility(View.GONE);
        }
        final Colleges item = content.get(position);
        //这条数据的sort
        String sortStr = item.getSort();
        // A null sort becomes empty so equals cannot throw. The previous row's sort is not
        // normalised, so an empty sort after a null one still counts as different and shows an
        // empty header.
        sortStr = TextUtils.isEmpty(sortStr) ? "" : sortStr;
        //上一条数据的sort
        String sortStr2 = "";
        if (position - 1 >= 0) {
            sortStr2 = content.get(position - 1).getSort();
        }
        //当前  字母显示
        if (!sortStr.equals(sortStr2)) {
            holder.tv_type.setVisibility(View.VISIBLE);
            holder.tv_type.setText(sortStr);
        } else {
            holder.tv_type.setVisibility(View.GONE);
        }
        String college_name = item.getCollege_name();
        // The note starts at the first ASCII '(', or at the first full-width '（' if there is no
        // ASCII one. For example, "Name(East)" shows name "Name" and note "(East)".
        int i = college_name.indexOf("(");
        if (i == -1) {
            i = college_name.indexOf("（");
        }
        if (i >= 0) {
            String comment = college_name.substring(i, college_name.length());
            holder.tvComments.setVisibility(View.VISIBLE);
            holder.tvComments.setText(comment);
            college_name = college_name.substring(0, i);
        } else {
            holder.tvComments.setVisibility(View.GONE);
        }
        holder.tv_name.setText(college_name);
        holder.tvInfo.setText(Html.fromHtml(String.format(subjectRes, item.getSelected())));
        // The icon is keyed by the full name, including any note that was split off for display.
        XImageUtils.getInstance().loadImage(holder.im_school, item.getCollege_name(), 2, R.mipmap.ic_school, R.mipmap.ic_school);
        // The minimum rate is parsed by StringUtils.string2Double and shown with a percent sign.
        holder.tvPercentage.setText(StringUtils.string2Double(item.getRate_min5()) + "%");
        // The listener captures the bound item rather than the position, so the callback receives
        // the Colleges object shown at bind time.
        holder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(item);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return content == null ? 0 : content.size();

    }

    public interface OnItemClickLitener {
        void onItemClick(Colleges item);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Same rule as the list adapters: '#' maps to 0, otherwise the first row whose uppercased
        // sort starts with the section character, or -1. Rows with an empty sort are skipped.
        if (sectionIndex == '#') {
            return 0;
        } else {
            for (int i = 0; i < getItemCount(); i++) {
                Colleges obj = content.get(i);
                String sortStr = obj.getSort();
                if (TextUtils.isEmpty(sortStr)) {
                    continue;
                }
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    class AllHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_content)
        LinearLayout layout_content;
        @BindView(R.id.tv_collect_count)
        TextView tvCollectCount;
        @BindView(R.id.layout_collect)
        LinearLayout layoutCollect;
        @BindView(R.id.iv_school)
        ImageView im_school;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_percentage)
        TextView tvPercentage;
        @BindView(R.id.tv_comments)
        TextView tvComments;

        /**
         * super stores the inflated view as itemView, which is why the bind call can use itemView
         * here.
         */
        public AllHolder(View inflate) {
            super(inflate);
            ButterKnife.bind(this, itemView);
        }

    }
}
