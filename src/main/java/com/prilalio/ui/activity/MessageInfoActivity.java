/*
 * Profile screen for a chat contact identified by the imAccid intent extra. It hides the content,
 * fetches the contact's basic info from the API, and on success fills name, region, gender, avatar
 * and VIP badge, then reveals the content. The fetched BuddyInfo is kept in a field; the avatar,
 * detail and comment actions check it first, so those taps do nothing before loading. The mute
 * switch writes straight to AppNimSDK and posts an EventMuteChange over EventBus for the
 * conversation screen. Renaming goes to the server first, then to AppNimSDK with the name the
 * server returns.
 */
package com.prilalio.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.event.EventMuteChange;
import com.prilalio.im.AppNimSDK;
import com.prilalio.model.BuddyInfo;
import com.prilalio.rx.Observers.CustomConsumer;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.ToastUtil;
import com.netease.nimlib.sdk.RequestCallback;
import com.suke.widget.SwitchButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageInfoActivity extends BaseActivity {

  @BindView(R.id.avatar)
  ImageView avatar;
  @BindView(R.id.name)
  TextView name;
  @BindView(R.id.gender)
  ImageView gender;
  @BindView(R.id.region)
  TextView region;
  @BindView(R.id.vip)
  ImageView vip;
  @BindView(R.id.content)
  View content;
  @BindView(R.id.messageNotify)
  SwitchButton messageNotify;
  @BindView(R.id.topChat)
  SwitchButton topChat;

  /**
   * Null until the fetch succeeds with at least one result.
   */
  BuddyInfo buddyInfo;

  private void initData() {
    Api.service().basicInfoByImAccid(getIntent().getStringExtra("imAccid"))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressObserver<List<BuddyInfo>>(this) {
          @Override
          public void onSuccess(Response<List<BuddyInfo>> response) {
            // Only the first entry is used; a null or empty list leaves the content hidden.
            if (response.getData() != null && response.getData().size() > 0) {
              showView(response.getData().get(0));
            }
          }
        });
  }

  /**
   * 设置好友备注名称
   */
  private void setBuddyCommentName(String comment) {
    // Without loaded info there is no id to send, so the rename is dropped.
    if (buddyInfo == null) {
      return;
    }
    Api.service().setBuddyComment(buddyInfo.getId(), comment)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new CustomConsumer<String>() {
          @Override
          public void onSuccess(Response<String> response) {
            // The returned text, not the typed comment, becomes both the displayed name and the
            // name pushed to AppNimSDK, so both match the server's value.
            name.setText(response.getData());
            AppNimSDK.updateBuddyCommentName(buddyInfo.getImAccid(), response.getData(), new RequestCallback<Void>() {
              @Override
              public void onSuccess(Void param) {
                ToastUtil.showToast("设置成功");
              }

              @Override
              public void onFailed(int code) {
                ToastUtil.showToast("设置失败" + code);
              }

              @Override
              public void onException(Throwable exception) {
                // Exceptions are only printed; unlike onFailed, no toast is shown.
                exception.printStackTrace();
              }
            });
          }
        });
  }

  private void showView(BuddyInfo buddyInfo) {
    this.buddyInfo = buddyInfo;
    content.setVisibility(View.VISIBLE);
    name.setText(buddyInfo.getName());
    region.setText(buddyInfo.getRegion());
    GeneralUtil.gender(gender, buddyInfo.getGender());
    Glide.with(this)
        .load(buddyInfo.getAvatar())
        .apply(RequestOptions.errorOf(R.mipmap.mine_icon).placeholder(R.mipmap.mine_icon))
        .into(avatar);

    vip.setVisibility(buddyInfo.isVip() ? View.VISIBLE : View.GONE);
    // vipType 0 and 1 select the two badge images; any other value keeps the layout's default
    // image.
    if (buddyInfo.vipType==0){
      vip.setImageResource(R.mipmap.vip);
    }else if (buddyInfo.vipType==1){
      vip.setImageResource(R.mipmap.vip_blue);
    }
    // The switch is checked when notifications are not needed, so it acts as a mute switch; the
    // listener inverts isChecked again when saving, so checked always means muted.
    messageNotify.setChecked(!AppNimSDK.isNeedMessageNotify(this.buddyInfo.getImAccid()));
    // The listener is attached after setChecked, so setting the initial state does not trigger a
    // save or post an event.
    messageNotify.setOnCheckedChangeListener((view, isChecked) -> {
      AppNimSDK.setNeedMessageNotify(this.buddyInfo.getImAccid(), !isChecked);
      // 通知会话界面修改
      EventBus.getDefault().post(new EventMuteChange(this.buddyInfo.getImAccid()));
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message_info);
    ButterKnife.bind(this);
    setTitle("个人资料");
    // Content stays hidden until showView has data, so empty fields are never displayed.
    content.setVisibility(View.GONE);
    initData();
  }

  @OnClick({
      R.id.avatar,
      R.id.detail,
      R.id.clearChat,
      R.id.comment,
  })
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.avatar:
        // The preview opens only for a non-blank avatar URL.
        if (buddyInfo != null && StrUtils.isNotBlank(buddyInfo.getAvatar())) {
          Intent intent = new Intent(this, PhotoPreviewActivity.class);
          intent.putExtra("url", buddyInfo.getAvatar());
          startActivity(intent);
        }
        break;
      case R.id.detail:
        if (buddyInfo != null) {
          Intent intent = new Intent(this, BuddyProfileActivity.class);
          intent.putExtra("userId", buddyInfo.getId());
          startActivity(intent);
          // This screen closes when moving to the full profile.
          finish();
        }
        break;
      case R.id.clearChat: {
        new AlertDialog.Builder(this)
            .setTitle("确定清空聊天记录吗？")
            .setNegativeButton("取消", (dialogInterface, i) -> {

            })
            .setPositiveButton("确定", ((dialogInterface, i) -> {
              // Clearing uses the intent extra rather than buddyInfo, so it works even before the
              // profile has loaded.
              AppNimSDK.clearP2pChatHistory(getIntent().getStringExtra("imAccid"));
            }))
            .show();
        break;
      }
      case R.id.comment: {
        if (buddyInfo == null) {
          // Returning here has the same effect as break, since nothing follows the switch.
          return;
        }
        View inflate = LayoutInflater.from(this).inflate(R.layout.input_text, null);
        EditText editText = inflate.findViewById(R.id.input);
        // The dialog starts with the current display name ready for editing.
        editText.setText(buddyInfo.getName());
        new AlertDialog.Builder(this)
            .setTitle("请输入备注名称")
            .setView(inflate)
            .setPositiveButton("确定", (dialogInterface, i) -> {
              setBuddyCommentName(editText.getText().toString());
            })
            .setNegativeButton("取消", null)
            .show();
        break;
      }
    }
  }
}
