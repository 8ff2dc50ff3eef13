/*
 * Static helpers that turn domain text such as batch names, course type names and gender labels
 * into drawable resources, and load them into ImageViews through Glide. Other helpers convert
 * between dp and pixels using display metrics, apply one fixed set of WebView settings, and do
 * small collection, letter-index and number-format checks. The only shared state is two static
 * lookup tables, built when the class loads and only read afterwards. screenWidth and
 * dip2px(float) read resources through App.getInstance(), so the application instance must exist
 * before they are called.
 */
package com.prilalio.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prilalio.App;
import com.prilalio.R;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用工具类
 */
public class GeneralUtil {
	/**
	 * Holds exactly 26 single uppercase letters. Because it holds no multi-letter strings,
	 * letterIndex accepts only one-character input.
	 */
	private static List<String> LETTERS = Arrays.asList("A B C D E F G H I J K L M N O P Q R S T U V W X Y Z".split(" "));

	/**
	 * Filled once by the static block below. Lookups need the exact course type name, because
	 * HashMap matches whole keys.
	 */
	private static Map<String, Integer> COURSE_TYPE_ICON = new HashMap<>();

	//课程类别图标map
	static {
		COURSE_TYPE_ICON.put("军警学", R.mipmap.course_type_junjingxue);
		COURSE_TYPE_ICON.put("农学", R.mipmap.course_type_nongxue);
		COURSE_TYPE_ICON.put("医学", R.mipmap.course_type_yixue);
		COURSE_TYPE_ICON.put("历史学", R.mipmap.course_type_lishixue);
		COURSE_TYPE_ICON.put("哲学", R.mipmap.course_type_zhexue);
		COURSE_TYPE_ICON.put("工学", R.mipmap.course_type_gongxue);
		COURSE_TYPE_ICON.put("教育学", R.mipmap.course_type_jiaoyuxue);
		COURSE_TYPE_ICON.put("文学", R.mipmap.course_type_wenxue);
		COURSE_TYPE_ICON.put("法学", R.mipmap.course_type_faxue);
		COURSE_TYPE_ICON.put("理学", R.mipmap.course_type_lixue);
		COURSE_TYPE_ICON.put("管理学", R.mipmap.course_type_guanlixue);
		COURSE_TYPE_ICON.put("经济学", R.mipmap.course_type_jingjixue);
		COURSE_TYPE_ICON.put("艺术学", R.mipmap.course_type_yishuxue);
		COURSE_TYPE_ICON.put("特殊类别", R.mipmap.course_type_default);
	}

	//size of a screen
	public static int screenWidth() {
		// Uses application-wide resources, so no Context is needed. The value is in raw pixels,
		// not dp.
		DisplayMetrics dm = App.getInstance().getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * 像素转dp
	 */
	public static float convertPixelsToDp(float px, Context context) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// densityDpi divided by 160 gives the pixels per dp. For example, 300 px at 480 dpi gives
		// 300 / 3 = 100 dp.
		float dp = px / (metrics.densityDpi / 160f);
		return dp;
	}

	/**
	 * 批次名称对应的图片资源
	 */

	public static int batchPicRes(String batchName) {
		// This is the fallback when no phrase below matches, and it is the same icon the 自主选拔批
		// branch picks. batchName must be non-null, because contains is called on it.
		int batchRes = R.mipmap.zi_zzxbp;

		// Branches are tested top to bottom with substring matching, so a longer phrase must come
		// before any shorter phrase it contains. For example, "农村专项计划" contains "农村专项", and
		// "本科一批A1" contains "本科一批A"; if the order were swapped, both would get the shorter
		// phrase's icon.
		if (batchName.contains("农村专项计划")) {
			batchRes = R.mipmap.nong_nczxjh;
		} else if (batchName.contains("农村专项")) {
			batchRes = R.mipmap.nong_nczx;
		} else if (batchName.contains("南疆单列本科一批")) {
			batchRes = R.mipmap.nan_njdlbkyp;
		} else if (batchName.contains("南疆单列本科二批")) {
			batchRes = R.mipmap.nan_njdlbkep;
		} else if (batchName.contains("国家专项本科一批")) {
			batchRes = R.mipmap.guo_gjzxbkyp;
		} else if (batchName.contains("国家专项本科二批")) {
			batchRes = R.mipmap.guo_gjzxbkep;
		} else if (batchName.contains("国家专项计划")) {
			batchRes = R.mipmap.guo_gjzxjh;
		} else if (batchName.contains("国家专项")) {
			batchRes = R.mipmap.guo_gjzx;
		} else if (batchName.contains("地方专项一批")) {
			batchRes = R.mipmap.di_dfzxyp;
		} else if (batchName.contains("地方专项二批")) {
			batchRes = R.mipmap.di_dfzxep;
		} else if (batchName.contains("地方专项本科一批")) {
			batchRes = R.mipmap.di_dfzxbkyp;
		} else if (batchName.contains("地方专项本科二批")) {
			batchRes = R.mipmap.di_dfzxbkep;
		} else if (batchName.contains("地方专项计划")) {
			batchRes = R.mipmap.di_dfzxjh;
		} else if (batchName.contains("地方专项")) {
			batchRes = R.mipmap.di_dfzx;
		} else if (batchName.contains("对口援疆本科一批")) {
			batchRes = R.mipmap.dui_dkyjbkyp;
		} else if (batchName.contains("对口援疆本科二批")) {
			batchRes = R.mipmap.dui_dkyjbkep;
		} else if (batchName.contains("本科一批A1")) {
			batchRes = R.mipmap.ben_bkypa1;
		} else if (batchName.contains("本科一批A")) {
			batchRes = R.mipmap.ben_bkypa;
		} else if (batchName.contains("本科一批B")) {
			batchRes = R.mipmap.ben_bkypb;
		} else if (batchName.contains("本科一批")) {
			batchRes = R.mipmap.ben_bkyp;
		} else if (batchName.contains("本科三批")) {
			batchRes = R.mipmap.ben_bksp;
		} else if (batchName.contains("本科二批A阶段")) {
			batchRes = R.mipmap.ben_bkepajd;
		} else if (batchName.contains("本科二批A")) {
			batchRes = R.mipmap.ben_bkepa;
		} else if (batchName.contains("本科二批B阶段")) {
			batchRes = R.mipmap.ben_bkepbjd;
		} else if (batchName.contains("本科二批B")) {
			batchRes = R.mipmap.ben_bkepb;
		} else if (batchName.contains("本科二批")) {
			batchRes = R.mipmap.ben_bkep;
		} else if (batchName.contains("本科批A")) {
			batchRes = R.mipmap.ben_bkpa;
		} else if (batchName.contains("本科批B")) {
			batchRes = R.mipmap.ben_bkpb;
		} else if (batchName.contains("本科批")) {
			batchRes = R.mipmap.ben_bkp;
		} else if (batchName.contains("本科提前一批")) {
			batchRes = R.mipmap.ben_bktqyp;
		} else if (batchName.contains("本科提前二批")) {
			batchRes = R.mipmap.ben_bktqep;
		} else if (batchName.contains("本科提前批A")) {
			batchRes = R.mipmap.ben_bktqpa;
		} else if (batchName.contains("本科提前批B")) {
			batchRes = R.mipmap.ben_bktqpb;
		} else if (batchName.contains("本科提前批")) {
			batchRes = R.mipmap.ben_bktqp;
		} else if (batchName.contains("自主选拔批")) {
			batchRes = R.mipmap.zi_zzxbp;
		} else if (batchName.contains("高职高专批")) {
			batchRes = R.mipmap.gao_gzgzp;
		} else if (batchName.contains("高职高专提前批")) {
			batchRes = R.mipmap.gao_gzgztqp;
		}
		return batchRes;
	}

	/**
	 * 用Glide加载课程类别图标
	 */

	public static void courseTypeIcon(ImageView imageView, String courseTypeName) {
		// An unknown name or a null name returns null from the map, and that falls back to the
		// default icon instead of passing null to Glide.
		Integer courseTypeIcon = COURSE_TYPE_ICON.get(courseTypeName);
		if (courseTypeIcon == null) {
			courseTypeIcon = R.mipmap.course_type_default;
		}
		Glide.with(imageView.getContext()).load(courseTypeIcon).into(imageView);
	}

	public static void gender(ImageView imageView, String genderText) {
		if (imageView != null) {
			int drawableRes = genderPicRes(genderText);
			// genderPicRes returns 0 for anything other than the two exact labels, so in that case
			// the view is hidden instead of being loaded.
			if (drawableRes == 0) {
				imageView.setVisibility(View.GONE);
			} else {
				imageView.setVisibility(View.VISIBLE);
				Drawable drawable = imageView.getResources().getDrawable(drawableRes);
				Glide.with(imageView.getContext()).load(drawable).into(imageView);
			}
		}
	}

	public static int genderPicRes(String gender) {
		if ("男".equals(gender)) {
			return R.mipmap.man;
		} else if ("女".equals(gender)) {
			return R.mipmap.women;
		}
		return 0;
	}

	/**
	 * 数字转中文数字
	 * */
	public static String convertString(String key){
		// Only the four exact strings "1" to "4" are mapped. Any other input, including null, "0"
		// and "5", gives an empty string.
		if ("1".equals(key)) return "一";
		if ("2".equals(key)) return "二";
		if ("3".equals(key)) return "三";
		if ("4".equals(key)) return "四";
		return "";
	}

	//WebView的默认设置
	public static void initWebView(WebView webView) {
		// JavaScript, DOM storage, database storage, file access and zoom are all turned on for
		// the given view. Plain WebViewClient and WebChromeClient instances replace any clients
		// set earlier.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		//设置可以访问文件
		webView.getSettings().setAllowFileAccess(true);
		//设置支持缩放
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		//不创建多窗体，新窗口链接在当前WebView中打开
		webView.getSettings().setSupportMultipleWindows(false);
		//设置WebViewClient
		webView.setWebViewClient(new WebViewClient());
		//设置WebChromeClient
		webView.setWebChromeClient(new WebChromeClient());
		//隐藏滚动条
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
	}

	public static int dip2px(float dpValue) {
		final Resources resources = App.getInstance().getResources();
		final float scale = resources.getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
		// example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px instead of a truncated 27.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dip2px(Context context, float dpValue) {
		final Resources resources = context.getResources();
		final float scale = resources.getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static boolean notEmpty(Collection<?> collection) {
		return !isEmpty(collection);
	}

	public static boolean isEmpty(Collection<?> collection) {
		// Null is treated the same as an empty collection, so callers can skip their own null
		// check.
		return collection == null || collection.isEmpty();
	}

	public static String letterIndex(String letter) {
		// Blank or null input goes to the "#" bucket. Otherwise the text is upper-cased: "b"
		// becomes "B", while "ab" or "é" become "#".
		if (StrUtils.isBlank(letter)) return "#";
		letter = letter.toUpperCase();
		if (LETTERS.contains(letter)) return letter;
		return "#";
	}

	public static String formatDouble3(double d) {
		// Zero, negatives and values up to 0.00001 show "- -". Other values are shown with two
		// decimals, so 3.456 becomes "3.46".
		if (d <= 0.00001) return "- -";
		return String.format("%.2f", d);
	}
}
