/*
 * Parses HTTP response JSON into model objects. analyseFileRespData uses Gson for any given class
 * and returns null on null or unparsable input. analyseBaseRespData uses fastjson for
 * ModelResponse and turns a null body or a parse failure into a ModelResponse carrying a
 * user-facing message.
 */
package com.prilalio.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.prilalio.model.ModelResponse;

public class WebHttpTxAnalyse {
    private static boolean IS_LOG = true;
    public static final String LOG_TAG = "WebHttpTxAnalyse";

    public static final String TIP_VISIT_FAILED = "网络请求失败, 请检查网络状态";
    public static final String TIP_SERVER_NO_RESPONSE = "服务器未响应, 请稍候再试";
    public static final String TIP_SERVER_ERROR_RESPONSE = "服务器出错, 请稍候再试";

    //解析json模型
    public static Object analyseFileRespData(String json, Class ModelCalss) {
        if (IS_LOG) Log.e(LOG_TAG, "基本数据");

        if (json != null) {
            try {
                return new Gson().fromJson(json, ModelCalss);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    //检测响应报文是否有问题
    public static ModelResponse analyseBaseRespData(String json) {
        // A null body means the request itself failed, while a body that cannot be parsed is
        // reported as no server response.
        if (json != null) {
            try {
                return JSONObject.parseObject(json.trim(), ModelResponse.class);
            } catch (Exception e) {
                return new ModelResponse(TIP_SERVER_NO_RESPONSE);
            }
        } else {
            return new ModelResponse(TIP_VISIT_FAILED);
        }
    }
}
