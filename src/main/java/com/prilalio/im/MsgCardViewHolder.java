/*
 * Shows a card attachment in one of two sub-layouts. When the attachment has an IM account id, it
 * shows a profile card with title and avatar; otherwise it shows a plain link row with only the
 * title. The same test decides what a click does: it either opens BuddyProfileActivity for that
 * account or passes the link to openLink.
 */
package com.prilalio.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prilalio.R;
import com.prilalio.ui.activity.BuddyProfileActivity;
import com.prilalio.ui.activity.WebViewActivity;
import com.prilalio.utils.StrUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgCardViewHolder extends MsgViewHolderBase {
    View card;
    View link;

    public MsgCardViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void openLink(String url) {
        // Blank urls are ignored, and of the rest only those starting with http, which includes
        // https, are opened; anything else is dropped without feedback.
        if (StrUtils.isBlank(url)) {
            return;
        }

        if (url.startsWith("http")) {
            WebViewActivity.start(context, url);
        }
    }

    @Override
    protected void bindContentView() {
        // Both views are hidden first because view holders are reused across messages, so the
        // previous binding's visible state must be cleared before one is shown.
        card.setVisibility(View.GONE);
        link.setVisibility(View.GONE);
        MsgCardAttachment attachment = (MsgCardAttachment) message.getAttachment();

        if (StrUtils.isNotBlank(attachment.getImAccid())) {
            card.setVisibility(View.VISIBLE);
            ((TextView)card.findViewById(R.id.title)).setText(attachment.getTitle());
            ImageView avatar = card.findViewById(R.id.avatar);
            // The mine_icon placeholder is shown while the avatar image loads.
            Glide.with(context).load(attachment.getAvatar()).apply(RequestOptions.placeholderOf(R.mipmap.mine_icon)).into(avatar);
        } else {
            link.setVisibility(View.VISIBLE);
            ((TextView)link.findViewById(R.id.title)).setText(attachment.getTitle());
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_message_card;
    }

    @Override
    protected void inflateContentView() {
        card = view.findViewById(R.id.card);
        link = view.findViewById(R.id.link);
    }

    @Override
    protected void onItemClick() {
        MsgCardAttachment attachment = (MsgCardAttachment) message.getAttachment();
        if (StrUtils.isNotBlank(attachment.getImAccid())) {
            BuddyProfileActivity.startByIMAccId(context, attachment.getImAccid());
        } else {
            openLink(attachment.getLink());
        }
    }

    @Override
    protected int rightBackground() {
        return R.drawable.message_item_right_white_selector;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
