/*
 * Loading dialog with a spinning image and an optional message line, opened through the static
 * show helpers. Its views exist only after onCreate runs, which happens when the dialog is first
 * shown. Before that, setMessage and resetMessage only store the text, and onCreate applies it
 * once the layout is inflated. resetMessage and setMessageDrawable also hide the spinner, so the
 * dialog shows a final state instead of progress.
 */
package com.prilalio.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilalio.R;

public class MyProgressDialog extends Dialog {
	// 显示进度
	private ImageView mProgress;
	// 显示提示信息
	private TextView mMessageView;
	private CharSequence mMessage;

	public MyProgressDialog(Context context) {
		// Both constructors apply the Theme_Dialog_Progress style.
		this(context, R.style.Theme_Dialog_Progress);
	}

	private MyProgressDialog(Context context, int theme) {
		super(context, R.style.Theme_Dialog_Progress);
	}

	/**
	 * 显示加载对话框
	 * @param context 上下文
	 * @param cancelable 是否能被按返回键取消
	 * @return	对话框
	 */
	public static MyProgressDialog show(Context context, boolean cancelable) {
		return show(context, cancelable, null, null);
	}

	/**
	 * 显示加载对话框
	 * @param context 上下文
	 * @param cancelable 返回键是否可用
	 * @param message 显示信息
	 * @param cancelListener 取消时的回调
	 * @return 对话框对象
	 */
	public static MyProgressDialog show(Context context, boolean cancelable,
			CharSequence message, DialogInterface.OnCancelListener cancelListener) {
		// Message, cancelability and cancel listener are set before show(), so the stored message
		// is in place when onCreate runs.
		MyProgressDialog dialog = new MyProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Context context = getContext();
		LayoutInflater inflater = LayoutInflater.from(context);

		// A window feature must be requested before content is set, so the title is removed first.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(R.drawable.none);
		View layout = inflater.inflate(R.layout.my_progress_dialog, null, false);
		mProgress = (ImageView) layout.findViewById(R.id.progress);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.bg_loading);
		mProgress.startAnimation(anim);
		mMessageView = (TextView) layout.findViewById(R.id.p_message);
		getWindow().setContentView(layout);
		// Applies a message stored by setMessage before the views existed.
		if (mMessage != null) {
			setMessage(mMessage);
		}
		super.onCreate(savedInstanceState);
	}

	/** 隐藏进度 */
	public void hideProgress() {
		// Before onCreate the spinner is null, so this call does nothing.
		if (mProgress != null) {
			mProgress.setVisibility(View.GONE);
		}
	}

	/**
	 * 重新设置提示信息
	 */
	public void setMessage(CharSequence message) {
		// A non-null mProgress means onCreate has run and mMessageView exists; otherwise the text
		// is kept for onCreate to apply.
		if (mProgress != null) {
			if (mMessageView.getVisibility() == View.GONE) {
				mMessageView.setVisibility(View.VISIBLE);
			}
			mMessageView.setText(message);
		} else {
			mMessage = message;
		}
	}

	/**
	 * 重新设置提示信息
	 */
	public void resetMessage(CharSequence message) {
		// Works like setMessage but also hides the spinner; before onCreate only the text is
		// remembered, not the hiding.
		if (mProgress != null) {
			mProgress.setVisibility(View.GONE);
			if (mMessageView.getVisibility() == View.GONE) {
				mMessageView.setVisibility(View.VISIBLE);
			}
			mMessageView.setText(message);
		} else {
			mMessage = message;
		}
	}

	/**
	 * 显示图片代替进度条
	 */
	public void setMessageDrawable(Drawable drawable) {
		// Before onCreate this call has no effect and nothing is stored. Otherwise the drawable is
		// placed above the message text with 12 px padding.
		if (mProgress != null) {
			mProgress.setVisibility(View.GONE);
			mMessageView.setCompoundDrawablePadding(12);
			mMessageView.setCompoundDrawablesWithIntrinsicBounds(null, drawable,null, null);
		}
	}

}
