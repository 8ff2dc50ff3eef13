/*
 * Binds the avatar, name, gender, region, vip badge, content area and two switches into the
 * activity's fields, and sends taps on avatar, detail, clearChat and comment to the one
 * onViewClick method with the tapped view. Only avatar is both field and click target; the other
 * three click views have no activity field and are kept here just so unbind can remove their
 * listeners.
 */
package com.prilalio.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.prilalio.R;
import com.suke.widget.SwitchButton;

public class MessageInfoActivity_ViewBinding implements Unbinder {
  private MessageInfoActivity target;

  private View view_avatar;

  private View view_detail;

  private View view_clearChat;

  private View view_comment;

  @UiThread
  public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageInfoActivity_ViewBinding(final MessageInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onViewClick'");
    // Found once with findRequiredView and then cast, so the same view serves as field and click
    // target; castView throws if it is not an ImageView.
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    view_avatar = view;
    // Debouncing drops a tap that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", ImageView.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.vip, "field 'vip'", ImageView.class);
    // content is typed as View, so any kind of view with this id is accepted.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", View.class);
    // Both switches are SwitchButton widgets; findRequiredViewAsType throws at bind time if the id
    // is missing or holds another type.
    target.messageNotify = Utils.findRequiredViewAsType(source, R.id.messageNotify, "field 'messageNotify'", SwitchButton.class);
    target.topChat = Utils.findRequiredViewAsType(source, R.id.topChat, "field 'topChat'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.detail, "method 'onViewClick'");
    view_detail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearChat, "method 'onViewClick'");
    view_clearChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment, "method 'onViewClick'");
    view_comment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageInfoActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.gender = null;
    target.region = null;
    target.vip = null;
    target.content = null;
    target.messageNotify = null;
    target.topChat = null;

    // Removing the listeners drops the references each anonymous listener holds to the activity.
    view_avatar.setOnClickListener(null);
    view_avatar = null;

    view_detail.setOnClickListener(null);
    view_detail = null;

    view_clearChat.setOnClickListener(null);
    view_clearChat = null;

    view_comment.setOnClickListener(null);
    view_comment = null;
  }
}
