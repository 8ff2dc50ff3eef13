/*
 * Binds batch college rows: name, logo and a lowest-rate label, plus a coloured dot picked from
 * the item's color string. A click on a row opens AddMajorsActivity for that college. The click
 * passes the batch and "letter" from the host PlusCollegeActivity and "fillMajorCount" from the
 * host intent, so the adapter's context must be a PlusCollegeActivity or the click throws
 * ClassCastException.
 */
package com.prilalio.adapter.wish;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilalio.R;
import com.prilalio.adapter.LetterIndexListAdapter;
import com.prilalio.base.BaseActivity;
import com.prilalio.model.SubjectList;
import com.prilalio.ui.activity.wish.AddMajorsActivity;
import com.prilalio.ui.activity.wish.PlusCollegeActivity;
import com.prilalio.utils.GeneralUtil;

import java.util.List;

public class CollegeListsAdapter extends LetterIndexListAdapter<SubjectList.CollegesBean> {

    public CollegeListsAdapter(Context context, List<SubjectList.CollegesBean> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    protected void bindView(View view, SubjectList.CollegesBean item) {
        TextView name = (TextView) view.findViewById(R.id.name);
        name.setText(item.name);

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        Glide.with(context).load(item.pic).into(icon);

        ImageView dot = (ImageView) view.findViewById(R.id.dot);
        String rate = GeneralUtil.formatDouble3(item.rateMin);
        TextView percent = (TextView) view.findViewById(R.id.percent);
        // Builds "<rate>%起". Both spans cover the range from 0 to rate.length()+1, which is the
        // number plus the "%". For a rate text of "85.2" (length 4), the span covers "85.2%" at
        // 1.5× size in yellow, and "起" keeps the normal style.
        SpannableString ss = new SpannableString(rate + "%起");
        ss.setSpan(new RelativeSizeSpan(1.5f), 0, rate.length() + 1, 0);
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow)), 0, rate.length() + 1, 0);
        percent.setText(ss);

        // Only "red", "yellow", "green" and "gray" set an image, with green mapped to
        // R.color.greenb. Any other value, including null, leaves the dot with whatever image it
        // already has.
        if ("red".equals(item.color)) {
            dot.setImageResource(R.color.red);
        }
        if ("yellow".equals(item.color)) {
            dot.setImageResource(R.color.yellow);
        }
        if ("green".equals(item.color)) {
            dot.setImageResource(R.color.greenb);
        }
        if ("gray".equals(item.color)) {
            dot.setImageResource(R.color.gray);
        }
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, AddMajorsActivity.class);
            intent.putExtra("collegeId", item.id);
            // Casts the context to PlusCollegeActivity to read its batch field and the "letter"
            // extra of its launch intent. fillMajorCount falls back to 0 when the host intent
            // lacks it.
            intent.putExtra("batch", ((PlusCollegeActivity)context).batch);
            intent.putExtra("letter", ((PlusCollegeActivity)context).getIntent().getStringExtra("letter"));
            intent.putExtra("fillMajorCount", ((BaseActivity)context).getIntent().getIntExtra("fillMajorCount", 0));
            context.startActivity(intent);
        });
        // Hides the letters view in every row this adapter binds.
        view.findViewById(R.id.letters).setVisibility(View.GONE);
    }
}
