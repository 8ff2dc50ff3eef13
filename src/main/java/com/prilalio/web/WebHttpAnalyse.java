/*
 * Turns raw server reply text into a ModelResponse and, for each endpoint, swaps its generic data
 * for a typed bean or list. Every endpoint method first calls analyseBaseRespData, which never
 * returns null: null text yields the failed-visit tip, and text that fastjson cannot turn into an
 * object yields the no-response tip. Each endpoint method then converts data only when it has the
 * expected JSON shape, object or array, by re-serializing it and parsing it into the target class.
 * Any other shape, or a conversion error, leaves data as first parsed.
 */
package com.prilalio.web;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prilalio.model.ModelResponse;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.SubjectMajors;
import com.prilalio.model.response.ModelAuthResp;
import com.prilalio.model.response.ModelUserInfoResp;

public final class WebHttpAnalyse {

	/**
	 * Private and never reassigned in this class, so the Log.e line at the top of every method
	 * always runs.
	 */
	private static boolean IS_LOG = true;

	public static final String LOG_TAG = "dcl";
	public static final String TIP_VISIT_FAILED = "网络请求失败, 请检查网络状态";
	public static final String TIP_SERVER_NO_RESPONSE = "服务器未响应, 请稍候再试";
	/**
	 * These tips are wrapped in a ModelResponse in place of server data; only the first two are
	 * used here.
	 */
	public static final String TIP_SERVER_ERROR_RESPONSE = "服务器出错, 请稍候再试";
	
	//基本数据
	public static ModelResponse analyseBaseRespData(String respData) {
		if(IS_LOG) Log.e(LOG_TAG,"基本数据");
		if (null != respData) {
			try {
				// A parse that throws or returns null falls through to the no-response result
				// below.
				ModelResponse modelResp = JSONObject.parseObject(respData.trim(), ModelResponse.class);
				if (modelResp != null) {
					return modelResp;
				}
			} catch (Exception e) {
				// unparseable response: reported as no response below
			}
			// Reached when the text exists but did not parse into a ModelResponse, for example a
			// non-JSON page.
			return new ModelResponse(TIP_SERVER_NO_RESPONSE);
		} 
		// Null text is reported as a failed visit, which is distinct from a reply that was
		// received but could not be read.
		return new ModelResponse(TIP_VISIT_FAILED);
	}
	
	
	
	
	//获取token
	public static ModelResponse analyseAuthRespData(String respData) {
		if(IS_LOG) Log.e(LOG_TAG,"获取token");
		ModelResponse modelResp = analyseBaseRespData(respData);
		try {
			// fastjson leaves a nested untyped field as JSONObject or JSONArray, so it is
			// serialized back to a string and reparsed to bind the target class.
			Object data = modelResp.getData();
			if (data instanceof JSONObject) {
				// For example, data {"token":"x"} becomes a ModelAuthResp; null or array data is
				// left unchanged.
				modelResp.setData(JSONObject.parseObject(JSONObject.toJSONString((JSONObject) data), ModelAuthResp.class));
			}
		} catch (Exception e) {
			// On a conversion error the raw JSONObject stays in data, so callers must check its
			// type before casting.
			e.printStackTrace();
		}
		return modelResp;
	}


	//查询个人信息
	public static ModelResponse analyseQueryUserInfoRespData(String respData) {
		if(IS_LOG) Log.e(LOG_TAG,"查询个人信息");
		ModelResponse modelResp = analyseBaseRespData(respData);
		try {
			Object data = modelResp.getData();
			if (data instanceof JSONObject) {
				modelResp.setData(JSONObject.parseObject(JSONObject.toJSONString((JSONObject) data), ModelUserInfoResp.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return modelResp;
	}

	//查询学科大类名称
	public static ModelResponse analyseQuerySubjectListRespData(String respData) {
		if(IS_LOG) Log.e(LOG_TAG,"查询学科大类");
		ModelResponse modelResp = analyseBaseRespData(respData);
		try {
			Object data = modelResp.getData();
			if (data instanceof JSONArray) {
				// A data value such as ["a","b"] becomes a List<String> of two items; non-array
				// data is kept as is.
				modelResp.setData(JSONArray.parseArray(JSONArray.toJSONString((JSONArray) data),String.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return modelResp;
	}

	//查询专业分类
	public static ModelResponse analyseQuerySubjectSublistRespData(String respData) {
		if(IS_LOG) Log.e(LOG_TAG,"查询专业分类");
		ModelResponse modelResp = analyseBaseRespData(respData);
		try {
			Object data = modelResp.getData();
			if (data instanceof JSONArray) {
				modelResp.setData(JSONArray.parseArray(JSONArray.toJSONString((JSONArray) data), String.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return modelResp;
	}

	//查询专业列表
	public static ModelResponse analyseQuerySubjectMajorsRespData(String respData) {
		if(IS_LOG) Log.e(LOG_TAG,"查询专业列表");
		ModelResponse modelResp = analyseBaseRespData(respData);
		try {
			Object data = modelResp.getData();
			if (data instanceof JSONArray) {
				// Each array element is bound to a SubjectMajors, giving a List<SubjectMajors>.
				modelResp.setData(JSONArray.parseArray(JSONArray.toJSONString((JSONArray) data), SubjectMajors.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return modelResp;
	}

	//查询院校列表-招生计划
	public static ModelResponse analyseCollegePlansRespData(String respData) {
		if(IS_LOG) Log.e(LOG_TAG,"查询院校列表-招生计划");
		ModelResponse modelResp = analyseBaseRespData(respData);
		try {
			Object data = modelResp.getData();
			if (data instanceof JSONArray) {
				// Same array handling as above, but each element becomes a Colleges.
				modelResp.setData(JSONArray.parseArray(JSONArray.toJSONString((JSONArray) data), Colleges.class));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return modelResp;
	}
}
