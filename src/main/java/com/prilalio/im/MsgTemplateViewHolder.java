package com.prilalio.im;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.ui.activity.ExpertActivity;
import com.prilalio.ui.activity.RealTimeActivity;
import com.prilalio.ui.activity.WalletActivity;
import com.prilalio.ui.activity.WebViewActivity;
import com.prilalio.ui.activity.WelcomeActivity;
import com.prilalio.utils.StrUtils;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgTemplateViewHolder extends MsgViewHolderBase {
    TextView title;
    TextView time;
    TextView content;
    TextView subTitle;
    TextView topContent;
    View topView;
    View detailLink;

    public MsgTemplateViewHolder(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    private void openLink(String link) {
        // The http prefix also matches https urls, which open through
        // WebViewActivity.startWithBack.
        if (link.startsWith("http")) {
            WebViewActivity.startWithBack(context, link);
        } else if (link.startsWith("inapp://")) {
            String type = link.substring("inapp://".length());
            if ("point".equalsIgnoreCase(type)) {
                WalletActivity.start(context);
            } else if ("realTimeCollegeApplication".equalsIgnoreCase(type)) {
                RealTimeActivity.start(context);
            } else if ("guide".equalsIgnoreCase(type)) {
                context.startActivity(new Intent(context, WelcomeActivity.class));
            } else if ("consult".equalsIgnoreCase(type)){
                context.startActivity(new Intent(context, ExpertActivity.class));
            }
        }
    }

    @Override
    protected void bindContentView() {
        MsgTemplateAttachment attachment = (MsgTemplateAttachment) message.getAttachment();
        title.setText(attachment.getTitle());
        time.setText(attachment.getTime());
        content.setText(attachment.getContent());

        // subTitle is set only inside this branch, so it belongs to the top section and is left
        // untouched when that section is hidden.
        if (StrUtils.isNotBlank(attachment.getTopContent())) {
            topView.setVisibility(View.VISIBLE);
            topContent.setText(attachment.getTopContent());
            subTitle.setText(attachment.getSubTitle());
        } else {
            topView.setVisibility(View.GONE);
        }

        // A blank link hides the detail row entirely.
        if (StrUtils.isBlank(attachment.getLink())) {
            detailLink.setVisibility(View.GONE);
        } else {
            detailLink.setVisibility(View.VISIBLE);

            // The listener is set again on every bind, so a reused holder opens the link of the
            // message it currently shows and not an earlier one.
            detailLink.setOnClickListener(v -> openLink(attachment.getLink()));
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.item_msg_template;
    }

    @Override
    protected void inflateContentView() {
        title = view.findViewById(R.id.title);
        time = view.findViewById(R.id.time);
        content = view.findViewById(R.id.content);
        subTitle = view.findViewById(R.id.subTitle);
        topContent = view.findViewById(R.id.topContent);
        topView = view.findViewById(R.id.topView);
        detailLink = view.findViewById(R.id.detail);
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
    protected int rightBackground() {
        return R.drawable.article_bg;
    }

    @Override
    protected boolean shouldDisplayReceipt() {
        return false;
    }
}
