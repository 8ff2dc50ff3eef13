/*
 * Renders an article attachment as a middle item with no bubble and no head image. The first item
 * is a header with title and image, and any further items fill a ListView below it.
 * inflateContentView caches the views, and bindContentView fills them for each message. Tapping
 * the item opens the first article's url in WebViewActivity, and both sides use the article_bg
 * background.
 */
package com.prilalio.im;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilalio.R;
import com.prilalio.ui.activity.WebViewActivity;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgArticleViewHolder extends MsgViewHolderBase {
    TextView name;
    ImageView image;
    ListView list;
    TextView topTitle;
    View top;

    public MsgArticleViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        MsgArticleAttachment attachment = (MsgArticleAttachment) message.getAttachment();

        // Reads the first entry, so the attachment must hold at least one item; it supplies the
        // header title and image in both layouts.
        ArticleItem item = attachment.getItems().get(0);
        name.setText(item.getTitle());
        Glide.with(context).load(item.getImage()).into(image);
        // A zero divider height removes the separators between the extra articles.
        list.setDividerHeight(0);

        // With three items, for example, the header keeps item 0 and the list shows items 1 and 2.
        // With exactly one item, the title moves to topTitle and the list and name are hidden.
        if (attachment.getItems().size() > 1) {
            name.setVisibility(View.VISIBLE);
            list.setVisibility(View.VISIBLE);
            topTitle.setVisibility(View.GONE);
            // subList(1, size) is a view over the attachment's own list that skips the header
            // entry.
            ArticleAdapter adapter = new ArticleAdapter(context, attachment.getItems().subList(1, attachment.getItems().size()));
            list.setAdapter(adapter);
        } else {
            list.setVisibility(View.GONE);
            topTitle.setVisibility(View.VISIBLE);
            name.setVisibility(View.GONE);
            topTitle.setText(item.getTitle());
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_article;
    }

    @Override
    protected void inflateContentView() {
        name = view.findViewById(R.id.name);
        image = view.findViewById(R.id.image);
        list = view.findViewById(R.id.list);
        top = view.findViewById(R.id.top);
        topTitle = view.findViewById(R.id.topTitle);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected boolean isShowHeadImage() {
        return false;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.article_bg;
    }

    @Override
    protected void onItemClick() {
        // Only the first article's url is opened by a tap on the item itself.
        MsgArticleAttachment attachment = (MsgArticleAttachment) message.getAttachment();
        ArticleItem item = attachment.getItems().get(0);
        WebViewActivity.start(context, item.getUrl());
    }

    @Override
    protected int rightBackground() {
        return R.drawable.article_bg;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
