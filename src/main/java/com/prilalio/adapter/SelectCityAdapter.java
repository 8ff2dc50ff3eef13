/*
 * Backs a city list with a fixed six rows. Each row's label is the same text followed by the row
 * index, and the bound item is not read. SectionIndexer lookups scan the items' sort strings for a
 * letter.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.widget.SectionIndexer;

import com.prilalio.R;
import com.prilalio.model.bean.Colleges;

import java.util.List;

public class SelectCityAdapter extends CommonAdapter<Colleges> implements SectionIndexer {


    public SelectCityAdapter(Context mContext, List<Colleges> mData) {
        super(mContext, mData, R.layout.item_city);
    }

    @Override
    public void convert(ViewHolder holder,Colleges item,int position) {
        holder.setText(R.id.tv_name,"北京"+position);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // '#' jumps to the top. Any other section returns the first row whose uppercased sort
        // starts with that character, or -1 when none matches.
        if (sectionIndex == '#') {
            return 0;
        } else {
            for (int i = 0; i < getCount(); i++) {
                Colleges obj = getItem(i);
                String sortStr = obj.getSort();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }
    }

    @Override
    public int getCount() {
        return 6;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
