/*
 * Builds a side-by-side comparison of colleges. Each row holds one attribute label from a fixed
 * twenty-entry list, and bindData fills a horizontal strip with one cell per college showing that
 * college's value for the label. The first eight labels read fields of Colleges directly. The rest
 * are matched against each college's powers list to find a subject grade. Rows where every college
 * shares the same value are hidden unless hideView is true, and updateUI toggles this and redraws.
 * Section headers and alternating backgrounds depend only on the row position.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.Majors;
import com.prilalio.utils.LogUtil;
import com.prilalio.views.HRecycleView.CommonViewHolder;
import com.prilalio.views.HRecycleView.HCommonAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompareAdapter extends HCommonAdapter<String> {
    LayoutInflater inflater;
    Context context;
    /**
     * The colleges being compared. Each row gets one cell per entry, in list order.
     */
    List<Colleges> values;
    private CommonViewHolder.onItemCommonClickListener commonClickListener;
    /**
     * Row labels in display order. bindData and compare pick what to show by matching the row's
     * label against these entries. Indexes 0 to 7 select Colleges fields, and indexes 8 to 19 are
     * looked up as subjects in each college's powers list.
     */
    private static final String dataList[] = {"985工程", "211工程", "所在城市", "隶属部门", "院校声誉",
            "院校类型", "热门程度", "录取百分比", "教育学", "管理学", "哲学", "经济学",
            "理学", "法学", "历史学", "艺术学", "医学", "农学",
            "工学", "文学"};
    /**
     * Pixel width and height of every college cell, read from dimension resources in the
     * constructor.
     */
    private int itemW, itemH;
    /**
     * When true every row is shown. When false, rows whose values agree across all colleges are
     * hidden.
     */
    private boolean hideView = false;

    public CompareAdapter(Context context, List<Colleges> values, int layoutId, CommonViewHolder
            .onItemCommonClickListener commonClickListener, boolean hideView) {
        // The label array, not the college list, is the base adapter's data, so there is exactly
        // one row per label.
        super(context, Arrays.asList(dataList), layoutId);
        this.commonClickListener = commonClickListener;
        this.values = values;
        this.context = context;
        inflater = LayoutInflater.from(context);
        itemW = context.getResources().getDimensionPixelOffset(R.dimen.compare_item_w);
        itemH = context.getResources().getDimensionPixelOffset(R.dimen.compare_item_h);
        this.hideView = hideView;
        LogUtil.d("alexdev itemW : " + itemW + " itemH: " + itemH);
    }

    @Override
    public void bindData(CommonViewHolder holder, String data) {
        int position = holder.getLayoutPosition();
        // Position 0 opens the first section and position 8 the second, matching where the labels
        // switch from college fields to subject grades.
        if(position == 0){
            holder.setViewVisibility(R.id.tv_tip,"基本信息",View.VISIBLE);
        }else if(position == 8){
            holder.setViewVisibility(R.id.tv_tip,"学科能力",View.VISIBLE);
        }else{
            holder.setViewVisibility(R.id.tv_tip,View.GONE);
        }
        LinearLayout mLayoutContent = (LinearLayout) holder.getView(R.id.layout_content);

        // Even positions get the white background and odd ones the gray, striping the rows.
        if(position % 2 == 0){
            mLayoutContent.setBackgroundResource(R.drawable.white);
        }else{
            mLayoutContent.setBackgroundResource(R.drawable.gray);
        }
        holder.setText(R.id.id_name, data);
        LinearLayout mLayout = (LinearLayout) holder.getView(R.id.id_move_layout);
        // Holders are recycled, so the strip is emptied first. Otherwise cells from an earlier
        // bind would pile up next to the new ones.
        mLayout.removeAllViews();
        for (Colleges bean : values) {
            View view = inflater.inflate(R.layout.item_tv, null);
            TextView tv = view.findViewById(R.id.tv_name);

            ArrayList<Majors> list = bean.getPowers();
            // For the first two labels, the cell shows yes or no depending on whether the field is
            // non-empty, not the field text itself.
            if (data.equals(dataList[0])) {
                if(!StringUtil.isEmpty(bean.getNineeightfive())){
                    tv.setText(R.string.yes);
                }else{
                    tv.setText(R.string.no);
                }
            } else if (data.equals(dataList[1])) {
                if(!StringUtil.isEmpty(bean.getTwooneone())){
                    tv.setText(R.string.yes);
                }else{
                    tv.setText(R.string.no);
                }
            } else if (data.equals(dataList[2])) {
                tv.setText(bean.getCity());
            } else if (data.equals(dataList[3])) {
                tv.setText(bean.getAdministration());
            } else if (data.equals(dataList[4])) {
                tv.setText(bean.getReputation());
            } else if (data.equals(dataList[5])) {
                tv.setText(bean.getCollegetype());
            } else if (data.equals(dataList[6])) {
                // Labels 6 and 7 always show an empty cell, although compare still checks a field
                // for each of them to decide visibility.
                tv.setText("");
            }  else if (data.equals(dataList[7])) {
                tv.setText("");
            } else if (data.equals(dataList[8])) {
                // Subject rows show the college's grade for that subject, or an empty cell when
                // the subject is not in its powers list.
                tv.setText(getListKye(list, dataList[8]));
            } else if (data.equals(dataList[9])) {
                tv.setText(getListKye(list, dataList[9]));
            } else if (data.equals(dataList[10])) {
                tv.setText(getListKye(list, dataList[10]));
            } else if (data.equals(dataList[11])) {
                tv.setText(getListKye(list, dataList[11]));
            } else if (data.equals(dataList[12])) {
                tv.setText(getListKye(list, dataList[12]));
            } else if (data.equals(dataList[13])) {
                tv.setText(getListKye(list, dataList[13]));
            } else if (data.equals(dataList[14])) {
                tv.setText(getListKye(list, dataList[14]));
            } else if (data.equals(dataList[15])) {
                tv.setText(getListKye(list, dataList[15]));
            } else if (data.equals(dataList[16])) {
                tv.setText(getListKye(list, dataList[16]));
            } else if (data.equals(dataList[17])) {
                tv.setText(getListKye(list, dataList[17]));
            } else if (data.equals(dataList[18])) {
                tv.setText(getListKye(list, dataList[18]));
            } else if (data.equals(dataList[19])) {
                tv.setText(getListKye(list, dataList[19]));
            }
            // Every cell is added at the same itemW by itemH size, so columns line up across rows.
            mLayout.addView(view, itemW, itemH);
        }
        // Visibility is decided after the strip is filled, so a row that becomes visible later
        // already has current content.
        if (hideView || compare(data)) {
            mLayoutContent.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.VISIBLE);
        } else {
            mLayoutContent.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the powers list in order and returns the grade of the first entry whose subject equals
     * key, or an empty string when none matches. The list and each entry's subject must be
     * non-null.
     */
    private String getListKye(ArrayList<Majors> list, String key) {
        for (Majors bean : list) {
            if (bean.getSubject().equals(key)) {
                return bean.getGrade();
            }
        }
        return "";
    }

    public void updateUI(boolean hideView) {
        this.hideView = hideView;
        notifyDataSetChanged();
    }

    /**
     * Returns true as soon as a college's value for the label differs from the first college's
     * value, and false when all agree or fewer than two colleges exist. Example: cities A, A, B
     * returns true at index 2.
     */
    private boolean compare(String key) {
        if (key.equals(dataList[0])) {
            String str = "";
            int size = values.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    str = values.get(0).getNineeightfive();
                } else {
                    if (!str.equals(values.get(i).getNineeightfive())) {
                        return true;
                    }
                }
            }
        } else if (key.equals(dataList[1])) {
            String str = "";
            int size = values.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    str = values.get(0).getTwooneone();
                } else {
                    if (!str.equals(values.get(i).getTwooneone())) {
                        return true;
                    }
                }
            }
        } else if (key.equals(dataList[2])) {
            String str = "";
            int size = values.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    str = values.get(0).getCity();
                } else {
                    if (!str.equals(values.get(i).getCity())) {
                        return true;
                    }
                }
            }
        } else if (key.equals(dataList[3])) {
            String str = "";
            int size = values.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    str = values.get(0).getAdministration();
                } else {
                    if (!str.equals(values.get(i).getAdministration())) {
                        return true;
                    }
                }
            }
        } else if (key.equals(dataList[4])) {
            String str = "";
            int size = values.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    str = values.get(0).getReputation();
                } else {
                    if (!str.equals(values.get(i).getReputation())) {
                        return true;
                    }
                }
            }
        } else if (key.equals(dataList[5])) {
            String str = "";
            int size = values.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    str = values.get(0).getCollegetype();
                } else {
                    if (!str.equals(values.get(i).getCollegetype())) {
                        return true;
                    }
                }
            }
        } else if (key.equals(dataList[6])) {
            String str = "";
            int size = values.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    str = values.get(0).getCollegetype();
                } else {
                    if (!str.equals(values.get(i).getCollegetype())) {
                        return true;
                    }
                }
            }
        }  else if (key.equals(dataList[7])) {
            String str = "";
            int size = values.size();
            for (int i = 0; i < size; i++) {
                if (i == 0) {
                    // Label 7 is compared on getCity_potential, while its cell always shows empty
                    // text.
                    str = values.get(0).getCity_potential();
                } else {
                    if (!str.equals(values.get(i).getCity_potential())) {
                        return true;
                    }
                }
            }
        } else {
            // For subject labels, the first non-empty grade becomes the reference, and empty
            // grades before it are skipped. After that, an empty grade counts as a difference.
            // Example: "", "A", "B" returns true on "B", "A", "" returns true, and "", "" returns
            // false.
            String str = "";
            for (Colleges bean : values) {
                ArrayList<Majors> list = bean.getPowers();
                if (TextUtils.isEmpty(str)) {
                    str = getListKye(list, key);
                } else {
                    if (!str.equals(getListKye(list, key))) {
                        return true;
                    }
                }
            }
        }
        // No college differed, so the row counts as identical across colleges.
        return false;
    }
}
