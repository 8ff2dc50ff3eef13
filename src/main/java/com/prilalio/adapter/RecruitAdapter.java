/*
 * Binds colleges into a grouped list. A row shows a category header when its sort value differs
 * from the previous row's, and a bracketed note is split off the college name. Each row also gets
 * location, subject requirement, a favourite icon, tag chips and a school image.
 * getPositionForSection lets an alphabet index jump to the first row whose sort starts with a
 * given letter. Taps on the favourite icon go to an optional OnActionClick with the bound college.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.model.bean.Colleges;
import com.prilalio.utils.StringUtils;
import com.prilalio.utils.XImageUtils;
import com.prilalio.views.XCFlowLayout;

import java.util.List;

public class RecruitAdapter extends BaseQuickAdapter<Colleges, BaseViewHolder> implements SectionIndexer {

    Context context;
    /**
     * Shared by every label chip; its margins are set again before each batch of chips.
     */
    ViewGroup.MarginLayoutParams layoutParams;

    public RecruitAdapter(Context context, List<Colleges> data) {
        super(R.layout.item_recruit, data);
        this.context = context;
        layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Colleges item) {
        // The header logic compares with the item before this position in getData(), so rows must
        // be ordered by sort for each group to get a single header.
        int position = helper.getLayoutPosition();
        // 当前item的分类
        String type = item.getSort();
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        // 获取上一位置的item数据
        final Colleges item2 = position - 1 >= 0 ? getData().get(position - 1) : null;
        // 分类与上一条不同时显示分类标题
        String shouzimu2 = "";
        if (item2 != null) {
            shouzimu2 = item2.getSort() == null ? "" : item2.getSort();
        }

        // Null and empty sorts count as equal. For example, sorts "A", "A", "B" show headers on
        // rows 0 and 2 only.
        if (!type.equals(shouzimu2)) {
            helper.getView(R.id.tv_type).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_type, type);
        } else {
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
        }

        String title = item.getCollege_name();
        // The ASCII "(" is searched first; the full-width "（" is searched only when no ASCII
        // bracket is found.
        int positionS =title.indexOf("(");

        if(positionS==-1){
            positionS =title.indexOf("（");
        }
        // Example: "Name(North)" gives the title "Name" and the note "(North)"; the note keeps its
        // bracket.
        if(positionS>=0){
            helper.setText(R.id.tv_comments,title.substring(positionS,title.length()));
            title = title.substring(0,positionS);
        }
        // The note is hidden when no bracket is found, so a recycled row does not keep an old
        // note.
        helper.getView(R.id.tv_comments).setVisibility(positionS>=0?View.VISIBLE:View.GONE);

        helper.setText(R.id.tv_title, title);
        helper.getView(R.id.iv_writed).setVisibility(item.isRecruit() ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_collect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActionClick != null) {
                    onActionClick.onCollect(item);
                }
            }
        });
        helper.setImageResource(R.id.tv_collect, item.isFavorite() ? R.mipmap.ic_collect_ed : R.mipmap.ic_collect);
        helper.setText(R.id.tv_location, "地区:" + item.getProvince() + " " + item.getCity());
        // The subject_require string resource is formatted with the selected value and rendered as
        // HTML.
        helper.setText(R.id.tv_selected, Html.fromHtml(String.format(context.getString(R.string.subject_require), item.getSelected())));
        String labels = item.getLabels();

        XCFlowLayout flowLayout = helper.getView(R.id.ll_label);
        // Removes chips left from the previous binding of this recycled view.
        flowLayout.removeAllViews();
        if (!StringUtils.isStringEmpty(labels)) {
            // Tags are separated by "#" here, not by commas.
            String[] labelArry = labels.split("#");
            if (labelArry != null && labelArry.length > 0) {
                layoutParams.leftMargin = 5;
                layoutParams.rightMargin = 10;
                layoutParams.topMargin = 2;
                layoutParams.bottomMargin = 1;
                for (int i = 0; i < labelArry.length; i++) {
                    TextView textView = new TextView(context);
                    textView.setText(labelArry[i]);
                    textView.setTextColor(0xff999999);
                    textView.setTextSize(8);
                    textView.setBackgroundResource(R.drawable.bg_lgray_half_corner_stroke_gray);
                    flowLayout.addView(textView, layoutParams);
                }
            }
        }
        XImageUtils.getInstance();
        // Loads the school image keyed by the full college name, not the trimmed title, passing
        // R.drawable.none for both drawable arguments.
        XImageUtils.loadImage((ImageView) helper.getView(R.id.iv_school),item.getCollege_name(),2,R.drawable.none,R.drawable.none);
    }

    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        //当前索引 ASCII
        if (sectionIndex == '*') {
            return 0;
        } else {
            // Scans in order and returns the first row whose sort, upper-cased, starts with that
            // character. Example: 'B' with sorts "a", "b" returns 1. If nothing matches, the
            // method returns -1.
            for (int i = 0; i < getItemCount(); i++) {
                String sort = getItem(i).getSort();
                if (!TextUtils.isEmpty(sort) && sort.toUpperCase().charAt(0) == sectionIndex) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    private OnActionClick onActionClick;

    /**
     * Implemented by the screen to handle taps on a college's favourite icon.
     */
    public interface OnActionClick {
        void onCollect(Colleges college);
    }

    public void setOnActionClick(OnActionClick onActionClick) {
        this.onActionClick = onActionClick;
    }

}
