/*
 * Builds rows for ExpertCase items, each showing a college logo with a fallback image, the
 * student's name, the course and score on one line, the college name and the star value with 分
 * added.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.prilalio.GlideApp;
import com.prilalio.R;
import com.prilalio.base.BaseAdapter;
import com.prilalio.base.BaseHolder;
import com.prilalio.model.ExpertCase;

import java.util.List;

public class ExpertCaseAdapter extends BaseAdapter<ExpertCase> {

    public ExpertCaseAdapter(Context context, List<ExpertCase> datas) {
        super(context, datas, R.layout.item_expert_case);
    }

    @Override
    public void onBind(BaseHolder holder, ExpertCase item, int position) {
        ImageView logo = holder.getView(R.id.logo);
        TextView name = holder.getView(R.id.name);
        TextView course = holder.getView(R.id.course);
        TextView college = holder.getView(R.id.college);
        TextView score = holder.getView(R.id.score);
        GlideApp.with(context).load(item.collegeLogo).error(R.mipmap.college_logo).into(logo);
        name.setText(item.studentName);
        // Course and score are joined with a single space, for example "C 600" for course C and
        // score 600.
        course.setText(item.studentCourse+" "+item.score);
        college.setText(item.collegeName);
        score.setText(item.star + "分");
        // The listener body is empty, so a tap on root runs no action from this adapter.
        holder.setOnClickListener(R.id.root, v -> {

        });
    }

    /**
     * Called through ExpertCaseAdapter_ViewBinding's listener when the root view passed to that
     * binding is clicked.
     */
    @OnClick(R.id.root)
    public void onViewClicked() {
    }
}
