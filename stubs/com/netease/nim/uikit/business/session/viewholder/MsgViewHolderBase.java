// Stand-in for the NetEase UIKit's MsgViewHolderBase: base of a custom message's view holder.
// Holds the adapter, message, context and content view; subclasses supply the content layout and
// binding, and may change the display defaults below.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    private final BaseMultiItemFetchLoadAdapter adapter;
    protected IMMessage message;
    protected Context context;
    protected View view;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    protected boolean isMiddleItem() {
        return false;
    }

    protected boolean isShowBubble() {
        return true;
    }

    protected boolean isShowHeadImage() {
        return true;
    }

    protected int leftBackground() {
        return 0;
    }

    protected int rightBackground() {
        return 0;
    }

    protected void onItemClick() {
    }

    protected boolean shouldDisplayReceipt() {
        return true;
    }
}
