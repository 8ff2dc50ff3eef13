// Stand-in for the NetEase UIKit's P2PMessageActivity: a one-to-one chat screen built in code.
// The IM service is offline and in memory: the screen shows the contact, the customization's
// option buttons and the session's messages from MsgService (incoming ones after their sender),
// sends what is typed through MsgService and marks the session read while it is open. Its views
// take the ids nim_session_title, nim_session_option, nim_message_list, nim_message_input and
// nim_message_send if the app declares them, as the kit's own resources would.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class P2PMessageActivity extends Activity {
    private static final String EXTRA_ACCOUNT = "account";
    private static final Map<String, SessionCustomization> customizations = new HashMap<>();
    private Runnable reload;

    /**
     * The anchor is ignored here, while the kit's screen scrolls to that message. The
     * customization is kept in a static map keyed by contact id rather than sent with the intent,
     * so a later start for the same contact replaces it for any screen created after that.
     */
    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor) {
        synchronized (customizations) {
            customizations.put(contactId, customization);
        }
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, contactId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        SessionCustomization customization;
        synchronized (customizations) {
            customization = customizations.get(account);
        }
        final MsgService msgService = NIMClient.getService(MsgService.class);
        final List<String> history = new ArrayList<>();
        int pad = (int) (8 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        name(title, "nim_session_title");
        title.setText(account);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (customization != null && customization.buttons != null) {
            for (final SessionCustomization.OptionsButton b : customization.buttons) {
                View v = optionView(b);
                name(v, "nim_session_option");
                v.setOnClickListener(view -> b.onClick(P2PMessageActivity.this, view, account));
                bar.addView(v);
            }
        }
        root.addView(bar);

        ListView list = new ListView(this);
        name(list, "nim_message_list");
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history);
        list.setAdapter(adapter);
        reload = () -> {
            history.clear();
            for (IMMessage m : msgService.queryMessageListBlock(account, SessionTypeEnum.P2P)) {
                boolean mine = m.getFromAccount() != null && m.getFromAccount().equals(NIMClient.getCurrentAccount());
                // Messages are drawn as plain text lines with no avatars, so a registered
                // SessionEventListener never gets avatar taps from this screen.
                history.add(mine ? m.getContent() : m.getFromAccount() + "：" + m.getContent());
            }
            adapter.notifyDataSetChanged();
            msgService.clearUnreadCount(account, SessionTypeEnum.P2P);
        };
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout input = new LinearLayout(this);
        input.setPadding(pad, pad, pad, pad);
        final EditText edit = new EditText(this);
        name(edit, "nim_message_input");
        Button send = new Button(this);
        name(send, "nim_message_send");
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = edit.getText().toString().trim();
            if (text.length() == 0) return;
            msgService.sendMessage(MessageBuilder.createTextMessage(account, SessionTypeEnum.P2P, text), false);
            reload.run();
            edit.setText("");
        });
        input.addView(edit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        input.addView(send);
        root.addView(input);

        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        reload.run();
    }

    private void name(View view, String idName) {
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        if (id != 0) view.setId(id);
    }

    private View optionView(SessionCustomization.OptionsButton b) {
        if (b.iconId != 0) {
            try {
                ImageButton ib = new ImageButton(this);
                ib.setImageResource(b.iconId);
                ib.setContentDescription(b.text);
                return ib;
            } catch (RuntimeException e) {
                // icon not found: fall through to a text button
            }
        }
        Button tb = new Button(this);
        tb.setText(b.text == null ? "…" : b.text);
        return tb;
    }
}
