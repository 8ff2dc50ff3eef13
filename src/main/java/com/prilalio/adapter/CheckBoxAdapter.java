/*
 * Holds checkbox selection for a list in one of two modes chosen by setSelectionPattern:
 * multi-select keyed by position, or single-select. A row click goes to onItemClick, which changes
 * only positions and currentPosition and then calls notifyDataSetChanged; onBind then derives each
 * checkbox from that state, so the checkbox itself is never toggled directly. max limits the
 * selection, with -1 meaning no limit.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.prilalio.R;
import com.prilalio.base.BaseAdapter;
import com.prilalio.base.BaseHolder;
import com.prilalio.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 带勾选框的单项选择和多项选择（true多选，false单选）
 */

public class CheckBoxAdapter<T> extends BaseAdapter<T> {

    /**
     * Index of the single-select choice, -1 while nothing is chosen; multi-select ignores it.
     */
    public int currentPosition = -1;
    public int max = -1; //最多选择数量, -1为不限制数量

    public boolean checkBoxEnable = true;


    /**
     * In multi-select the keys are position strings such as "2"; in single-select the one entry
     * sits under the key "position" and is overwritten on each click.
     */
    public HashMap<String, T> positions = new HashMap<>();
    public boolean type;

    public CheckBoxAdapter(Context context, List<T> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    public void setCheckBoxEnable(boolean checkBoxEnable) {
        this.checkBoxEnable = checkBoxEnable;
    }

    public void setMaxSelect(int maxSelect) {
        this.max = maxSelect;
    }

    private void onItemClick(int position, CheckBox cb) {

        if (!checkBoxEnable) {
            return;
        }

        // At the limit, a click on an unchecked row is refused with a toast while a checked row
        // may still be cleared; with max 3 and three picks, a fourth is blocked.
        if (max != -1 && max == positions.size()) {
            if (!cb.isChecked()) {
                ToastUtil.showToast("最多只能选择" + max + "个");
                return;
            }
        }
        if (type) {
            if (cb.isChecked()) {
                positions.remove(position + "");
            } else {
                positions.put(position + "", getData().get(position));
            }
        } else {
            positions.put("position", getData().get(position));
            currentPosition = position;
        }

        notifyDataSetChanged();
    }

    /**
     * 选择方式
     *
     * @param chooseType true 为多选， false 为单选 默认为单选
     */
    public void setSelectionPattern(boolean chooseType) {
        type = chooseType;
    }

    /**
     * 全选或清除
     *
     * @param selectAll true为全选
     */
    public void clearOrSelectAll(boolean selectAll) {
        // Does not refresh the list, so the caller must notify the adapter to show the change.
        if (selectAll) {
            positions.clear();
            for (int i = 0; i < getData().size(); i++) {
                positions.put(i + "", getData().get(i));
            }
        } else {
            positions.clear();
        }
    }

    /**
     * 返回选中对象
     */
    public HashMap<String, T> getInfo() {
        return positions;
    }

    /**
     * 是否为全选状态
     */
    public boolean isAllChecked(){
        return positions.size() == getItemCount();
    }


    @Override
    public void onBind(BaseHolder holder, T data, int position) {

        CheckBox cb = holder.getView(R.id.checkbox);
        if (type) {
            if (positions.get(position + "") != null) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
        } else {
            if (position == currentPosition) {
                cb.setChecked(true);
            } else {
                cb.setChecked(false);
            }
        }

        holder.itemView.setOnClickListener(v -> onItemClick(position, cb));
    }
}
