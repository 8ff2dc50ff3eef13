/*
 * Shows one expandable RecyclerView row per Trends entry, comparing the user's own rate with each
 * entry's minimum and average rate. The user's rate is read once from BaseApplication when the
 * adapter is built, so a later change to the user info only shows after a new adapter is created.
 * onBindViewHolder fills the figures and sets a header click handler that toggles the detail
 * layout. The handler records each choice in mExpanded, so rebinding the same position restores
 * it.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prilalio.BaseApplication;
import com.prilalio.R;
import com.prilalio.model.bean.Trends;
import com.prilalio.utils.StringUtils;

import java.util.ArrayList;

public class LastRecruitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList<Trends> mFilterTrendsList;
    /**
     * The user's rate, taken once at construction. Every difference shown in the rows is computed
     * from it.
     */
    private double myRate;
    /**
     * Expanded state keyed by adapter position. Positions that have never been toggled count as
     * expanded.
     */
    private SparseBooleanArray mExpanded = new SparseBooleanArray();

    public LastRecruitAdapter(Context context, ArrayList<Trends> mFilterTrendsList) {
        // BaseApplication's user info must already be set when the adapter is built, because its
        // rate is read here.
        this.myRate = BaseApplication.getInstance().getUserInfo().getCee_rate();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.mFilterTrendsList = mFilterTrendsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        View view = inflater.inflate(R.layout.item_last_luqu, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder ho, final int position) {
        final ItemHolder itemHolder = (ItemHolder) ho;
        final Trends bean = mFilterTrendsList.get(position);
        itemHolder.tvYear.setText(bean.getYear());
        // A zero or negative value shows a placeholder instead of a number. Some figures go
        // through float2String, and others are joined into the text as they are.
        itemHolder.tvZuidiFs.setText(bean.getScore_min() > 0 ? StringUtils.float2String(bean.getScore_min()) : "- -");
        itemHolder.tvPjFs.setText(bean.getScore_avg() > 0 ? "" + StringUtils.float2String(bean.getScore_avg()) : "- -");
        itemHolder.tvZuidiBfb.setText(bean.getRate_min() > 0 ? "" + StringUtils.float2String(bean.getRate_min()) : "- -");
        itemHolder.tvPjBfb.setText(bean.getRate_avg() > 0 ? "" + bean.getRate_avg() : "- -");
        itemHolder.tvZuidiWc.setText(bean.getRank_min() > 0 ? "" + bean.getRank_min() : "- -");
        itemHolder.tvPjWc.setText(bean.getRank_avg() > 0 ? "" + bean.getRank_avg() : "- -");
        // The difference is the user's rate minus the entry's rate. For example, myRate 85.5 and
        // rate_min 80 give 5.5, and a user below the entry gets a negative value.
        itemHolder.tvZuidiPd.setText(bean.getRate_min() > 0 ? "" + StringUtils.float2String((float) (myRate - bean.getRate_min())) : "- -");
        itemHolder.tvPjPd.setText(bean.getRate_avg() > 0 ? "" + StringUtils.float2String((float) (myRate - bean.getRate_avg())) : "- -");
        // The label chooses one of two fixed words by sign. With myRate 85.5 and rate_avg 90 the
        // difference is -4.5, which is not above zero, so the second word is used with the
        // reversed difference 4.5. An exact match also takes the second branch and shows 0.
        itemHolder.tvPingjun.setText(bean.getRate_avg() > 0 ? "平均判定：" + ((myRate - bean.getRate_avg()) > 0 ? "超" + StringUtils.float2String((float) (myRate - bean.getRate_avg())) : "差" + StringUtils.float2String((float) (bean.getRate_avg() - myRate))) + "%" : "平均判定：- -");
        itemHolder.tvZuidi.setText(bean.getRate_min() > 0 ? "最低判定：" + ((myRate - bean.getRate_min()) > 0 ? "超" + StringUtils.float2String((float) (myRate - bean.getRate_min())) : "差" + StringUtils.float2String((float) (bean.getRate_min() - myRate))) + "%" : "最低判定：--");
        // The visibility and the arrow are set on every bind, because recycled holders would
        // otherwise keep another row's expanded state.
        boolean expanded = mExpanded.get(position, true);
        itemHolder.layoutInfo.setVisibility(expanded ? View.VISIBLE : View.GONE);
        itemHolder.tvYear.setCompoundDrawablesWithIntrinsicBounds(0, 0, expanded ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down, 0);
        // A new listener replaces the previous one on each bind. It captures the position it was
        // bound with and toggles based on the detail layout's current visibility, storing the
        // result so the next bind of that position matches.
        itemHolder.layout_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemHolder.layoutInfo.getVisibility() != View.GONE) {
                    mExpanded.put(position, false);
                    itemHolder.layoutInfo.setVisibility(View.GONE);
                    itemHolder.tvYear.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
                } else {
                    mExpanded.put(position, true);
                    itemHolder.tvYear.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up, 0);
                    itemHolder.layoutInfo.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so the constructor must receive a non-null list.
        return mFilterTrendsList.size();
    }

    /**
     * The row's views. ButterKnife.bind fills them after the superclass constructor has stored the
     * item view.
     */
    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_pingjun)
        TextView tvPingjun;
        @BindView(R.id.tv_zuidi)
        TextView tvZuidi;
        @BindView(R.id.tv_zuidi_fs)
        TextView tvZuidiFs;
        @BindView(R.id.tv_zuidi_bfb)
        TextView tvZuidiBfb;
        @BindView(R.id.tv_zuidi_wc)
        TextView tvZuidiWc;
        @BindView(R.id.tv_zuidi_pd)
        TextView tvZuidiPd;
        @BindView(R.id.tv_pj_fs)
        TextView tvPjFs;
        @BindView(R.id.tv_pj_bfb)
        TextView tvPjBfb;
        @BindView(R.id.tv_pj_wc)
        TextView tvPjWc;
        @BindView(R.id.tv_pj_pd)
        TextView tvPjPd;
        @BindView(R.id.layout_top)
        RelativeLayout layout_top;
        @BindView(R.id.layout_info)
        LinearLayout layoutInfo;

        public ItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
