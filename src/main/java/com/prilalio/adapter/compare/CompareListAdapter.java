/*
 * Shows colleges as rows with a name, a logo loaded through Glide and a checkbox, and lets the
 * user pick up to a set number of them. bindView stores each college id as the row's tag. onClick
 * reads that tag to add the id to, or remove it from, checkedId, and posts a CheckedEvent with the
 * new count on the default EventBus. setMaxCheckCount must be called before use: with the default
 * limit of 0, every click on an unchecked row only shows the limit toast.
 */
package com.prilalio.adapter.compare;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilalio.R;
import com.prilalio.adapter.LetterIndexListAdapter;
import com.prilalio.event.CheckedEvent;
import com.prilalio.model.College;
import com.prilalio.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CompareListAdapter extends LetterIndexListAdapter<College> implements View.OnClickListener {

    /**
     * The pick limit. onClick compares it against checkedId.size() before adding, so with a value
     * of 2 the third unchecked row that is clicked shows a toast instead of being checked.
     */
    int maxCheckCount = 0;
    ArrayList<String> checkedId = new ArrayList<>();

    public CompareListAdapter(Context context, List<College> list, int itemLayoutId) {
        super(context, list, itemLayoutId);
    }

    @Override
    protected void bindView(View view, College item) {
        TextView nameView = (TextView) view.findViewById(R.id.name);
        nameView.setText(item.name);
        ImageView logo = (ImageView) view.findViewById(R.id.icon);
        Glide.with(context).load(item.pic).into(logo);
        view.setOnClickListener(this);
        view.setTag(item.id);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        // The checkbox state is rebuilt from checkedId on every bind, so the box shown follows the
        // selection list rather than whatever state the view held before.
        checkBox.setChecked(checkedId.contains(item.id));
    }

    /**
     * Returns the same list object that onClick changes, not a copy, so the caller sees later
     * picks too.
     */
    public ArrayList<String> getCheckedId() {
        return checkedId;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        if(checkBox.isChecked()) {
            checkBox.setChecked(false);
            checkedId.remove(view.getTag());
            EventBus.getDefault().post(new CheckedEvent(checkedId.size()));
        } else {
            // Only adding is capped. Unchecking always succeeds and always posts the smaller
            // count.
            if(checkedId.size() < maxCheckCount) {
                checkBox.setChecked(true);
                checkedId.add((String)view.getTag());
                EventBus.getDefault().post(new CheckedEvent(checkedId.size()));
            } else {
                ToastUtil.showToast(String.format("最多可选%s个院校", maxCheckCount));
            }
        }
    }

    public CompareListAdapter setMaxCheckCount(int maxCheckCount) {
        this.maxCheckCount = maxCheckCount;
        return this;
    }
}
