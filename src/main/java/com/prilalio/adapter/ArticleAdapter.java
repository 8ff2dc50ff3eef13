/*
 * Supplies item_article rows through CommonAdapter with a fixed count of seven, whatever the size
 * of the data list. convert leaves each row as inflated.
 */
package com.prilalio.adapter;

import android.content.Context;

import com.prilalio.R;
import com.prilalio.beans.School;

import java.util.List;

public class ArticleAdapter extends CommonAdapter<School> {
    public ArticleAdapter(Context context, List<School> data) {
        super(context,data, R.layout.item_article);
    }

    @Override
    public void convert(ViewHolder holder, School item, int position) {

    }

    @Override
    public int getCount() {
        return 7;
    }
}
