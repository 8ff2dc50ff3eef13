/*
 * Binds college rows in the letter-indexed list and refines its ordering. Each row shows name and
 * picture, opens CollegeDetailActivity on tap, and shows at most one status tag.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilalio.R;
import com.prilalio.model.College;
import com.prilalio.ui.activity.CollegeDetailActivity;
import com.netease.nim.uikit.business.contact.core.query.PinYin;

import java.util.List;

public class CollegeAdapter extends LetterIndexListAdapter<College> {

    public CollegeAdapter(Context context, List<College> datas, int H) {
        super(context, datas, H);
    }

    @Override
    protected void bindView(View itemView, College data) {
        TextView name = itemView.findViewById(R.id.name);
        TextView tag = itemView.findViewById(R.id.tag);

        name.setText(data.name);
        Glide.with(context).load(data.pic).into((ImageView) itemView.findViewById(R.id.icon));

        itemView.setOnClickListener(v -> {
            CollegeDetailActivity.start(context, data.id);
        });

        // A college that is both wished and favorited shows only the 已填报 tag, since wish is tested
        // first.
        if (data.wish) {
            tag.setVisibility(View.VISIBLE);
            tag.setText("已填报");
            tag.setBackgroundColor(Color.parseColor("#4A90E2"));
        } else if (data.favorite) {
            tag.setVisibility(View.VISIBLE);
            tag.setText("已收藏");
            tag.setBackgroundColor(Color.parseColor("#F1C81C"));
        } else {
            tag.setVisibility(View.GONE);
        }
    }

    @Override
    public int compare(College o1, College o2) {
        // Ties from the base comparison are broken by the pinyin of the names; if either pinyin is
        // null the tie stands and 0 is returned.
        int result = super.compare(o1, o2);
        if (result == 0) {
            String s1 = PinYin.getPinYin(o1.name);
            String s2 = PinYin.getPinYin(o2.name);
            if (s1 != null && s2 != null) {
                return s1.compareTo(s2);
            }
        }
        return result;
    }

}
