/*
 * Shows a checkable list of majors and lets the user pick up to maxMajor of them. The constructor
 * seeds hashMap with the items already flagged isCheck. convert binds each row's checkbox, delete
 * icon, name, icon, rate text and color dot, and each row's click listener keeps hashMap, the
 * checkbox and the item's isCheck flag in step. Callers read the picks from hashMap, whose keys
 * are list positions written as strings.
 */
package com.prilalio.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.model.wish.MajorList;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;

public class AddmajorsAdapter extends BaseQuickAdapter<MajorList.MajorsBean, BaseViewHolder> {

    /**
     * Selected majors keyed by position string, e.g. the item at index 3 is stored under "3"; its
     * size is what the limit check counts.
     */
    public HashMap<String, MajorList.MajorsBean> hashMap = new HashMap<>();
    /**
     * Upper bound on hashMap's size, checked only on the click path; the constructor adds every
     * pre-checked item whatever this value is.
     */
    public int maxMajor;

    public AddmajorsAdapter(@LayoutRes int layoutResId, @Nullable List<MajorList.MajorsBean> data, int maxMajor) {
        super(layoutResId, data);

        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isCheck) {
                hashMap.put(i + "", data.get(i));
            }
        }

        this.maxMajor = maxMajor;
    }

    /**
     * Read on each bind, so rows only show or hide the delete icon after the list is redrawn.
     */
    public boolean deleteMode;

    @Override
    protected void convert(BaseViewHolder helper, MajorList.MajorsBean item) {
        CheckBox checkBox = helper.getView(R.id.checkbox);
        checkBox.setChecked(item.isCheck);
        helper.getView(R.id.empty).setVisibility(View.GONE);
        helper.getView(R.id.college).setVisibility(View.VISIBLE);

        if (deleteMode) {
            helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);

        } else {
            helper.getView(R.id.iv_delete).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.name)).setText(item.name);
        ImageView imageView = helper.getView(R.id.icon);
        Glide.with(mContext).load(item.smallIcon).into(imageView);
        ImageView dot = helper.getView(R.id.dot);
        TextView percent = helper.getView(R.id.percent);
        String formatPercent = GeneralUtil.formatDouble3(item.rate);
        SpannableString spannableString = new SpannableString(formatPercent + "%起");
        //包括了开始的索引，不包括结束的索引
        spannableString.setSpan(new RelativeSizeSpan(1.5f), 0, formatPercent.length() + 1, 0);
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.yellow)), 0, formatPercent.length() + 1, 0);
        percent.setText(spannableString);

        // Any color value other than these four leaves the dot image empty.
        dot.setImageDrawable(null);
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

        helper.itemView.setOnClickListener(v -> {
            // Unchecking is always allowed; checking is refused with a toast once hashMap already
            // holds maxMajor entries.
            if (checkBox.isChecked()) {
                hashMap.remove(helper.getLayoutPosition() + "");
                checkBox.setChecked(!checkBox.isChecked());
            } else {
                if (hashMap.size() >= maxMajor) {
                    ToastUtil.showToast("最多只能选择" + maxMajor + "个专业");
                } else {
                    hashMap.put(helper.getLayoutPosition() + "", item);
                    checkBox.setChecked(!checkBox.isChecked());
                }
            }
            // Copies the final checkbox state back so the next bind, which reads item.isCheck,
            // shows the same state.
            item.isCheck = checkBox.isChecked();
        });
    }
}
