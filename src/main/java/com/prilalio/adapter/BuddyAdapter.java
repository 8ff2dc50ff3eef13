/*
 * Binds friend rows and, when setShowType("newBuddy") was called, turns each row into a friend
 * request with an accept control. Every row opens BuddyProfileActivity with the user id and
 * whether the list is in request mode. In request mode a row whose relation is friend shows the
 * accepted label. Otherwise the accept button calls approveBuddy and, on success, updates the item
 * and row, raises the static BuddyListActivity.refreshBuddyList flag and sends a greeting over IM.
 */
package com.prilalio.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.im.AppNimSDK;
import com.prilalio.model.BuddyInfo;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.ui.activity.BuddyListActivity;
import com.prilalio.ui.activity.BuddyProfileActivity;
import com.prilalio.utils.GeneralUtil;

import java.util.List;

/**
 * 好友列表
 */

public class BuddyAdapter extends BaseQuickAdapter<BuddyInfo, BaseViewHolder> {


    public BuddyAdapter(int layoutResId, @Nullable List<BuddyInfo> data) {
        super(layoutResId, data);
    }

    /**
     * Null by default, which means plain list mode; only the exact value newBuddy enables request
     * mode.
     */
    String showType;


    public String getShowType() {
        return showType;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public BuddyAdapter setShowType(String showType) {
        this.showType = showType;
        return this;
    }


    @Override
    protected void convert(BaseViewHolder helper, BuddyInfo item) {

        // Computed per bind and captured by the click lambdas below, so a later setShowType
        // applies only to rows bound afterwards.
        boolean acceptNewBuddy = "newBuddy".equals(getShowType());

        ImageView avatar = helper.getView(R.id.avatar);
        Glide.with(mContext)
                .load(item.getAvatar())
                .apply(RequestOptions
                        .errorOf(R.mipmap.mine_icon)
                        .placeholder(R.mipmap.mine_icon))
                .into(avatar);

        TextView name = helper.getView(R.id.name);
        name.setText(item.getName());

        ImageView gender = helper.getView(R.id.gender);
        GeneralUtil.gender(gender, item.getGender());


        ImageView vip = helper.getView(R.id.vip);
        vip.setVisibility(item.isVip() ? View.VISIBLE : View.GONE);
        if (item.vipType == 0) {
            vip.setImageResource(R.mipmap.vip);
        } else if (item.vipType == 1) {
            vip.setImageResource(R.mipmap.vip_blue);
        }


        helper.getView(R.id.item).setOnClickListener(v -> {
            Intent intent = new Intent(mContext, BuddyProfileActivity.class);
            intent.putExtra("userId", item.getId());
            intent.putExtra("acceptNewBuddy", acceptNewBuddy);
            mContext.startActivity(intent);
        });

        if (acceptNewBuddy) {
            // Both controls are hidden first so a recycled row keeps neither from its previous
            // item before one is shown again.
            helper.getView(R.id.accept).setVisibility(View.GONE);
            helper.getView(R.id.accepted).setVisibility(View.GONE);
            if ("friend".equals(item.getRelation())) {
                helper.getView(R.id.accepted).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.accept).setVisibility(View.VISIBLE);
                helper.getView(R.id.accept).setOnClickListener(v -> {

                    // Runs through ProgressObserver with results delivered by observableIO2Main;
                    // only onSuccess is overridden here, so a failed request leaves the accept
                    // button in place.
                    Api.service().approveBuddy(item.getId())
                            .compose(RxSchedulers.observableIO2Main(mContext))
                            .subscribe(new ProgressObserver<String>(mContext) {
                                @Override
                                public void onSuccess(Response<String> res) {

                                    // Kept on the item too, so the row shows "accepted" when bound again.
                                    item.setRelation("friend");
                                    helper.getView(R.id.accept).setVisibility(View.GONE);
                                    helper.getView(R.id.accepted).setVisibility(View.VISIBLE);

                                    BuddyListActivity.refreshBuddyList = true;

                                    AppNimSDK.sendTextMessage(item.getImAccid(), "我们已经是好友啦");
                                }
                            });

                });


            }
        }


    }
}
