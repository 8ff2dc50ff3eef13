/*
 * Screen that binds its two text views and, when the invite text is tapped, opens the system share
 * chooser with a fixed link as plain text.
 */
package com.prilalio;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class InviteActivity extends UiActivity {
    @BindView(R.id.tv_invite)
    TextView tvInvite;
    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        initActionBar();
    }

    @OnClick(R.id.tv_invite)
    public void onViewClicked() {
        shareText("");
    }

    public void shareText(String msg) {//分享文本
        Intent shareIntent = new Intent();
        String  text = "http://www.invite-app.example/website/index.html";
        // ACTION_SEND with type text/plain lets any app that accepts shared text appear in the
        // chooser.
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        shareIntent.setType("text/plain");
        //设置分享列表的标题，并且每次都显示分享列表
        startActivity(Intent.createChooser(shareIntent, "分享到"));
    }

    @Override
    public int getLayoutView() {
        return R.layout.ac_invite;
    }
}
