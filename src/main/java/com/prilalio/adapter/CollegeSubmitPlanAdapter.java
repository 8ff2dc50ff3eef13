/*
 * Shows a college's majors in a list, one row per MajorBean, with fee, number of applicants, rate,
 * category, picture, level and a batch header. Tapping a row opens AverageActivity for that major,
 * using the collegeId and collegeName this adapter holds. Tapping the like area flips the item's
 * like state and count in memory, redraws the list, and then sends a toggle request for the item's
 * id. The server's reply is not read, so the shown state comes only from the local flip.
 */
package com.prilalio.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.iwgang.simplifyspan.SimplifySpanBuild;
import cn.iwgang.simplifyspan.unit.SpecialTextUnit;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.model.CollegeSubList;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.ui.activity.AverageActivity;
import com.prilalio.utils.GeneralUtil;

import java.util.List;

public class CollegeSubmitPlanAdapter extends BaseQuickAdapter<CollegeSubList.MajorBean, BaseViewHolder> {
    /**
     * Read by each row's click lambda when the tap happens, not when the row is bound, so
     * reassigning these public fields changes where later taps lead.
     */
    public String collegeId;
    public String collegeName;

    public CollegeSubmitPlanAdapter(int layoutResId, List<CollegeSubList.MajorBean> data, String collegeId, String collegeName) {
        super(layoutResId, data);
        this.collegeId = collegeId;
        this.collegeName = collegeName;
    }

    @Override
    protected void convert(BaseViewHolder helper, CollegeSubList.MajorBean item) {
        TextView tv1 = (TextView) helper.getView(R.id.name);
        TextView tv2 = (TextView) helper.getView(R.id.tuition);
        TextView tv3 = (TextView) helper.getView(R.id.plan);
        TextView tv4 = (TextView) helper.getView(R.id.avg);
        TextView tv5 = (TextView) helper.getView(R.id.remarks);
        TextView tv6 = (TextView) helper.getView(R.id.star);
        ImageView star = (ImageView) helper.getView(R.id.star_iv);
        ImageView iv = helper.getView(R.id.iv);
        final TextView tvLanguage1 = helper.getView(R.id.langRequire1);
        final TextView tvLanguage2 = helper.getView(R.id.langRequire2);
        tv1.setText(item.majorName);
        // The cast to int comes before the check, so any fee that is 0 or less after the cast
        // shows the dash placeholder instead of an amount followed by 元.
        int fee = (int) item.fee;
        tv2.setText(fee <= 0 ? "- - " : (fee + "元"));
        tv3.setText(item.submitCount + "人");
        String formatDouble3 = GeneralUtil.formatDouble3(item.rate);
        // The rate text is the formatted number plus "%", followed by a red "起" unit built with a
        // size of dip2px(5).
        SpecialTextUnit specialTextUnit = new SpecialTextUnit("起", mContext.getResources().getColor(R.color.red), GeneralUtil.dip2px(5));
        SimplifySpanBuild spanBuild = new SimplifySpanBuild(formatDouble3 + "%").append(specialTextUnit);
        tv4.setText(spanBuild.build());
        tv5.setText(item.category);

        Glide.with(mContext).load(item.majorPic).into(iv);
        TextView tv7 = helper.getView(R.id.textView2);
        TextView tv8 = helper.getView(R.id.level);
        tv8.setText(item.level);
        // The intent's title joins the college name and the major name with a space, for example
        // "X Y" for college X and major Y.
        helper.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, AverageActivity.class);
            intent.putExtra("majorId", item.majorId);
            intent.putExtra("collegeId", collegeId);
            intent.putExtra("majorName", item.majorName);
            intent.putExtra("title", collegeName + " " + item.majorName);
            mContext.startActivity(intent);
        });
        // The batch header view is shown only on header rows, but its text is set for every row.
        if (item.isHeader) {
            helper.getView(R.id.textView2).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.textView2).setVisibility(View.GONE);
        }
        tv7.setText(item.batch);
        star.setImageResource(item.isFavor ? R.mipmap.fabulous : R.mipmap.fabulous2);
        // A count of 0 shows the label 赞 instead of the number.
        tv6.setText(item.favorCount == 0 ? "赞" : ("" + item.favorCount));
        // The flag and count change before the request is sent, and notifyDataSetChanged rebinds
        // every row, so the new icon and count appear at once. For example, a count of 3 that is
        // not liked becomes 4 and liked.
        helper.getView(R.id.rl).setOnClickListener(v -> {
            item.isFavor = !item.isFavor;
            item.favorCount=item.isFavor?item.favorCount+1:item.favorCount-1;
            notifyDataSetChanged();
            requestStar(item.id);
        });
        tvLanguage1.setVisibility(item.langRequire1 ? View.VISIBLE : View.GONE);
        tvLanguage2.setVisibility(item.langRequire2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends the toggle for the favour record id (item.id, not majorId) and subscribes with a
     * ProgressObserver whose onSuccess is empty.
     */
    private void requestStar(String id) {
        Api.service().toggleMajorFavor(id).compose(RxSchedulers.<Response>observableIO2Main(mContext))
                .subscribe(new ProgressObserver(mContext) {
                    @Override
                    public void onSuccess(Response o) {
                    }
                });
    }
}
