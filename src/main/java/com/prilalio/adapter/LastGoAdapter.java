/*
 * Shows a list of CollegeEnrolls entries with the item_school row and the same rendering as the
 * recommendation list. getView reuses the holder from a recycled row's tag, splits the name into a
 * name part and a bracketed remark, and fills the major and icon. setStarType then paints the five
 * stars in one color. A null list gives zero rows, but each entry inside the list is used without
 * a null check.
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
import com.prilalio.model.bean.CollegeEnrolls;
import com.prilalio.utils.XImageUtils;

import java.util.ArrayList;

public class LastGoAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private ArrayList<CollegeEnrolls> list;
    private int mPosition;

    public LastGoAdapter(Context context, ArrayList<CollegeEnrolls> list) {
        this.context = context;
        this.list = list;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CollegeEnrolls getItem(int position) {
        // With a null list this returns null, though getCount then reports zero rows, so no row
        // should ask for one.
        return list == null ? null : list.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation happens only without a recycled view. The new holder goes into the tag so
        // reused rows can fetch it directly.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_school, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        CollegeEnrolls collegeEnrolls = getItem(position);
        // The entry and its college name are dereferenced directly, so every entry must be
        // non-null and must carry a name.
        String collegeNameStr = collegeEnrolls.getCollege_name();
        // A half-width bracket wins over a full-width one even if it appears later. For example,
        // "Beta（North）" has no "(", so the split happens at the full-width bracket at index 4,
        // giving the name "Beta" and the remark "（North）".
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
            // The remark view is hidden for names without brackets, so a reused row drops its old
            // remark.
            holder.tvComments.setVisibility(View.GONE);
        }
        holder.schoolName.setText(collegeNameStr);
        holder.tvSubject.setText(collegeEnrolls.getMajor_name());
        // The icon is requested with the original college name, including any bracketed remark.
        XImageUtils.getInstance().loadImage(holder.imgIcon, collegeEnrolls.getCollege_name(), 2, R.mipmap.icon_school, R.mipmap.icon_school);
        setStarType(holder, collegeEnrolls.getRateColorType());
        return convertView;
    }

    /**
     * Types 1, 2 and 3 select the green, yellow and red star. Every other value, including -1,
     * leaves the gray star. The same image goes on all five stars each time.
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
     * The row's views, filled by ButterKnife.bind when the holder is constructed inside getView.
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
        @BindView(R.id.text_see_des)
        TextView text_see_des;
        @BindView(R.id.tv_comments)
        TextView tvComments;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
