/*
 * Builds expert cards from Expert items. Each card shows an avatar loaded by Glide with a fallback
 * image, the name, experience, a gold badge, a price in yuan, scope, applause rate, a star rating
 * and up to three tags taken from a whitespace-separated string. A tap on the card's root is
 * passed to the OnItemClickListener given to the constructor, if one was given.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prilalio.GlideApp;
import com.prilalio.R;
import com.prilalio.base.BaseAdapter;
import com.prilalio.base.BaseHolder;
import com.prilalio.model.Expert;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ExpertAdapter extends BaseAdapter<Expert> {
    /**
     * May be null. Clicks are then ignored by the check in onBind.
     */
    private OnItemClickListener onItemClickListener;

    public ExpertAdapter(Context context, List<Expert> datas, OnItemClickListener onItemClickListener) {
        super(context, datas, R.layout.item_expert);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBind(BaseHolder holder, final Expert item, int position) {
        RoundedImageView avatar = holder.getView(R.id.avater);
        TextView tv_experience = holder.getView(R.id.experience);
        TextView tv_name = holder.getView(R.id.name);
        TextView tv_gold = holder.getView(R.id.gold);
        TextView tv_price = holder.getView(R.id.price);
        TextView tv_scope = holder.getView(R.id.scope);
        TextView tv_rate = holder.getView(R.id.rate);
        MaterialRatingBar rating = holder.getView(R.id.rating);
        TextView tag1 = holder.getView(R.id.tag1);
        TextView tag2 = holder.getView(R.id.tag2);
        TextView tag3 = holder.getView(R.id.tag3);
        GlideApp.with(context).load(item.avatar).error(R.mipmap.mine_icon).into(avatar);
        tv_name.setText(item.name);
        tv_experience.setText(item.experience);
        // INVISIBLE keeps the badge's space in the layout, so the row does not shift when the
        // badge is hidden.
        tv_gold.setVisibility(item.gold ? View.VISIBLE : View.INVISIBLE);
        // The price is divided by 100 and printed with no decimals, for example 12950 gives
        // "¥130起", since 129.5 rounds half up.
        tv_price.setText(String.format("¥%.0f起", item.price / 100.00));
        tv_scope.setText(item.scope);
        tv_rate.setText(item.applauseRate + "%");
        // The star value is rounded to the nearest whole number for the bar's progress, for
        // example 4.5 becomes 5 and 4.4 becomes 4.
        rating.setProgress((int) Math.round(item.star));
        // All three tags are hidden first, so a tag shows only when this item supplies one for
        // that slot.
        tag1.setVisibility(View.INVISIBLE);
        tag2.setVisibility(View.INVISIBLE);
        tag3.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(item.tag)) {
            // Splitting on runs of whitespace gives an empty first element when the string starts
            // with a space. That element still takes slot 0, so " a b" leaves tag1 hidden and puts
            // "a" in tag2 and "b" in tag3. Any tag after the third is dropped.
            String[] tags = item.tag.split("\\s+");
            for (int i = 0; i < tags.length; i++) {
                if (!TextUtils.isEmpty(tags[i])) {
                    if (i == 0) {
                        tag1.setText(tags[i]);
                        tag1.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        tag2.setText(tags[i]);
                        tag2.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        tag3.setText(tags[i]);
                        tag3.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        holder.setOnClickListener(R.id.root, v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(item);
            }
        });
    }

    /**
     * Callback that receives the expert whose card was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(Expert expert);
    }
}
