/*
 * Binds one friend row inside the letter-indexed list: name, avatar with mine_icon as placeholder
 * and on error, and a VIP badge. A row tap does not navigate by itself; it posts a BuddyListTouch
 * event on the default EventBus carrying the friend's id, IM account, original name and avatar,
 * and whatever subscribes decides what happens.
 */
package com.prilalio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prilalio.R;
import com.prilalio.event.BuddyListTouch;
import com.prilalio.model.BuddyInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 好友列表
 */

public class Buddy2Adapter extends LetterIndexListAdapter<BuddyInfo> {

    public Buddy2Adapter(Context context, List<BuddyInfo> datas, int H) {
        super(context, datas, H);
    }

    @Override
    protected void bindView(View itemView, BuddyInfo data) {
        TextView name = itemView.findViewById(R.id.name);
        ImageView avatar = itemView.findViewById(R.id.avatar);
        ImageView vip = itemView.findViewById(R.id.vip);

        name.setText(data.getName());
        Glide.with(context)
                .load(data.getAvatar())
                .apply(RequestOptions
                        .errorOf(R.mipmap.mine_icon)
                        .placeholder(R.mipmap.mine_icon))
                .into(avatar);
        // The badge is hidden for non-VIP users; vipType 0 and 1 pick the two badge images, and
        // other values leave the image as it was.
        vip.setVisibility(data.isVip() ? View.VISIBLE : View.GONE);
        if (data.vipType == 0) {
            vip.setImageResource(R.mipmap.vip);
        } else if (data.vipType == 1) {
            vip.setImageResource(R.mipmap.vip_blue);
        }

        itemView.setOnClickListener(v -> {
            EventBus.getDefault().post(new BuddyListTouch(data.getId(),
                    data.getImAccid(),
                    data.getOriName(),
                    data.getAvatar()));
        });


    }
}
