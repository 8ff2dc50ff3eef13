/*
 * Builds and shows three kinds of dialogs: a message box with a confirm button and an optional
 * cancel button, a bottom sheet of tappable text rows, and a text-input box. The shorter
 * showNormalDialog overloads fill in defaults and all lead to the eight-argument version, so every
 * message box is laid out in one place. Each dialog method creates a fresh dialog, binds views
 * from its own layout, wires click listeners that dismiss it, and shows it. Results reach the
 * caller only through OnClickConfirm or CallBack, and only on a confirm or a row tap, never on a
 * cancel.
 */
package com.prilalio.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilalio.R;
import com.prilalio.views.PopAlertDialog;
import com.netease.nim.uikit.common.util.string.StringUtil;

public class DialogUtil {

    /**
     * Passes no title, so the title view is hidden, and uses the sure and cancel string resources
     * as the button labels.
     */
    public static void showNormalDialog(Context mContext, String content, OnClickConfirm callBack) {
        showNormalDialog(mContext, null,
                content, mContext.getString(R.string.sure), mContext.getString(R.string.cancel), callBack);
    }

    /**
     * Keeps back-key and outside-touch cancelling on, and lets the caller set the gravity of the
     * content text.
     */
    public static void showNormalDialog(Context mContext, String title, String content, String sure, String cancel, int gravity, OnClickConfirm callBack) {
        showNormalDialog(mContext, title, content, sure, cancel, true, gravity, callBack);
    }

    /**
     * Defaults to a cancelable dialog with centered content text.
     */
    public static void showNormalDialog(Context mContext, String title, String content, String sure, String cancel, OnClickConfirm callBack) {
        showNormalDialog(mContext, title, content, sure, cancel, true, callBack);
    }

    public static void showNormalDialog(Context mContext, String title, String content, String sure, String cancel, boolean canCancelOutside, OnClickConfirm callBack) {
        showNormalDialog(mContext, title, content, sure, cancel, canCancelOutside, Gravity.CENTER, callBack);
    }


    /**
     * 确定退出的提示对话框
     *
     * @param sure     确认
     * @param cancel   取消
     */
    public static void showNormalDialog(Context mContext, String title, String content, String sure,
                                        String cancel, boolean canCancelOutside, int gravity, OnClickConfirm callBack) {
        // Final so the anonymous click listeners below can dismiss this exact instance.
        final Dialog exitDialog = new Dialog(mContext);

        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added. Only the layout's own title view then shows.
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own shape show in place of the default
        // dialog frame.
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        exitDialog.setContentView(R.layout.view_normal_dialog);
        // One flag drives both the back key and outside touches, so passing false leaves the
        // buttons as the only way to close the dialog.
        exitDialog.setCancelable(canCancelOutside);
        exitDialog.setCanceledOnTouchOutside(canCancelOutside);
        TextView tv_title = (TextView) exitDialog.findViewById(R.id.tv_dialog_msg_title);
        TextView tv_content = (TextView) exitDialog.findViewById(R.id.tv_dialog_msg_content);
        // The view with id tv_cancel is held as tv_sure_down, and the view with id tv_confirm as
        // tv_sure_up.
        TextView tv_sure_down = (TextView) exitDialog.findViewById(R.id.tv_cancel);
        TextView tv_sure_up = (TextView) exitDialog.findViewById(R.id.tv_confirm);

        if (StringUtils.isStringEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        tv_content.setText(content);
        tv_content.setGravity(gravity);
        // An empty cancel label hides the cancel button and leaves a single-button dialog;
        // otherwise only its text is set and its visibility stays as the layout defines it.
        if (StringUtils.isStringEmpty(cancel)) {
            tv_sure_down.setVisibility(View.GONE);
        } else {
            tv_sure_down.setText(cancel);
        }
        // The confirm label is set without an emptiness check, so callers must always supply one.
        tv_sure_up.setText(sure);
        tv_sure_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        tv_sure_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, and the message argument is
                // always an empty string.
                exitDialog.dismiss();
                if (callBack != null) {
                    callBack.onDialogConfirm(true, "");
                }

            }
        });

        exitDialog.show();
    }

    /**
     * 显示底部弹出的对话框 仅有文字 文字点击有效
     */
    public static void showBottomDialog(Context mContext, String hit, String[] items, final String[] phoneNumbers, final CallBack callBack) {
        // The sheet is shown first, and its rows are then appended to the container of the
        // already-visible view.
        final PopAlertDialog ccpAlertDialog = new PopAlertDialog(mContext);
        View popView = LayoutInflater.from(mContext).inflate(R.layout.pop_bottom_dialog, null);
        ccpAlertDialog.create(popView, R.style.bg_transparent_dialog);
        ccpAlertDialog.show();
        TextView tv_top = (TextView) popView.findViewById(R.id.tv_top);
        View top_line = (View) popView.findViewById(R.id.top_line);

        // The hint header and its divider line are shown or hidden together.
        if (StringUtils.isStringEmpty(hit)) {
            tv_top.setVisibility(View.GONE);
            top_line.setVisibility(View.GONE);
        } else {
            tv_top.setVisibility(View.VISIBLE);
            top_line.setVisibility(View.VISIBLE);
            tv_top.setText(hit);
        }
        LinearLayout layout = popView.findViewById(R.id.layout);
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                // Each item inflates its own row. Only the last row hides its divider; with three
                // items, rows 0 and 1 show it and row 2 does not.
                View child = LayoutInflater.from(mContext).inflate(R.layout.view_bottom_item, null);
                TextView textView = child.findViewById(R.id.tv_top);
                View line = child.findViewById(R.id.divide);
                textView.setText(items[i]);
                // Tags are attached only when a non-empty phoneNumbers array is given, and they
                // are matched to items by index.
                if (phoneNumbers != null && phoneNumbers.length > 0) {
                    textView.setTag(phoneNumbers[i]);
                }
                if (i < items.length - 1) {
                    line.setVisibility(View.VISIBLE);
                } else {
                    line.setVisibility(View.GONE);
                }
                final TextView finalTextView = textView;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ccpAlertDialog.dismiss();
                        // The callback receives the row's tagged phone number, or its displayed
                        // text when no number was tagged, read at click time.
                        String phoneNumber = finalTextView.getTag() != null
                                ? finalTextView.getTag().toString() : finalTextView.getText().toString();
                        if (callBack != null) {
                            callBack.sure(true, phoneNumber);
                        }

                    }
                });
                layout.addView(child);
            }
        }
        // The cancel row only closes the sheet and never calls the callback.
        popView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ccpAlertDialog.dismiss();
            }
        });
    }

    /**
     * Receives a bottom-sheet choice; showBottomDialog always passes true, with the row's tag or
     * its text as msg.
     */
    public interface CallBack {
        void sure(boolean sure, String msg);
    }

    /**
     * Receives a confirm from showNormalDialog, where msg is empty, or from showEditDialog, where
     * msg is the typed text; sure is always true.
     */
    public interface OnClickConfirm {
        void onDialogConfirm(boolean sure, String msg);
    }

    public static void showEditDialog(final Context mContext, String title, String content, final OnClickConfirm callBack) {
        // Unlike showNormalDialog, this leaves cancelability at the Dialog defaults and does not
        // change the content gravity.
        final Dialog exitDialog = new Dialog(mContext);

        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        exitDialog.setContentView(R.layout.dialog_input_dialog);


        // 根据id在布局中找到控件对象
        TextView tv_title = (TextView) exitDialog.findViewById(R.id.tv_dialog_msg_title);
        TextView pop_name = (TextView) exitDialog.findViewById(R.id.tv_dialog_msg_content);
        TextView tv_cancel = (TextView) exitDialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = (TextView) exitDialog.findViewById(R.id.tv_confirm);

        // Final so the confirm listener can read the field's current text when it is clicked.
        final EditText editText = (EditText) exitDialog.findViewById(R.id.edittxt_result);
        if (StringUtils.isStringEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        pop_name.setText(content);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows a toast asking for a file name and returns without dismissing,
                // so the dialog stays open until text is entered or it is cancelled.
                if (StringUtil.isEmpty(editText.getText().toString())) {
                    ToastShow.toastShow(mContext, "请输入文件名称");
                    return;
                }
                // The callback gets the text exactly as typed, with no trimming.
                exitDialog.dismiss();
                if (callBack != null) {
                    callBack.onDialogConfirm(true, editText.getText().toString());
                }
            }
        });

        exitDialog.show();
    }
}
