/*
 * Shows a list of CollegeRecommends entries as item_school rows in a BaseAdapter. getView reuses
 * the ViewHolder kept in a recycled row's tag. It splits the college name into a name part and a
 * bracketed remark, sets the major text and the icon, then colors all five stars through
 * setStarType. The list given to the constructor is kept by reference, so later changes to it show
 * up after the list view refreshes, and a null list makes the adapter empty.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.R;
import com.prilalio.model.bean.CollegeRecommends;
import com.prilalio.utils.XImageUtils;

import java.util.ArrayList;

public class IntelligentAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<CollegeRecommends> list;
    private int mPosition;

    public IntelligentAdapter(Context context, ArrayList<CollegeRecommends> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CollegeRecommends getItem(int position) {
        return list == null ? null : list.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id follows the row's place in the list rather than the
        // entry itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Its holder is stored as the tag
        // so that later calls reach the bound views without another lookup.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_school, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollegeRecommends collegeRecommends = getItem(position);
        // A null entry skips all updates, so a recycled row keeps whatever the previous entry put
        // there.
        if (collegeRecommends != null) {
            String collegeNameStr = collegeRecommends.getCollege_name();
            // The half-width "(" is tried first, and the full-width "（" only when there is none.
            // For example, "Alpha (East)" splits at index 6, giving the name "Alpha " and the
            // remark "(East)".
            int comments = collegeNameStr.indexOf("(");
            if (comments == -1) {
                comments = collegeNameStr.indexOf("（");
            }
            if (comments >= 0) {
                String commentsStr = collegeNameStr.substring(comments, collegeNameStr.length());
                holder.tvComments.setVisibility(View.VISIBLE);
                holder.tvComments.setText(commentsStr);
                collegeNameStr = collegeNameStr.substring(0, comments);
            } else {
                // Hiding the remark when there is no bracket stops a recycled row from showing an
                // older entry's remark.
                holder.tvComments.setVisibility(View.GONE);
            }
            holder.schoolName.setText(collegeNameStr);
            holder.tvSubject.setText(collegeRecommends.getMajor_name());
            // The loader is given the full, unsplit college name, not the trimmed text shown in
            // schoolName.
            XImageUtils.getInstance().loadImage(holder.imgIcon, collegeRecommends.getCollege_name(), 2, R.mipmap.icon_school, R.mipmap.icon_school);
            setStarType(holder, collegeRecommends.getRateColorType());
        }
        return convertView;
    }

    /**
     * Picks one star image from the rate type: 1 is green, 2 is yellow and 3 is red. -1 and any
     * other value keep gray. All five stars are set on every call, so a reused row never keeps the
     * color of an earlier entry.
     */
    private void setStarType(ViewHolder holder, int type) {
        int starResId = R.mipmap.gray_star;
        switch (type) {
            case -1:
                break;
            case 1:
                starResId = R.mipmap.green_star;
                break;
            case 2:
                starResId = R.mipmap.yellow_star2;
                break;
            case 3:
                starResId = R.mipmap.red_star;
                break;
        }
        holder.starOne.setImageResource(starResId);
        holder.starTwo.setImageResource(starResId);
        holder.starThree.setImageResource(starResId);
        holder.starFour.setImageResource(starResId);
        holder.starFive.setImageResource(starResId);
    }

    /**
     * Keeps one row's views. ButterKnife.bind fills the fields in the constructor, so they are
     * ready before getView reads them.
     */
    static class ViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.school_name)
        TextView schoolName;
        @BindView(R.id.star_one)
        ImageView starOne;
        @BindView(R.id.star_two)
        ImageView starTwo;
        @BindView(R.id.star_three)
        ImageView starThree;
        @BindView(R.id.star_four)
        ImageView starFour;
        @BindView(R.id.star_five)
        ImageView starFive;
        @BindView(R.id.tv_subject)
        TextView tvSubject;
        @BindView(R.id.tv_comments)
        TextView tvComments;
        @BindView(R.id.text_see_des)
        TextView text_see_des;//查看描述文件

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
