/*
 * Handles the result Intent of a QR scan. parseCode reads result_type and result_string from the
 * extras and passes the decoded text to parseCodeString, which picks a screen to open. Links to
 * one of three fixed hosts over http are checked for a user-page path: a match opens
 * BuddyProfileActivity with the numeric id, and anything else opens in WebViewActivity.start. All
 * other non-blank text goes to WebViewActivity.startWithData.
 */
package com.prilalio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.prilalio.ui.activity.BuddyProfileActivity;
import com.prilalio.ui.activity.WebViewActivity;

public class QrcodeParser {
	//扫描二维码
	public static void parseCode(Context context, Intent data) {
		try {
			if (data == null) return;
			Bundle bundle = data.getExtras();
			if (bundle == null) return;
			// Type 1 carries the decoded text and type 2 shows an unrecognized-code toast. Any
			// other type does nothing.
			if (bundle.getInt("result_type") == 1) {
				String result = bundle.getString("result_string");
				parseCodeString(context, result);
			} else if (bundle.getInt("result_type") == 2) {
				ToastUtil.showToast("未能识别的二维码");
			}
		} catch (Exception e) {
			// Any exception during parsing or while opening the next screen is only printed, so
			// the caller sees no failure.
			e.printStackTrace();
		}
	}

	private static void parseCodeString(Context context, String codeString) {
		if (StrUtils.isNotBlank(codeString)) {
			if (isOwnSiteUrl(codeString)) {
				if (parseUserQrCode(context, codeString)) return;
				WebViewActivity.start(context, codeString);
			} else {
				WebViewActivity.startWithData(context, codeString);
			}
		}
	}

	private static boolean isOwnSiteUrl(String codeString) {
		Uri uri = Uri.parse(codeString);
		String host = uri.getHost();
		// The scheme must be exactly "http". An "https" link, or text that does not parse to a
		// host, returns false and goes to startWithData.
		if (!"http".equals(uri.getScheme()) || host == null) return false;
		return "app.company.example".equalsIgnoreCase(host)
			|| "static.company.example".equalsIgnoreCase(host)
			|| "www.company.example".equalsIgnoreCase(host);
	}

	//找到是否是用户二维码
	private static boolean parseUserQrCode(Context context, String codeString) {
		// Exactly one match is required. For example, ".../page/public/user/42" gives
		// "/page/public/user/42", and the second find takes its first digit run, "42", as the user
		// id.
		String[] matchStrings = StrUtils.find(codeString, "/page/public/user/\\d+");
		if (matchStrings.length == 1) {
			BuddyProfileActivity.start(context, StrUtils.find(matchStrings[0], "\\d+")[0]);
			return true;
		}
		return false;
	}
}
