/*
 * Shows a ranked list of colleges in a ListView. getView reuses rows through a tag-held ViewHolder
 * and splits a bracketed note off each college name. It marks places one to three with the
 * top_one, top_two and top_three images and numbers later rows. All five stars are tinted by the
 * item's rate color type. The list is kept by reference and never changed here, and getCount and
 * getItem treat a null list as empty.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.model.bean.MajorColleges;
import com.prilalio.utils.XImageUtils;

import java.util.List;

public class ChoseSchoolAdapter extends BaseAdapter {

    private Context context;

    private List<MajorColleges> list;

    private int mPosition;

    private LayoutInflater mInflater;

    public ChoseSchoolAdapter(Context context, List<MajorColleges> list) {
        this.context = context;
        this.list = list;
        this.mInflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int index, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_chose_school, null);
            holder.imgTop = (TextView) convertView.findViewById(R.id.img_top);
            holder.imgIcon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.schoolName = (TextView) convertView.findViewById(R.id.school_name);
            holder.schoolComments = (TextView) convertView.findViewById(R.id.tv_comments);
            holder.starOne = (ImageView) convertView.findViewById(R.id.star_one);
            holder.starTwo = (ImageView) convertView.findViewById(R.id.star_two);
            holder.starThree = (ImageView) convertView.findViewById(R.id.star_three);
            holder.starFour = (ImageView) convertView.findViewById(R.id.star_four);
            holder.starFive = (ImageView) convertView.findViewById(R.id.star_five);
            holder.majorLevel = (TextView) convertView.findViewById(R.id.text_major_level);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getView is only asked for positions below getCount, so this index is within the list.
        MajorColleges itemInfo = list.get(index);
        String collegeName = itemInfo.getCollege_name();
        // The ASCII '(' is searched first, and the full-width '（' only when there is none.
        // Example: "North College(Main Campus)" shows "North College" with the note "(Main
        // Campus)".
        int postion = collegeName.indexOf("(");
        if (postion == -1) postion = collegeName.indexOf("（");
        if (postion >= 0) {
            // The note keeps the opening bracket and everything after it. Any space before the
            // bracket stays at the end of the displayed name.
            String comments = collegeName.substring(postion, collegeName.length());
            holder.schoolComments.setVisibility(View.VISIBLE);
            holder.schoolComments.setText(comments);
            collegeName = collegeName.substring(0, postion);
        } else {
            // Hiding the note is needed because a recycled row may still show the previous
            // college's note.
            holder.schoolComments.setVisibility(View.GONE);
        }
        holder.schoolName.setText(collegeName);
        if (index == 0) {
            holder.imgTop.setBackgroundResource(R.mipmap.top_one);
            // The text is cleared because a recycled row may carry a rank number from a later
            // position.
            holder.imgTop.setText("");
        } else if (index == 1) {
            holder.imgTop.setBackgroundResource(R.mipmap.top_two);
            holder.imgTop.setText("");
        } else if (index == 2) {
            holder.imgTop.setBackgroundResource(R.mipmap.top_three);
            holder.imgTop.setText("");
        } else {
            // The white background replaces any rank image left by a recycled top-three row.
            holder.imgTop.setBackgroundColor(Color.WHITE);
            // Ranks are 1-based, so index 3 shows "4".
            holder.imgTop.setText(index + 1 + "");
        }

        holder.majorLevel.setText(itemInfo.getGrade());

        // The image lookup gets the full college name, including any bracketed note, not the
        // shortened name shown on screen.
        XImageUtils.getInstance().loadImage(holder.imgIcon, itemInfo.getCollege_name(), 2, R.mipmap.icon_school, R.mipmap.icon_school);
        setStarType(holder, itemInfo.getRateColorType());
        return convertView;
    }

    // 1 green, 2 yellow, 3 red, anything else gray
    private void setStarType(ViewHolder holder, int rateColorType) {
        // All five stars get the same image, so the row shows one color, not a count of filled
        // stars.
        int typeResId = R.mipmap.gray_star;
        switch (rateColorType) {
            case 1:
                typeResId = R.mipmap.green_star;
                break;
            case 2:
                typeResId = R.mipmap.yellow_star2;
                break;
            case 3:
                typeResId = R.mipmap.red_star;
                break;
        }
        holder.starOne.setImageResource(typeResId);
        holder.starTwo.setImageResource(typeResId);
        holder.starThree.setImageResource(typeResId);
        holder.starFour.setImageResource(typeResId);
        holder.starFive.setImageResource(typeResId);

    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView never reads from it.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int index) {
        return list == null ? null : list.get(index);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as its id.
        return id;
    }


    //ListView-Item
    public final class ViewHolder {
        /**
         * imgTop is a TextView so it can show either a rank image as its background or a rank
         * number as its text.
         */
        public TextView imgTop;
        public ImageView imgIcon;
        public TextView schoolName, majorLevel, schoolComments;
        public ImageView starOne, starTwo, starThree, starFour, starFive;

    }

}
