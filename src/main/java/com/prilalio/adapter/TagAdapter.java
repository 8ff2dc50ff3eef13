/*
 * Binds each college label row to its label with count, its colleges and its type, and opens the
 * filtered college list for that label on tap. The type text works as a section header, so rows
 * are expected grouped by type; whether to draw it is decided by comparing each row with the
 * previous item in the adapter's data.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.base.BaseAdapter;
import com.prilalio.base.BaseHolder;
import com.prilalio.model.CollegeLabel;
import com.prilalio.ui.activity.TagFilterCollegeActivity;

import java.util.List;

public class TagAdapter extends BaseAdapter<CollegeLabel> {
  public TagAdapter(Context context, List<CollegeLabel> data, int layout) {
    super(context, data, layout);
  }

  @Override
  public void onBind(BaseHolder vh, final CollegeLabel bean, int position) {
    TextView name = vh.getView(R.id.name);
    TextView type = vh.getView(R.id.type);
    TextView colleges = vh.getView(R.id.colleges);

    // Label and count share one line, so a label with count 12 shows the label followed by "
    // (12)".
    name.setText(bean.label + "  (" + bean.count + ")");
    colleges.setText(bean.collegesName);
    type.setText(bean.type);

    CollegeLabel prev = null;
    // The first row has no previous item, so prev stays null and its header is always shown.
    if (position > 0 && position < getData().size()) {
      prev = getData().get(position - 1);
    }
    // Show the type header only where the type changes from the previous item
    if (prev == null || (bean.type != null && !bean.type.equals(prev.type))) {
      type.setVisibility(View.VISIBLE);
    } else {
      type.setVisibility(View.GONE);
    }

    vh.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = new Intent(context, TagFilterCollegeActivity.class);
        // The label is sent both as the screen title and as the collegeLabel filter value, with
        // type fixed to "collegeLabel".
        intent.putExtra("title", bean.label);
        intent.putExtra("type", "collegeLabel");
        intent.putExtra("collegeLabel", bean.label);
        intent.putExtra("rankVisible", false);
        context.startActivity(intent);
      }
    });

  }

}
