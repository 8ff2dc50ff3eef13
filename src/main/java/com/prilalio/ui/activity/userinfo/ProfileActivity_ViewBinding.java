/*
 * Connects ProfileActivity's row fields to views in its layout and routes each row's clicks to the
 * matching handler. The constructor looks up each id with Utils.findRequiredView, which throws
 * naming the quoted field or method if the view is absent. It stores the view on the target and,
 * for clickable rows, keeps a private reference as well. unbind may run only once: it drops the
 * target, nulls the target's fields, then detaches every listener it set through those private
 * references.
 */
package com.prilalio.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prilalio.R;

public class ProfileActivity_ViewBinding implements Unbinder {
	private ProfileActivity target;
	
	/**
	 * Held apart from the target's fields because unbind nulls those first and still needs these
	 * views to remove their listeners.
	 */
	private View avatarClickable;
	private View nickClickable;
	private View qrCodeClickable;
	private View emailClickable;
	private View genderClickable;
	private View courseClickable;
	private View highSchoolClickable;
	private View yearClickable;
	private View integralClickable;
	private View realNameAuthClickable;
	private View hotLineClickable;
	
	@UiThread
	public ProfileActivity_ViewBinding(ProfileActivity target) {
		// Uses the window's decor view as the search root, so ids anywhere in the activity's
		// content view are found.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
		this.target = target;
		
		View view;
		view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClickAvatar'");
		target.avatar = view;
		avatarClickable = view;
		// DebouncingOnClickListener drops a repeat click that lands while an earlier one is still
		// being dispatched, so a double tap does not open a screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickAvatar();
			}
		});
		view = Utils.findRequiredView(source, R.id.nick, "field 'nick' and method 'onClickName'");
		target.nick = view;
		nickClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickName();
			}
		});
		view = Utils.findRequiredView(source, R.id.qr_code, "field 'qr_code' and method 'onClickQR'");
		target.qr_code = view;
		qrCodeClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickQR();
			}
		});
		view = Utils.findRequiredView(source, R.id.email, "field 'email' and method 'onClickEmail'");
		target.email = view;
		emailClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickEmail();
			}
		});
		view = Utils.findRequiredView(source, R.id.gender, "field 'gender' and method 'onClickGender'");
		target.gender = view;
		genderClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickGender();
			}
		});
		view = Utils.findRequiredView(source, R.id.course, "field 'course' and method 'onClickCourse'");
		target.course = view;
		courseClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickCourse();
			}
		});
		view = Utils.findRequiredView(source, R.id.highschool, "field 'highSchool' and method 'onClickHighSchool'");
		target.highSchool = view;
		highSchoolClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickHighSchool();
			}
		});
		// The grade row is bound as a field only; it gets no listener and no private reference for
		// unbind.
		target.grade = Utils.findRequiredView(source, R.id.grade, "field 'grade'");
		view = Utils.findRequiredView(source, R.id.year, "field 'yearView' and method 'onClickYear'");
		target.yearView = view;
		yearClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickYear();
			}
		});
		view = Utils.findRequiredView(source, R.id.integral, "field 'integral' and method 'onClickIntegral'");
		target.integral = view;
		integralClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickIntegral();
			}
		});
		view = Utils.findRequiredView(source, R.id.realNameAuth, "field 'realNameAuth' and method 'onClickRealNameAuth'");
		target.realNameAuth = view;
		realNameAuthClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickRealNameAuth();
			}
		});
		// The hot-line view gets no target field, and its handler receives the clicked view, which
		// the activity switches on by id.
		view = Utils.findRequiredView(source, R.id.hot_line, "method 'onViewClicked'");
		hotLineClickable = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ProfileActivity target = this.target;
		// A second unbind throws here before anything else is touched.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		// Nulling these lets the activity drop its references to the layout's views after unbind.
		target.avatar = null;
		target.nick = null;
		target.qr_code = null;
		target.email = null;
		target.gender = null;
		target.course = null;
		target.highSchool = null;
		target.grade = null;
		target.yearView = null;
		target.integral = null;
		target.realNameAuth = null;
		
		// Each listener is removed before its reference is cleared, so the views no longer call
		// back into the activity.
		avatarClickable.setOnClickListener(null);
		avatarClickable = null;
		nickClickable.setOnClickListener(null);
		nickClickable = null;
		qrCodeClickable.setOnClickListener(null);
		qrCodeClickable = null;
		emailClickable.setOnClickListener(null);
		emailClickable = null;
		genderClickable.setOnClickListener(null);
		genderClickable = null;
		courseClickable.setOnClickListener(null);
		courseClickable = null;
		highSchoolClickable.setOnClickListener(null);
		highSchoolClickable = null;
		yearClickable.setOnClickListener(null);
		yearClickable = null;
		integralClickable.setOnClickListener(null);
		integralClickable = null;
		realNameAuthClickable.setOnClickListener(null);
		realNameAuthClickable = null;
		hotLineClickable.setOnClickListener(null);
		hotLineClickable = null;
	}
}
