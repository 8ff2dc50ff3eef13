// Stand-in for the NetEase UIKit's RecentContactsFragment: a support-v4 Fragment, built in code,
// listing the conversations the in-memory IM service holds (MsgService.queryRecentContactsBlock),
// the latest first, each with its contact, unread count and last message (or the callback's
// digest), and a short notice when there are none, under the kit's row of system tabs (志愿表,
// 资讯, 公告: a tap posts SysMessageTab 0, 1, 2 on EventBus; a tab takes the id nim_sys_tab0..2 if
// the app declares it). It reloads when shown and whenever the service reports a changed
// conversation, each time reporting "loaded" and the total unread count to the callback; a tap on
// a row goes to callback.onItemClick.
package com.netease.nim.uikit.business.recent;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.event.SysMessageTab;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are filled by the digest logic below, which differs from the kit's fragment.
 */
public class RecentContactsFragment extends Fragment {
    private final List<RecentContact> items = new ArrayList<>();
    private RecentContactsCallback callback;
    private ContactsAdapter adapter;
    private final Observer<List<RecentContact>> changes = changed -> {
        if (getView() != null) getView().post(this::reload);
    };

    public RecentContactsFragment() {
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout top = new LinearLayout(inflater.getContext());
        top.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(inflater.getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        String[] labels = {"志愿表", "资讯", "公告"};
        for (int i = 0; i < labels.length; i++) {
            int tab = i;
            TextView t = new TextView(inflater.getContext());
            t.setText(labels[i]);
            t.setGravity(Gravity.CENTER);
            t.setPadding(pad, pad, pad, pad);
            int id = getResources().getIdentifier("nim_sys_tab" + i, "id", inflater.getContext().getPackageName());
            if (id != 0) t.setId(id);
            t.setOnClickListener(v -> EventBus.getDefault().post(new SysMessageTab(tab)));
            tabs.addView(t, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        top.addView(tabs);
        FrameLayout root = new FrameLayout(inflater.getContext());
        top.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        ListView list = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无会话");
        empty.setTextColor(Color.GRAY);
        empty.setGravity(Gravity.CENTER);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setEmptyView(empty);
        adapter = new ContactsAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (callback != null && position < items.size()) callback.onItemClick(items.get(position));
        });
        return top;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(changes, true);
        reload();
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) reload();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(changes, false);
        super.onDestroyView();
    }

    private void reload() {
        if (adapter == null) return;
        items.clear();
        items.addAll(NIMClient.getService(MsgService.class).queryRecentContactsBlock());
        adapter.notifyDataSetChanged();
        int unread = 0;
        for (RecentContact r : items) unread += r.getUnreadCount();
        if (callback != null) {
            callback.onRecentContactsLoaded();
            callback.onUnreadCountChange(unread);
        }
    }

    /** Redraws the rows of the given account (all rows here, as they are cheap). */
    public void refreshViewHolderByAccount(String account) {
        if (adapter == null || account == null) return;
        for (RecentContact r : items) {
            if (account.equals(r.getContactId())) {
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    private class ContactsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            RecentContact r = items.get(position);
            // Only getDigestOfTipMsg is asked, and for every row; getDigestOfAttachment is never
            // called. The kit asks for an attachment digest on attachment messages and for a tip
            // digest only on tip messages.
            String digest = callback == null ? null : callback.getDigestOfTipMsg(r);
            // A row is plain text: the raw contact id with its unread count, then the digest or
            // last content. It has no avatar, nickname or time as the kit's rows have.
            String title = r.getUnreadCount() > 0 ? r.getContactId() + "  (" + r.getUnreadCount() + ")" : r.getContactId();
            tv.setText(title + "\n" + (digest == null ? r.getContent() : digest));
            return tv;
        }
    }
}
