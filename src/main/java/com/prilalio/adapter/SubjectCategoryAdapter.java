/*
 * Binds subject names in one of two modes fixed at construction. In picker mode, each row shows a
 * checkbox that adds or removes the name in a shared selected list, then rebinds all rows and
 * notifies an optional listener. Otherwise each row shows an arrow, and a tap opens
 * ProfessionalcategoryActivity with the name as the title and a breadcrumb header. The context
 * must be a BaseActivity in that mode, because the header starts from its getMTitle.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.base.BaseActivity;
import com.prilalio.base.BaseAdapter;
import com.prilalio.base.BaseHolder;
import com.prilalio.ui.activity.ProfessionalcategoryActivity;

import java.util.List;

public class SubjectCategoryAdapter extends BaseAdapter<String> {

  boolean picker = false;

  /**
   * The caller's list is changed in place, so the caller sees every toggle; it must be non-null
   * and support add and remove in picker mode.
   */
  List<String> selected;

  public SubjectCategoryAdapter(Context context, List list, int itemId, boolean picker, List<String> selected) {
    super(context, list, itemId);
    this.picker = picker;
    this.selected = selected;
  }

  @Override
  public void onBind(BaseHolder baseHolder, final String s, int position) {
    TextView name = (TextView) baseHolder.getView(R.id.name);
    CheckBox checkBox = (CheckBox) baseHolder.getView(R.id.checkbox);
    View arrow = baseHolder.getView(R.id.arrow);
    name.setText(s);
    if (picker) {
      arrow.setVisibility(View.GONE);
      checkBox.setVisibility(View.VISIBLE);
      checkBox.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Because s is a String, remove(Object) is chosen and matched by equals; a name is added
          // only when absent, so this listener never creates duplicates.
          if (selected.contains(s)) {
            selected.remove(s);
          } else {
            selected.add(s);
          }
          // Rebinding every row re-reads each checkbox state from selected.
          notifyDataSetChanged();
          if (onDateChangeListener != null) {
            onDateChangeListener.onDateChange();
          }
        }
      });
      // Set after the listener is attached; setChecked does not trigger an OnClickListener, so
      // binding does not change the selection.
      checkBox.setChecked(selected.contains(s));
    } else {
      arrow.setVisibility(View.VISIBLE);
      checkBox.setVisibility(View.GONE);
      baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent = new Intent(context, ProfessionalcategoryActivity.class);
          intent.putExtra("title", s);
          // E.g. a host title "Science" and a row "Physics" give the header "Science  >  Physics".
          intent.putExtra("header", ((BaseActivity) context).getMTitle() + "  >  " + s);
          context.startActivity(intent);
        }
      });
    }
  }

  /**
   * Optional; when null, toggles still update selected but nobody is told.
   */
  OnDateChangeListener onDateChangeListener;

  public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
    this.onDateChangeListener = onDateChangeListener;
  }

  /**
   * Called after each checkbox toggle, once selected and the rows have been updated.
   */
  public interface OnDateChangeListener {
    void onDateChange();
  }
}
