/*
 * Binds a list of chosen majors on top of DragAdapter, using RecyclerView holders but reporting a
 * capped count the same way as the ListView version. getViewHolder inflates item_add_subject rows
 * and onBindItem fills each one. Data rows get a rate-based badge and a detail text picked by
 * type, while positions past the list become add placeholders. updateUi swaps the list and
 * updateTypeUi switches the detail, and both then redraw. Clicks are reported by position to an
 * optional OnCustomItemClick.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.BaseApplication;
import com.prilalio.R;
import com.prilalio.model.bean.Majors;
import com.prilalio.utils.StringUtils;

import java.util.ArrayList;

public class AddsubjectAdapter2 extends DragAdapter<Majors> {
    private OnCustomItemClick onCustomItemClick;
    private int maxSubject = 0;
    private LayoutInflater inflater;
    private ArrayList<Majors> list;
    /**
     * This is read once, when the adapter is built. A later change to the user's cee_rate is not
     * seen until a new adapter is created.
     */
    private double cee_rate = BaseApplication.getInstance().getUserInfo().getCee_rate();
    /**
     * Selects the detail text for each row: 0 is the minimum rate, 1 is planned enrolment, 2 is
     * the fee and 3 is the grade. Any other value leaves the text empty.
     */
    int type = 0;

    public AddsubjectAdapter2(Context context, ArrayList<Majors> data) {
        this(context, data, 0);
    }

    public AddsubjectAdapter2(Context context, ArrayList<Majors> data, int maxSubject) {
        super(context, data);
        inflater = LayoutInflater.from(context);
        this.list = data;
        this.maxSubject = maxSubject;
        type = 0;
    }

    @Override
    public int getCount() {
        // When maxSubject is above the list size, the surplus positions are add rows, as handled
        // in onBindItem.
        return maxSubject > 0 ? maxSubject : list.size();
    }

    @Override
    public void onBindItem(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // The index label is 1-based, so position 0 shows "1".
        itemHolder.tvIndex.setText(position + 1 + "");
        //添加按钮
        if (position > list.size() - 1) {
            itemHolder.layout_image.setVisibility(View.GONE);
            itemHolder.ivAdd.setVisibility(View.VISIBLE);
            itemHolder.tvName.setText(R.string.click_add_subject);
            // The percentage and status views are hidden here, so a recycled data row does not
            // carry its old text into a placeholder.
            itemHolder.tvPercentage.setVisibility(View.GONE);
            itemHolder.iv_status.setVisibility(View.GONE);
        } else {
            Majors majors = getItem(position);
            itemHolder.layout_image.setVisibility(View.VISIBLE);
            itemHolder.ivAdd.setVisibility(View.GONE);
            itemHolder.iv_status.setVisibility(View.GONE);
            itemHolder.tvPercentage.setVisibility(View.VISIBLE);
            itemHolder.tvPercentage.setText(getOptionString(majors,type));
            if (majors != null) {
                itemHolder.tvName.setText(majors.getMajor_name());
            }
            itemHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCustomItemClick != null) {
                        onCustomItemClick.onDelete(position);
                    }

                }
            });
            // Empty strings count as 0, which skips the badge below. Non-numeric text throws from
            // Double.valueOf.
            double rate_avg5 = string2Double(majors.getRate_avg5());
            double rate_min5 = string2Double(majors.getRate_min5());
            int icon_school = R.mipmap.item_wu;
            // Example: with avg5 70 and min5 60, a cee_rate of 80 gives item_bao, 65 or exactly 70
            // gives item_wen, and 55 gives item_chong. If cee_rate is 0, min5 is 0, or avg5 is
            // below min5, the row keeps item_wu.
            if (cee_rate > 0 && rate_avg5 >= rate_min5 && rate_min5 > 0) {
                if (cee_rate > rate_avg5) {
                    //保
                    icon_school = R.mipmap.item_bao;
                } else {
                    if (cee_rate > rate_min5) {
                        //稳
                        icon_school = R.mipmap.item_wen;
                    } else {
                        //冲
                        icon_school = R.mipmap.item_chong;
                    }
                }
            }
            itemHolder.ivSchool.setImageResource(icon_school);
        }
        itemHolder.layout_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCustomItemClick != null) {
                    onCustomItemClick.onItemClick(position);
                }
            }
        });


    }

    @Override
    public Majors getItem(int position) {
        // list.get throws for positions past the end, so onBindItem only calls this inside the
        // bounds check.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params without attaching the row,
        // which is left to the recycler.
        View itemview = inflater.inflate(R.layout.item_add_subject, parent, false);
        return new ItemHolder(itemview);
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.iv_school)
        ImageView ivSchool;

        @BindView(R.id.iv_status)
        ImageView iv_status;
        @BindView(R.id.iv_add)
        ImageView ivAdd;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_percentage)
        TextView tvPercentage;
        @BindView(R.id.btnDelete)
        Button btnDelete;

        @BindView(R.id.layout_content)
        LinearLayout layout_content;
        @BindView(R.id.layout_image)
        FrameLayout layout_image;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void updateUi(ArrayList<Majors> subjectList) {
        this.list = subjectList;
        notifyDataSetChanged();
    }
    /**
     * Only the detail text changes. Every row is redrawn so all rows show the newly chosen type.
     */
    public void updateTypeUi(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public void setOnCustomItemClick(OnCustomItemClick onCustomItemClick) {
        this.onCustomItemClick = onCustomItemClick;
    }

     /**
      * Builds the detail text for one major and uses "- -" when the value is missing or not
      * positive. Example: type 0 with a parsed minimum of 62.5 gives "62.5%起", and a minimum of 60
      * prints as "60.0%起". Type 1 with "120" gives "120人".
      */
     private String getOptionString(Majors bean,int choseType){
        String content = "";
        if(choseType ==0){
            if(!TextUtils.isEmpty(bean.getRate_min5())){
                double result = StringUtils.string2Double(bean.getRate_min5());
                if(result >0){
                    content =result+"%起";
                }else {
                    content = "- -";
                }
            }else {
                content = "- -";
            }

        }else if(choseType == 1){
            String enrols = bean.getPlan_enrols();
            if((!TextUtils.isEmpty(enrols)) && enrols.length()>0){
                content = enrols+"人";
            }else {
                content = "- -";
            }
        }else if(choseType == 2){
            if(TextUtils.isEmpty(bean.getFee())){
                content = "- -";
            }else {
                // Plain integers and decimals such as "5000.00" parse here. Any non-numeric text
                // makes parseDouble throw NumberFormatException.
                double price = Double.parseDouble(bean.getFee());
                if(price >0){
                    // The fee is shown as given, not as parsed: "5000.00" becomes "5000.00元".
                    content = bean.getFee()+"元";
                }else {
                    content = "- -";
                }
            }
        }else if(choseType == 3){
            if((!TextUtils.isEmpty(bean.getGrade())) && bean.getGrade().length()>0){
                content = bean.getGrade();
            }else {
                content = "- -";
            }
        }
        return content;
    }

    private double string2Double(String s) {
        // Null or empty text maps to 0. Other text must be numeric, or Double.valueOf throws
        // NumberFormatException.
        if (TextUtils.isEmpty(s)) return 0;
        return Double.valueOf(s);
    }

    /**
     * Separate from AddsubjectAdapter.OnCustomItemClick, so each adapter needs a listener of its
     * own type.
     */
    public interface OnCustomItemClick {
        void onDelete(int position);

        void onItemClick(int position);
    }
}
