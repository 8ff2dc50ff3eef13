/*
 * Makes blocking HTTP calls through xUtils to the fixed server address joined with an action path,
 * and returns the reply body as a string. Both methods add the token held by BaseApplication when
 * one is set. They encode the given object as a UTF-8 form body with UrlEncodedParamsBody. Any
 * failure is printed and an empty string is returned in its place. Because the calls are
 * synchronous, they block the calling thread for up to the timeout.
 */
package com.prilalio.web;

import android.text.TextUtils;

import com.prilalio.BaseApplication;
import com.prilalio.httputils.UrlEncodedParamsBody;
import com.prilalio.utils.LogUtil;

import java.io.IOException;

import org.xutils.http.RequestParams;
import org.xutils.x;

public final class WebHttpRequest {
	public static final String WEB_SERVER_URL = "http://203.0.113.1:443";

	/**
	 * 20000 ms, or 20 seconds, applied only as the connect timeout.
	 */
	public static final int HTTP_MAX_TIMEOUT = 1000 * 20;
	public static String postDataObject(String action, Object t) {
		String resultStr = "";
		String url = WEB_SERVER_URL + action;
		RequestParams params = new RequestParams(url);
		String token = BaseApplication.getInstance().getToken();
		// isEmpty already rules out null and length zero, so the header is set for any non-empty
		// token.
		if (!TextUtils.isEmpty(token) && token.length() > 0) {
			params.setHeader("token", token);
		}

		params.setConnectTimeout(HTTP_MAX_TIMEOUT);
		try {
			UrlEncodedParamsBody hexForm = new UrlEncodedParamsBody(t, "utf-8");
			params.setRequestBody(hexForm);
			try {
				// Any Throwable from the call is printed, and resultStr stays "".
				resultStr = x.http().postSync(params, String.class);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		LogUtil.i("[postDataObject].."+"action ="+action);
		return resultStr;
	}

	public static String getDataObject(String action, Object t) {
		String resultStr = "";
		String url = WEB_SERVER_URL + action;
		RequestParams params = new RequestParams(url);
		String token = BaseApplication.getInstance().getToken();
		if (!TextUtils.isEmpty(token) && token.length() > 0) {
			params.setHeader("token", token);
		}
		params.setConnectTimeout(HTTP_MAX_TIMEOUT);
		try {
			UrlEncodedParamsBody hexForm = new UrlEncodedParamsBody(t, "utf-8");
			params.setRequestBody(hexForm);
			try {
				resultStr = x.http().getSync(params, String.class);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// These logs print the base url, the final request URI, and whether the two are equal.
		LogUtil.i("[postDataObject].111."+"url ="+url);
		LogUtil.i("[postDataObject].222."+" params.getUri() =" + params.getUri());
		LogUtil.i("[postDataObject].333."+" equals =" + params.getUri().equals(url));
		LogUtil.i("[postDataObject].444."+"resultResp");
		return resultStr;
	}
}
