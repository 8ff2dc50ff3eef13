/*
 * Renders a fixed list of home-page actions from string resources, one row each. Clicks go to a
 * single optional listener, which receives the row's displayed text.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilalio.R;

/**
 * 首页功能列表：每行一个功能，点击时把这一行的文字作为 action 交给 HomeFragment.onItemClick
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ItemHolder> {
    /**
     * Array order is the row order, and getItemCount returns its length, so adding an entry adds a
     * row at that place.
     */
    private static final int[] ACTIONS = {R.string.zhaosheng_plan, R.string.one_key, R.string.one_to_one,
            R.string.leaderboard, R.string.vip_special, R.string.banner_new_guide, R.string.banner_intelligent_rocommend,
            R.string.banner_admitted, R.string.banner_expect_live, R.string.banner_test, R.string.banner_shake};

    private final Context context;
    private OnItemClickLitener onItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(String action);
    }

    public HomeAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // The action is the resolved, localized text, so a receiver that compares against it must
        // resolve the same resource.
        final String action = context.getString(ACTIONS[position]);
        holder.tvAction.setText(action);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is looked up at click time, so rows bound before it was set still
                // report clicks. With no listener, a click does nothing.
                if (onItemClickLitener != null) {
                    onItemClickLitener.onItemClick(action);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return ACTIONS.length;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView tvAction;

        ItemHolder(View itemView) {
            super(itemView);
            tvAction = itemView.findViewById(R.id.tv_action);
        }
    }
}
