/*
 * Shows and edits the signed-in user's profile as a list of rows, each built from the same row
 * layout with a label, a (必填) marker, a right-hand value, an arrow and an optional image. onCreate
 * binds the views, reads the newUser flag and fetches the point count once. onResume relabels the
 * rows and refills them from App.getUserInfo, so values changed in other screens show on return.
 * Name, email and gender edits post one key/value pair through Api.service().setUserInfo and
 * redraw from the returned record, while the year picker updates only its own row. In first-login
 * mode the toolbar button reads 下一步 and leaves only once the server stops reporting needFill.
 */
package com.prilalio.ui.activity.userinfo;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.picker.NumberPicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.prilalio.App;
import com.prilalio.MainActivity;
import com.prilalio.R;
import com.prilalio.api.Api;
import com.prilalio.base.BaseActivity;
import com.prilalio.db.dao.ExamTimeDao;
import com.prilalio.model.UserInfo;
import com.prilalio.model.WalletPoint;
import com.prilalio.rx.Observers.ProgressObserver;
import com.prilalio.rx.Response;
import com.prilalio.rx.RxSchedulers;
import com.prilalio.ui.activity.PhotoSettingActivity;
import com.prilalio.ui.activity.QRCodeBusinessCardActivity;
import com.prilalio.ui.activity.RealNameAuthActivity;
import com.prilalio.ui.activity.ScoreSettingActivity;
import com.prilalio.ui.activity.WalletActivity;
import com.prilalio.utils.GeneralUtil;
import com.prilalio.utils.StrUtils;
import com.prilalio.utils.StyledDialog;
import com.prilalio.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 个人信息
 */
public class ProfileActivity extends BaseActivity {
	
	@BindView(R.id.avatar)
	View avatar;
	@BindView(R.id.nick)
	View nick;
	@BindView(R.id.gender)
	View gender;
	@BindView(R.id.course)
	View course;
	@BindView(R.id.realNameAuth)
	View realNameAuth;
	@BindView(R.id.email)
	View email;
	@BindView(R.id.highschool)
	View highSchool;
	@BindView(R.id.grade)
	View grade;
	@BindView(R.id.integral)
	View integral;
	@BindView(R.id.qr_code)
	View qr_code;
	@BindView(R.id.year)
	View yearView;
	
	/**
	 * Latest record from App.getUserInfo or setUserInfo; it stays null until the first callback,
	 * so the name and email dialogs fall back to an empty string.
	 */
	UserInfo userInfo;
	
	boolean newUser;//是否是新用户 首次登录
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile);
		ButterKnife.bind(this);
		// Defaults to false, so the screen opens in plain edit mode unless the caller sets the
		// "newUser" extra.
		newUser = getIntent().getBooleanExtra("newUser", false);
		setTitle("个人信息");
		// Runs only in onCreate, so the point count is fetched once per activity instance rather
		// than on every resume.
		loadData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Rebuilding here rather than in onCreate refreshes every row when the user comes back
		// from a sub-screen such as the photo, course or school editors.
		initView();
	}
	
	private void initView() {
		setTextRightCanOnClick();
		// Setting the listener on each resume replaces the previous one rather than adding
		// another.
		tool_tv_r.setOnClickListener(v -> onClickComplete());
		setText(avatar, "头像", newUser, 0);
		// Shows the placeholder icon until the user info callback supplies the real avatar URL.
		setAvatar(null);
		setText(nick, "昵称", newUser, R.mipmap.my_nickname);
		setText(qr_code, "二维码名片", false, R.mipmap.my_qr_code);
		setQRIcon();
		setText(email, "邮箱", false, 0);
		setText(gender, "性别", false, R.mipmap.my_gender);
		setText(course, "文理科", newUser, R.mipmap.my_subject);
		setText(highSchool, "所在高中", newUser, R.mipmap.my_school);
		setText(yearView, "高考年份", newUser, R.mipmap.my_year);
		setText(grade, "所属年级", newUser, R.mipmap.my_year);
		setText(integral, "积分", false, R.mipmap.my_integral);
		setText(realNameAuth, "实名认证", false, R.mipmap.my_realname);
		// First-login mode hides the QR card, real-name and email rows and keeps only the fields
		// the setup flow asks for.
		if (newUser) {
			tool_tv_r.setText("下一步");
			qr_code.setVisibility(View.GONE);
			realNameAuth.setVisibility(View.GONE);
			email.setVisibility(View.GONE);
		}
		
		// The same clear-then-get pair is used in onClickComplete; the callback also stores the
		// record for the dialogs.
		App.clearUserInfo();
		App.getUserInfo(userInfo -> {
			this.userInfo = userInfo;
			setViewData(userInfo);
		});
	}
	
	
	private void loadData() {
		Api.service().pointHistory(0)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ProgressObserver<WalletPoint>(this) {
					@Override
					public void onSuccess(Response<WalletPoint> stringResponse) {
						// The arrow is forced visible, and the value is the pointCount field of
						// the first page (index 0) of point history.
						setTextRight(integral, String.valueOf(stringResponse.getData().pointCount), true);
					}
				});
		
		
	}
	
	/**
	 * 判断字符串是否为邮箱格式
	 */
	private boolean matchEmail(String str) {
		return Pattern.compile("^([a-z0-9A-Z_+]+[-|\\.]?)+[a-z0-9A-Z_+]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$").matcher(str).matches();
	}
	
	/**
	 * 新用户设置完成
	 */
	private void onClickComplete() {
		// Refetches before checking so needFill reflects every edit already saved from this screen
		// and its sub-screens.
		App.clearUserInfo();
		App.getUserInfo(userInfo1 -> {
			setViewData(userInfo1);
			if (userInfo1.needFill) {
				ToastUtil.showToast("请填写必填信息");
				return;
			}
			// Starts MainActivity only when none is registered under that key, so completing setup
			// does not stack a second main screen.
			if (activitys.get("MainActivity") == null) {
				Intent intent = new Intent(activity, MainActivity.class);//打开主界面
				activity.startActivity(intent);
			}
			// Started after MainActivity so the score screen sits on top of it once this activity
			// finishes.
			if (newUser) {//如果是新用户 打开设置目标分数
				mStartA(ScoreSettingActivity.class);
			}
			finish();
		});
	}
	
	@OnClick(R.id.avatar)
	public void onClickAvatar() {
		mStartA(PhotoSettingActivity.class);
	}
	
	@OnClick(R.id.nick)//设置昵称
	public void onClickName() {
		View view = LayoutInflater.from(ProfileActivity.this).inflate(R.layout.input_text, null);
		EditText editText = (EditText) view.findViewById(R.id.input);
		String text = userInfo != null ? userInfo.info.name : "";
		editText.setText(text);
		if (StrUtils.isNotBlank(text)) {
			editText.setSelection(text.length());
		}
		// The raw text is passed on unchanged, and setUserInfo drops it if it is blank, so
		// clearing the field saves nothing.
		new AlertDialog.Builder(ProfileActivity.this)
				.setTitle("请输入昵称")
				.setView(view)
				.setPositiveButton("确定", (dialogInterface, i) -> setUserInfo("name", editText.getText().toString()))
				.setNegativeButton("取消", null)
				.show();
	}
	
	@OnClick(R.id.qr_code)//二维码名片
	public void onClickQR() {
		mStartA(QRCodeBusinessCardActivity.class);
	}
	
	/**
	 * 二维码图标
	 */
	private void setQRIcon() {
		// The QR row reuses the row's image slot and shows the icon at 20dp.
		ImageView imageView = qr_code.findViewById(R.id.image);
		imageView.setVisibility(View.VISIBLE);
		Glide.with(this)
				.load(R.mipmap.my_code)
				.apply(new RequestOptions().placeholder(R.mipmap.my_code).fitCenter().override(GeneralUtil.dip2px(20)))
				.into(imageView);
	}
	
	@OnClick(R.id.email)//设置邮箱
	public void onClickEmail() {
		View view = LayoutInflater.from(ProfileActivity.this).inflate(R.layout.input_text, null);
		EditText editText = (EditText) view.findViewById(R.id.input);
		String text = userInfo != null ? userInfo.info.email : "";
		editText.setText(text);
		if (StrUtils.isNotBlank(text)) {
			editText.setSelection(text.length());
		}
		new AlertDialog.Builder(ProfileActivity.this)
				.setTitle("请输入邮箱")
				.setView(view)
				.setPositiveButton("确定", (dialogInterface, i) -> {
					String s = editText.getText().toString();
					// On a mismatch the dialog still closes and nothing is sent, only the toast.
					if (matchEmail(s)) {
						setUserInfo("email", s);
					} else {
						ToastUtil.showToast("邮箱格式不对");
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
	
	@OnClick(R.id.gender)//设置性别
	public void onClickGender() {
		List<String> list = Arrays.asList("男", "女");
		StyledDialog.buildBottomItemDialog(this, list, "取消", (dialog, which) -> {
			// Indexes outside the two entries are ignored, so only 男 or 女 is ever sent.
			if (list.size() > which) {
				setUserInfo("gender", list.get(which));
			}
		});
	}
	
	@OnClick(R.id.course)//文理科
	public void onClickCourse() {
		App.getUserInfo(userInfo -> {
			Calendar calendar = Calendar.getInstance();
			// Shifts today by the years left before the exam (高一 3, 高二 2, 高三 1); any other grade
			// keeps today's date.
			if ("高一".equals(userInfo.info.grade)) {
				calendar.add(Calendar.YEAR, 3);
			} else if ("高二".equals(userInfo.info.grade)) {
				calendar.add(Calendar.YEAR, 2);
			} else if ("高三".equals(userInfo.info.grade)) {
				calendar.add(Calendar.YEAR, 1);
			}
			// Counts exam-time rows for the user's province dated on or before that shifted date;
			// for a 高二 user, any such row within today plus two years gives a nonzero sum and
			// ArtsOrScience false.
			long sum = App.getDaoSession().getExamTimeDao().queryBuilder()
					.where(ExamTimeDao.Properties.City.eq(userInfo.info.province),
							ExamTimeDao.Properties.Time.le(calendar.getTime())).count();
			Intent intent = new Intent(activity, SetCourseActivity.class);
			intent.putExtra("Tag", userInfo.info.course);
			// True only when no exam-time row matched.
			intent.putExtra("ArtsOrScience", sum == 0);
			startActivity(intent);
		});
	}
	
	public void onClickGrade() {
		App.getUserInfo(userInfo -> {
			Intent intent = new Intent(activity, HighSchoolActivity.class);
			// The current grade goes out as "Tag" so the next screen can preselect it.
			intent.putExtra("Tag", userInfo.info.grade);
			startActivity(intent);
		});
	}
	
	@OnClick(R.id.highschool)//高中
	public void onClickHighSchool() {
		App.getUserInfo(userInfo -> {
			Intent intent = new Intent(ProfileActivity.this, HighSchoolLocationActivity.class);
			// The key is the fixed prefix plus the user's province value; province P gives
			// "highSchoolProv_P".
			intent.putExtra("code", "highSchoolProv_" + userInfo.info.province);
			startActivity(intent);
		});
	}
	
	@OnClick(R.id.realNameAuth)//实名验证信息
	public void onClickRealNameAuth() {
		App.getUserInfo(userInfo -> {
			// Opens the auth screen for every status except under review or already passed, so
			// unstarted and failed users can submit again.
			if (!"AUDITING".equals(userInfo.realNameAuthCode)// 审核中
					&& !"AUTH_SUCCESS".equals(userInfo.realNameAuthCode)) {
				RealNameAuthActivity.start(ProfileActivity.this);
			}
		});
	}
	
	@OnClick(R.id.year)//高考年份设置
	public void onClickYear() {
		App.getUserInfo(userInfo -> {
			int year = Calendar.getInstance().get(Calendar.YEAR);
			try {
				// Falls back to the current year when no year above zero is stored.
				if (userInfo.info.year > 0) {
					year = userInfo.info.year;
				}
			} catch (Exception e) {
			}
			NumberPicker picker = new NumberPicker(this);
			picker.setCanLoop(false);
			picker.setLineVisible(false);
			picker.setWheelModeEnable(true);
			// Choices run from 2019 to three years past the current year inclusive, as for a 高一 user.
			picker.setRange(2019, Calendar.getInstance().get(Calendar.YEAR) + 3);//数字范围
			picker.setSelectedItem(year);
			picker.setLabel("年");
			picker.setOnNumberPickListener(new NumberPicker.OnNumberPickListener() {
				@Override
				public void onNumberPicked(int index, Number item) {
					// Sends only the picked year; on success the row text is updated but the
					// userInfo field keeps its old year.
					Api.service().setUserInfo("year", String.valueOf(item.intValue()))
							.compose(RxSchedulers.observableIO2Main(ProfileActivity.this))
							.subscribe(new ProgressObserver<UserInfo>(ProfileActivity.this) {
								@Override
								public void onSuccess(Response<UserInfo> stringResponse) {
									App.clearUserInfo();
									setTextRight(yearView, String.format("%d年", item.intValue()));
								}
							});
				}
			});
			picker.show();
		});
	}
	
	@OnClick(R.id.integral)
	public void onClickIntegral() {
		mStartA(WalletActivity.class);
	}
	
	private void setAvatar(String url) {
		ImageView imageView = avatar.findViewById(R.id.image);
		imageView.setVisibility(View.VISIBLE);
		imageView.setBackgroundColor(Color.BLACK);
		// One 60dp size drives both the square layout and Glide's override, so the loaded image
		// matches the frame.
		int dip2px = GeneralUtil.dip2px(60);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(dip2px, dip2px));
		Glide.with(this)
				.load(url)
				.apply(RequestOptions.errorOf(R.mipmap.mine_icon).placeholder(R.mipmap.mine_icon)
						.fitCenter().override(dip2px))
				.into(imageView);
	}
	
	private void setText(View view, String text, boolean must, int res) {
		TextView textView = view.findViewById(R.id.text);
		textView.setText(text);
		textView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
		TextView must1 = view.findViewById(R.id.text1);
		// The marker is only ever written, never reset, so a row keeps it once marked.
		if (must) {
			must1.setText("(必填)");
		}
	}
	
	private void setTextRight(View view, String text, boolean... arrowVisible) {
		TextView textView = view.findViewById(R.id.textRight);
		// The arrow is hidden (INVISIBLE, keeping its space) only when a first flag is passed as
		// false; with no flag, as in most calls, it shows.
		view.findViewById(R.id.arrow).setVisibility(arrowVisible.length != 0 && !arrowVisible[0] ? View.INVISIBLE : View.VISIBLE);
		textView.setText(text);
		// Only the four auth status strings recolor the value; any other text keeps its current
		// color.
		if ("未认证".equals(text) || "认证失败".equals(text)) {
			textView.setTextColor(Color.RED);
		} else if ("审核中".equals(text)) {
			textView.setTextColor(Color.YELLOW);
		} else if ("已认证".equals(text)) {
			textView.setTextColor(Color.GREEN);
		}
	}
	
	private void setUserInfo(String str, String s) {
		// A blank key or value returns before any request is made, so no progress dialog appears.
		if (StrUtils.isBlank(str)) {
			return;
		}
		if (StrUtils.isBlank(s)) {
			return;
		}
		Api.service().setUserInfo(str, s)
				.compose(RxSchedulers.observableIO2Main(this))
				.subscribe(new ProgressObserver<UserInfo>(this) {
					@Override
					public void onSuccess(Response<UserInfo> stringResponse) {
						App.clearUserInfo();
						// Stores the server's returned record so later dialogs prefill the saved
						// values, then redraws every row from it.
						userInfo = stringResponse.getData();
						setViewData(stringResponse.getData());
					}
				});
	}
	
	private void setViewData(UserInfo userInfo) {
		setAvatar(userInfo.info.avatar);
		setTextRight(nick, userInfo.info.name);
		setTextRight(email, userInfo.info.email);
		setTextRight(gender, userInfo.info.gender);
		setTextRight(course, userInfo.info.course);
		setTextRight(highSchool, userInfo.info.highSchool);
		// The grade row alone is drawn without an arrow.
		setTextRight(grade, userInfo.info.grade, false);
		setTextRight(realNameAuth, userInfo.realNameAuth);
		// The year always gets the 年 suffix, the same format the year picker writes after a save.
		setTextRight(yearView, String.format("%d年", userInfo.info.year));
	}
	
	
	@OnClick(R.id.hot_line)
	public void onViewClicked(View view) {
		// One switch case for the hot-line view, which is the only view bound to this handler.
		switch (view.getId()) {
			case R.id.hot_line:
				new AlertDialog.Builder(this).setTitle("提示")
						.setPositiveButton("立即咨询", (dialog, which) -> {
							// ACTION_DIAL only opens the dialer with the number filled in and
							// leaves the call to the user.
							Intent dialIntent = new Intent(Intent.ACTION_DIAL);
							dialIntent.setData(Uri.parse("tel:" + "400-000-0000"));
							startActivity(dialIntent);
						})
						.setMessage("拨打400-000-0000").show();
				break;
		}
	}
}
