/*
 * Fills score-table rows from ScoreItem beans. The constructor reads two colours once. convert
 * writes the year, the batch and three numbers into the five text views, and gives the title
 * layout the header colour on row 0 and the content colour on every other row.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.View;

import com.prilalio.R;
import com.prilalio.beans.ScoreItem;

import java.util.List;

public class ScoreAdapter extends CommonAdapter<ScoreItem> {
    private int contentBgcolor;
    private int topBgcolor;

    public ScoreAdapter(Context context, List<ScoreItem> mDatas) {
        super(context, mDatas, R.layout.item_score);
        topBgcolor = context.getResources().getColor(R.color.main_bg);
        contentBgcolor = context.getResources().getColor(R.color.white);
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public void convert(ViewHolder holder, ScoreItem item, int position) {
        ScoreItem bean = mDatas.get(position);
        holder.setText(R.id.tv1,bean.getYear());
        holder.setText(R.id.tv2,bean.getBatch());
        holder.setText(R.id.tv3, "" + bean.getScore_min());
        holder.setText(R.id.tv4, "" + bean.getRate_min5());
        holder.setText(R.id.tv5, "" + bean.getExceed());
        View top = holder.getView(R.id.layout_title);
        // Both colours are set on every bind, so a recycled row that was once row 0 loses the
        // header colour.
        top.setBackgroundColor(position == 0 ? topBgcolor : contentBgcolor);


    }
}
