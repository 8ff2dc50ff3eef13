/*
 * Binds each subject name to a grid cell and marks the cell selected when selectSubjects holds an
 * equal string.
 */
package com.prilalio.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilalio.R;

import java.util.List;

/**
 * 选考科目格子：已选的科目显示为选中状态
 */
public class GradeSubjectAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private List<String> selectSubjects;

    public GradeSubjectAdapter(List<String> subjects, List<String> selectSubjects) {
        super(R.layout.item_grade_subject, subjects);
        this.selectSubjects = selectSubjects;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_subject, item);
        // contains compares with equals, so matching is by exact text. The selection list is read
        // on each bind, so changes to it show after a refresh.
        helper.getView(R.id.tv_subject).setSelected(selectSubjects.contains(item));
    }
}
