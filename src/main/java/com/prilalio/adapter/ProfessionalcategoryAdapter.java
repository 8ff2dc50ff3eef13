/*
 * Binds major categories to rows with a name, an approximate college count and an icon. Tapping a
 * row opens TagFilterCollegeActivity in "majorRanking" mode with the major id and a breadcrumb
 * header. The context must be a ProfessionalcategoryActivity, because the header's first part is
 * read from its launching intent.
 */
package com.prilalio.adapter;

import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.model.ProCategory;
import com.prilalio.ui.activity.ProfessionalcategoryActivity;
import com.prilalio.ui.activity.TagFilterCollegeActivity;

import java.util.List;

public class ProfessionalcategoryAdapter extends BaseQuickAdapter<ProCategory, BaseViewHolder> {

    public ProfessionalcategoryAdapter(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProCategory item) {
        TextView name = (TextView) helper.getView(R.id.name);
        TextView score = (TextView) helper.getView(R.id.score);
        ImageView iv = helper.getView(R.id.iv);
        name.setText(item.name);
        // E.g. a collegeCount of 120 shows "约120所".
        score.setText("约" + item.collegeCount + "所");
        Glide.with(mContext).load(item.icon).into(iv);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TagFilterCollegeActivity.class);
                intent.putExtra("title", "专业排名");
                intent.putExtra("type", "majorRanking");
                intent.putExtra("majorId", item.id);
                // The header extends the host's own header with this item; e.g. a host header "A"
                // and an item name "B" give "A  >  B", with two spaces on each side of the arrow.
                intent.putExtra("header", ((ProfessionalcategoryActivity) mContext).getIntent().getStringExtra("header") + "  >  " + item.name);
                mContext.startActivity(intent);
            }
        });

    }
}
