/*
 * Shows a RecyclerView list of experts from a list the caller supplies. Each row gets a name,
 * province, years of experience, sales count, price, a wrap of label chips and up to five star
 * icons. onBindViewHolder reads the item at the bound position, rebuilds the label chips from a
 * comma-separated string and hands the stars to setStar. Row clicks go to an optional
 * OnItemClickListener along with the position captured at bind time.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.prilalio.R;
import com.prilalio.model.bean.ExpertLists;
import com.prilalio.utils.StringUtils;
import com.prilalio.views.XCFlowLayout;

import java.util.ArrayList;

public class RecentContactAdapter extends RecyclerView.Adapter<RecentContactAdapter.MyViewHolder> {

    /**
     * Used both to inflate rows and to create the label TextViews.
     */
    Context context;
    /**
     * Held by reference, not copied. getItemCount and onBindViewHolder index it directly, so
     * changes made by the caller need a notify call on this adapter.
     */
    ArrayList<ExpertLists> datas;
    /**
     * One margin object is reused for every label chip in every row; onBindViewHolder sets its
     * margins again before adding chips.
     */
    ViewGroup.MarginLayoutParams layoutParams;

    /*****************
     * 添加item点击事件
     ***********************/
    public static interface OnItemClickListener {
        /**
         * Receives the clicked row view and the adapter position it had when it was last bound.
         */
        void onItemClick(View view, int position);
    }

    /**
     * Stays null until set; while it is null, row clicks do nothing.
     */
    private OnItemClickListener onItemClickListener = null;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RecentContactAdapter(Context context, ArrayList<ExpertLists> datas) {
        this.context = context;
        this.datas = datas;
        layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the parent argument is not used here.
        View view = View.inflate(context, R.layout.item_one_to_one, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        ExpertLists expertLists = datas.get(position);
        holder.nameText.setText(expertLists.getName());
        holder.posText.setText(expertLists.getProvinces());
        holder.experienceText.setText("经验：  " + expertLists.getExperience() + "年经验");
        holder.soldText.setText("人气热销:" + expertLists.getSold() + "人");
        String labels = expertLists.getLabels();
        // Clears chips left from the row this holder showed before; without it, recycled rows
        // would stack up old labels.
        holder.llLabel.removeAllViews();
        if (!StringUtils.isStringEmpty(labels)) {
            // A string such as "a,b" gives two chips; split drops trailing empty parts, so "a,"
            // gives one.
            String[] labelArry = labels.split(",");
            if (labelArry != null && labelArry.length > 0) {
                // Margins are in pixels: 3 left, 6 right, 2 top and 1 bottom.
                layoutParams.leftMargin = 3;
                layoutParams.rightMargin = 6;
                layoutParams.topMargin = 2;
                layoutParams.bottomMargin = 1;
                for (int i = 0; i < labelArry.length; i++) {
                    TextView textView = new TextView(context);
                    textView.setText(labelArry[i]);
                    textView.setTextColor(0xff333333);
                    // Size 8 is in scaled pixels, the unit setTextSize(float) uses.
                    textView.setTextSize(8);
                    textView.setBackgroundResource(R.drawable.textview_bg_item);
                    holder.llLabel.addView(textView, layoutParams);
                }
            }
        }
        holder.priceText.setText("¥" + expertLists.getPrice());
        holder.labelsText.setText("标签: ");

        // Passed to setStar, which shows that many leading star icons and hides the rest.
        int star = expertLists.getStar();
        setStar(holder, expertLists, star);
        //让整个item可以点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);//通知主界面
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up each row view once by id, so binding avoids repeated findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgTitel;
        TextView lableText, nameText, posText, evaluateText, experienceText, soldText, labelsText, priceText;
        XCFlowLayout llLabel;
        ImageView imgStar1, imgStar2, imgStar3, imgStar4, imgStar5;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            imgTitel = itemView.findViewById(R.id.one_img);
            lableText = itemView.findViewById(R.id.label_text);
            nameText = itemView.findViewById(R.id.name_text);
            posText = itemView.findViewById(R.id.pos_text);
            evaluateText = itemView.findViewById(R.id.evaluate_text);
            experienceText = itemView.findViewById(R.id.experience_text);
            llLabel = itemView.findViewById(R.id.ll_label);
            soldText = itemView.findViewById(R.id.sold_text);
            labelsText = itemView.findViewById(R.id.labels_text);
            priceText = itemView.findViewById(R.id.price_text);
            imgStar1 = itemView.findViewById(R.id.img_one);
            imgStar2 = itemView.findViewById(R.id.img_two);
            imgStar3 = itemView.findViewById(R.id.img_three);
            imgStar4 = itemView.findViewById(R.id.img_for);
            imgStar5 = itemView.findViewById(R.id.img_five);
        }
    }

    /**
     * Example: star 3 makes icons 1 to 3 visible and icons 4 and 5 invisible. A star of 0 or less
     * hides all five, and 5 or more shows all five. INVISIBLE keeps the icons' space, so the row
     * layout does not shift.
     */
    private void setStar(MyViewHolder holder, ExpertLists expertLists, int star) {
        ImageView[] imageViews = new ImageView[]{holder.imgStar1, holder.imgStar2, holder.imgStar3, holder.imgStar4, holder.imgStar5};
        for (int i = 0; i < imageViews.length; i++) {
            //设置图片显示隐藏
            imageViews[i].setVisibility(i < star ? View.VISIBLE : View.INVISIBLE);
        }
    }

}
