/*
 * ListView adapter over the list passed in. It inflates item_msg_article_row for each row and
 * loads each image with Glide. The list reference is kept as given, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.prilalio.im;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilalio.R;

import java.util.List;

/**
 * Rows under the headline of an ARTICLE message: each item's title with its small image.
 */
public class ArticleAdapter extends BaseAdapter {
    private final Context context;
    private final List<ArticleItem> items;

    public ArticleAdapter(Context context, List<ArticleItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public ArticleItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Recycled rows are reused; text and image are set every time, so a reused row never keeps
        // the previous item's content.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_msg_article_row, parent, false);
        }
        ArticleItem item = getItem(position);
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ImageView image = view.findViewById(R.id.image);
        Glide.with(context).load(item.getImage()).into(image);
        return view;
    }
}
