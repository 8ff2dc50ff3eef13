/*
 * Wraps the app's backend calls on the xUtils HTTP stack. Each public method builds an endpoint
 * path plus a parameter map or request model and hands it to one of the private senders. The
 * senders prepend the host, attach the version, OS and token headers, set the body and dispatch
 * the request asynchronously through x.http(). Responses come back through an HttpCallback whose
 * mType field decides the result: the raw string is passed on unchanged, or the shared Gson
 * instance parses it into that type. Empty bodies, parse failures and transport errors go to
 * onError, and onFinish follows through xUtils' onFinished hook.
 */
package com.prilalio.httputils;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.prilalio.BaseApplication;
import com.prilalio.model.request.ModelApplicationUpdateReq;
import com.prilalio.model.request.ModelCollegeEnrollsReq;
import com.prilalio.model.request.ModelCollegeRecommendsReq;
import com.prilalio.model.request.ModelInfoUpdateReq;
import com.prilalio.model.request.ModelPlansBatchesReq;
import com.prilalio.model.request.ModelScoreRateReq;
import com.prilalio.model.request.ModelSubjectMajorsReq;
import com.prilalio.utils.FileUtils;
import com.prilalio.utils.JSONUtils;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.http.body.MultipartBody;
import org.xutils.x;

public class HttpUtilsHelp {

    /**
     * Action name for the product-info call; GetProductInfo posts to "/" followed by this value on
     * the default host.
     */
    public static final String GETPRODUCTINFO = "GetProductInfo";
    /**
     * Default host that every relative path in this class is appended to; only getLastApkUpdate
     * supplies a different full address instead.
     */
    public static final String WEB_SERVER_URL = "http://api.service-host.example";
    /**
     * Sent as the OS header on every request built here, alongside the version and versionname
     * constants below.
     */
    private static final String OS = "android";
    private static final String VERSION = "2";
    private static final String VERSIONNAME = "4.3";
    /**
     * One Gson per helper instance, used by the success handlers to turn response text into
     * callback.mType.
     */
    private Gson gson = new Gson();


    /**
     * Posts a flat string map as a JSON object body to the default host. A null or empty map still
     * sends "{}", so the server receives a JSON object either way. For example, the map {phone ->
     * p} is sent as {"phone":"p"}.
     */
    private void postData(final String url, final Map<String, String> map, final HttpCallback callBack) {
        String tempUrl = WEB_SERVER_URL + url;
        RequestParams params = new RequestParams(tempUrl);

        // The token is read again on every call, so a token stored after login is picked up by
        // later requests. When it is empty the header is left out entirely rather than sent blank.
        String token = BaseApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.setHeader("token", token);
        }
        params.setHeader("version", VERSION);
        params.setHeader("OS", OS);
        params.setHeader("versionname", VERSIONNAME);

        LogUtil.i("httppost url: " + tempUrl + " map = " + map);

        // Marks the body as JSON so xUtils sends the string set below as the request content
        // instead of form fields.
        params.setAsJsonContent(true);
        if (map != null && map.size() > 0) {
            params.setBodyContent(JSONUtils.toJson(map));
        } else {
            params.setBodyContent("{}");
        }

        // The response is received as a String and converted here, so every typed result passes
        // through the shared Gson field.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                LogUtil.i("httppost  url = " + tempUrl + "   //result = " + result);
                // A null callback makes the call fire-and-forget: the response is only logged.
                if (callBack == null) return;
                if (!TextUtils.isEmpty(result)) {
                    //如果 返回类型为String时
                    if (callBack.mType == String.class) {
                        callBack.onSuccess(result);
                    } else {
                        try {
                            // mType comes from the caller's HttpCallback. Malformed or mismatched
                            // JSON makes Gson throw a JsonParseException, and the raw text is
                            // handed to onError so the caller can still inspect it.
                            final Object resultType = gson.fromJson(result, callBack.mType);
                            callBack.onSuccess(resultType);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            callBack.onError(result, e);
                        }
                    }
                } else {
                    // A successful transport with an empty body is reported as an error with no
                    // raw text.
                    callBack.onError(null, new IllegalArgumentException("back is null"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                LogUtil.i("httppost ex = " + ex + "  //url == " + tempUrl);
                ex.printStackTrace();
                if (callBack == null) return;
                // Network and HTTP failures arrive here with no response text, so the first
                // argument is always null on this path.
                callBack.onError(null, ex);
            }

            // Cancellation is not reported separately; the caller only sees it through onFinish.
            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancellation, so onFinish is the
                // one hook that always closes a request that has a callback.
                if (callBack == null) return;
                callBack.onFinish();
            }
        });

    }

    /**
     * Same flow as postData, but the body is any object serialized by JSONUtils, such as a request
     * model or a map. Only a null object falls back to "{}"; an empty map is serialized as it is.
     */
    private void postData2Obj(final String url, final Object obj, final HttpCallback callBack) {
        String tempUrl = WEB_SERVER_URL + url;
        RequestParams params = new RequestParams(tempUrl);

        String token = BaseApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.setHeader("token", token);
        }
        params.setHeader("version", VERSION);
        params.setHeader("OS", OS);
        params.setHeader("versionname", VERSIONNAME);


        LogUtil.i("httppost  postData2Obj = url: " + tempUrl + " map = " + obj);

        params.setAsJsonContent(true);
        if (obj != null) {
            // Request models are serialized with their own field layout, so their field names
            // decide the JSON keys the server sees.
            params.setBodyContent(JSONUtils.toJson(obj));
        } else {
            params.setBodyContent("{}");
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                LogUtil.i("httppost  postData2Obj =  url = " + tempUrl + "   //result = " + result);
                if (callBack == null) return;
                if (!TextUtils.isEmpty(result)) {
                    //如果 返回类型为String时
                    if (callBack.mType == String.class) {
                        callBack.onSuccess(result);
                    } else {
                        try {
                            final Object resultType = gson.fromJson(result, callBack.mType);
                            callBack.onSuccess(resultType);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            callBack.onError(result, e);
                        }
                    }
                } else {
                    callBack.onError(null, new IllegalArgumentException("back is null"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // This log line prints the relative path rather than tempUrl, unlike the other
                // senders.
                LogUtil.i("httppost2 ex = " + ex + "  //url" + url);
                ex.printStackTrace();
                if (callBack == null) return;
                callBack.onError(null, ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (callBack == null) return;
                callBack.onFinish();
            }
        });

    }

    /**
     * Convenience overload that sends the GET to the default host.
     */
    private void getData(final String url, final Map<String, String> map, final HttpCallback callback) {
        getData(WEB_SERVER_URL, url, map, callback);
    }

    /**
     * The domain and path are joined with no separator, so the path must start with "/" or be
     * empty. getLastApkUpdate passes a complete address as the domain together with "" as the
     * path.
     */
    private void getData(String domin, final String url, final Map<String, String> map, final HttpCallback callBack) {
        String tempUrl = domin + url;
        RequestParams params = new RequestParams(tempUrl);

        String token = BaseApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.setHeader("token", token);
        }
        params.setHeader("version", VERSION);
        params.setHeader("OS", OS);
        params.setHeader("versionname", VERSIONNAME);

        LogUtil.i("httppost get url: " + tempUrl + " map = " + map);

        // Unlike postData there is no "{}" fallback: a null or empty map leaves the request
        // without any body content.
        params.setAsJsonContent(true);
        if (map != null && map.size() > 0) {
            params.setBodyContent(JSONUtils.toJson(map));
        }

        // Dispatched as GET. The success handling below matches postData: a String mType gets the
        // raw text, any other mType is parsed by Gson.
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                LogUtil.i("httppost  url = " + tempUrl + "   //result = " + result);
                if (callBack == null) return;
                if (!TextUtils.isEmpty(result)) {
                    //如果 返回类型为String时
                    if (callBack.mType == String.class) {
                        callBack.onSuccess(result);
                    } else {
                        try {
                            final Object resultType = gson.fromJson(result, callBack.mType);
                            callBack.onSuccess(resultType);
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                            callBack.onError(result, e);
                        }
                    }
                } else {
                    callBack.onError(null, new IllegalArgumentException("back is null"));
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("httpget ex = " + ex + "  //url" + tempUrl);
                ex.printStackTrace();
                if (callBack == null) return;
                callBack.onError(null, ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (callBack == null) return;
                callBack.onFinish();
            }
        });

    }

    /**
     * Posts a multipart request built from the given key/value parts, encoded as UTF-8. The
     * headers are added after the body is configured; this is harmless because nothing is sent
     * until post is called. Each handler here calls callBack directly, so callers must always pass
     * a non-null callback.
     */
    private void postDataWithMutiply(final String url, final List<KeyValue> list, final HttpCallback callBack) {

        String tempUrl = WEB_SERVER_URL + url;
        RequestParams params = new RequestParams(tempUrl);

        // An empty list produces a multipart body with no parts, which is what upload sends when
        // it is given no file path.
        MultipartBody multipartBody = new MultipartBody(list, "UTF-8");

        params.setRequestBody(multipartBody);
        LogUtil.i("postDataWithMutiply list = " + list);
        LogUtil.i("postDataWithMutiply url = " + tempUrl);
        // Marks the request as multipart; the request body set above already carries the part
        // data.
        params.setMultipart(true);


        String token = BaseApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.setHeader("token", token);
        }
        params.setHeader("version", VERSION);
        params.setHeader("OS", OS);
        params.setHeader("versionname", VERSIONNAME);

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtil.i("postDataWithMutiply result = " + result);
                // Here the emptiness test uses StringUtils rather than TextUtils, and it reports
                // the same "back is null" error as the other senders.
                if (StringUtils.isStringEmpty(result)) {
                    callBack.onError(null, new IllegalArgumentException("back is null"));
                    return;
                }
                //如果 返回类型为String时
                if (callBack.mType == String.class) {
                    callBack.onSuccess(result);
                } else {
                    try {
                        final Object resultType = gson.fromJson(result, callBack.mType);
                        callBack.onSuccess(resultType);
                    } catch (JsonParseException e) {
                        // Parse failures here are passed to onError without printing a stack
                        // trace.
                        callBack.onError(result, e);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("postDataWithMutiply ex = " + ex);
                callBack.onError(null, ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                callBack.onFinish();
            }
        });
    }

    /**
     * Downloads the response into a file under FileUtils' download path instead of reading it as
     * text. The callback receives the saved File directly, and mType is not consulted.
     */
    private void getFileData(final Context context, final String url, final Map<String, String> map, final HttpCallback callBack) {

        String tempUrl = WEB_SERVER_URL + url;
        RequestParams params = new RequestParams(tempUrl);

        String token = BaseApplication.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.setHeader("token", token);
        }
        params.setHeader("version", VERSION);
        params.setHeader("OS", OS);
        params.setHeader("versionname", VERSIONNAME);

        LogUtil.i("httppost get url: " + tempUrl + " map = " + map);

        // As in getData, a body is set only when the map has entries; downloadFile always passes
        // null.
        params.setAsJsonContent(true);
        if (map != null && map.size() > 0) {
            params.setBodyContent(JSONUtils.toJson(map));
        }


        ProgressDialog progressDialog = new ProgressDialog(context);
        String path = FileUtils.getDownloadPath(context);
        LogUtil.i("HttpUtilHelp..path = " + path);
        // With a save path set, xUtils writes the response to this location and hands the
        // resulting File to onSuccess.
        params.setSaveFilePath(path);

        try {
            // This replaces any body content set above with an empty URL-encoded body. An
            // IOException is only printed, and the request is still sent.
            params.setRequestBody(new UrlEncodedParamsBody(null, "UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }


        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(final File result) {
                if (callBack == null) return;
                // The File is forwarded unchanged, with no emptiness check such as the text
                // senders make.
                callBack.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                LogUtil.i("httpget ex = " + ex + "  //url" + url);
                ex.printStackTrace();
                if (callBack == null) return;
                callBack.onError(null, ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (callBack == null) return;
                callBack.onFinish();
            }
        });

    }


    //获取产品新的信息
    public void GetProductInfo(String serialNum, HttpCallback callback) {
        // The serial number is the only field in the JSON body.
        Map<String, String> map = new HashMap<>();
        map.put("serialNum", serialNum);
        postData("/" + GETPRODUCTINFO, map, callback);
    }

    public void getLastApkUpdate(HttpCallback callback) {
        // The full address is passed as the domain with an empty path, so the default host is
        // bypassed. The standard headers and token are still attached.
        getData("https://app-bucket.storage.example/jsons/apk_versions.json", "", null, callback);
    }

    //-------------------------home-----------------------------
    //根据token获取用户信息
    public void queryUserInfo(HttpCallback callback) {
        // GET with no body; the user is identified only by the token header that getData attaches.
        String url = "/rest/app/user/info";
        getData(url, null, callback);
    }

    //获取广告信息
    public void queryAdOpening(HttpCallback callback) {
        // The path is sent exactly as spelled here.
        String url = "/rest/app/ad/openning";
        getData(url, null, callback);
    }

    public void queryAdBanners(HttpCallback callback) {
        String url = "/rest/app/ad/banners";
        getData(url, null, callback);
    }

    //发送验证码
    public void sendSms(String phone, HttpCallback callback) {
        // The phone is posted as {"phone":...}; login later sends the same phone along with the
        // received code.
        String url = "/rest/app/user/sendsms";
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        postData(url, map, callback);
    }

    public void getToken(String phone, String verifyCode, HttpCallback callBack) {
    }

    //登录
    public void login(String phone, String sms, HttpCallback callback) {
        // The JSON body carries the keys phone and sms. The returned result depends entirely on
        // the caller's mType.
        String url = "/rest/app/user/login";
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("sms", sms);
        postData(url, map, callback);
    }

    public void infoUpdate(ModelInfoUpdateReq reqModel, HttpCallback callback) {
        // The whole model is serialized, so every field it carries is sent to the update endpoint.
        String url = "/rest/app/user/info/update";
        postData2Obj(url, reqModel, callback);
    }

    //更改用户信息后--一个一个字段的更改
    public void infoUpdateByKey(String key, String value, HttpCallback callback) {
        // Uses the same endpoint as infoUpdate but sends a one-entry map. For example, key "name"
        // and value v send {"name":"v"}, updating a single field per call.
        String url = "/rest/app/user/info/update";
        Map<String, String> map = new HashMap<>();
        map.put(key, value);
        postData2Obj(url, map, callback);
    }

    // 得到省市信息
    public void queryProvinceCities(HttpCallback callback) {
        String url = "/rest/app/common/province/cities";
        getData(url, null, callback);
    }

    //获取科目限制
    public void queryApplicationSubjects(HttpCallback callback) {
        String url = "/rest/app/application/subjects";
        getData(url, null, callback);
    }

    //总分
    public void queryApplicationFullmarks(HttpCallback callback) {
        String url = "/rest/app/application/fullmarks";
        getData(url, null, callback);
    }

    //获取对应地区对应年份低于某个分数的总人数，以及分数的百分排名
    public void queryScoreRate(ModelScoreRateReq reqModel, HttpCallback callback) {
        // The model's fields become the JSON keys for the score-rate lookup.
        String url = "/rest/app/score/rate";
        postData2Obj(url, reqModel, callback);
    }
    //--------------------------------home-------------------------------------------


    //------------------------------专业界面--------------------------

    public void querySubjectMajors(String type, String subSubject, boolean isMajorSubjectAccurate, boolean gotoUniversity, HttpCallback callback) {
        String url = "/rest/app/subject/majors";
        // The arguments are forwarded to the model constructor in the same order they are
        // received.
        ModelSubjectMajorsReq reqModel = new ModelSubjectMajorsReq(type, subSubject, isMajorSubjectAccurate, gotoUniversity);
        postData2Obj(url, reqModel, callback);
    }

    //获取专业列表
    public void querySubjectList(HashMap<String, String> map, HttpCallback callback) {
        String url = "/rest/app/subject/list";
        // Sent as a plain GET with no body content.
        getData(url, null, callback);
    }

    public void querySubjectSublist(String type, String subject, HttpCallback callback) {
        String url = "/rest/app/subject/sublist";
        // The body carries the keys type and subject.
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("subject", subject);
        postData(url, map, callback);
    }

    // major_name_id	是	String	专业ID
    // sub_subject	是	String	二级科目
    // subject	是	String	一级科目
    public void queryMajorCollegesList(String subject, String subSubject, String majorNameId, HttpCallback callback) {
        String url = "/rest/app/subject/major/colleges";
        // The server expects snake_case keys, so subSubject and majorNameId are sent as
        // sub_subject and major_name_id.
        Map<String, String> map = new HashMap<>();
        map.put("subject", subject);
        map.put("sub_subject", subSubject);
        map.put("major_name_id", majorNameId);
        postData(url, map, callback);
    }

    //专业id查看专业详细信息
    public void queryMajorInfo(String majorId, HttpCallback callback) {
        String url = "/rest/app/subject/major/info";
        Map<String, String> map = new HashMap<>();
        // The majorId argument travels under the key major_name_id, the same key
        // queryMajorCollegesList uses.
        map.put("major_name_id", majorId);
        postData(url, map, callback);
    }

    //获取专家信息列表
    public void queryExpertLists(HttpCallback callback) {
        String url = "/rest/app/expert/lists";
        getData(url, null, callback);
    }
    //------------------------------专业界面-------------------------

    //-------------------------------发现------------------------------------------
    //根据学校名称获取专业列表
    public void queryInfoMajors(String collegeName, HttpCallback callback) {
        String url = "/rest/app/college/info/majors";
        Map<String, String> map = new HashMap<>();
        // The college is identified by its name, not by an id, under the key college_name.
        map.put("college_name", collegeName);
        postData(url, map, callback);
    }

    //查看专业趋势
    public void queryMajorTrends(String collegeName, String majorName, HttpCallback callback) {
        String url = "/rest/app/college/major/trends";
        // Both names go into one body, so the trend is requested for a single college and major
        // pair.
        Map<String, String> map = new HashMap<>();
        map.put("college_name", collegeName);
        map.put("major_name", majorName);
        postData(url, map, callback);

    }
    //-----------------------------------发现--------------------------------

    //---------------------------------searchbar----------------------------------
    // college_name	是	String	学校名称
    public void queryInfoTrends(String collegeName, HttpCallback callback) {
        String url = "/rest/app/college/info/trends";
        Map<String, String> map = new HashMap<>();
        // Same college_name key as queryInfoMajors, but sent to the trends endpoint.
        map.put("college_name", collegeName);
        postData(url, map, callback);
    }
    //--------------------------------search bar-----------------------------------------

    //----------------------------------favorite---------------------------------
    // action	是	String	(create,remove)
    // colleges	是	String	大学名称,以‘,’分割
    // batch	是	String	批次
    public void favoriteUpdate(String action, String colleges, String batch,
                               HttpCallback callback) {
        String url = "/rest/app/user/favorite/update";
        // colleges is one comma-separated string, and action selects between create and remove as
        // the comment above notes.
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("colleges", colleges);
        map.put("batch", batch);
        postData(url, map, callback);

    }

    //查看已收藏大学
    public void favoriteColleges(HttpCallback callback) {
        String url = "/rest/app/user/favorite/colleges";
        // These three favorite queries are GETs that rely only on the token header to identify the
        // user.
        getData(url, null, callback);
    }

    //查看已收藏的专家
    public void favoriteExperts(HttpCallback callback) {
        String url = "/rest/app/user/favorite/experts";
        getData(url, null, callback);
    }

    //查看已收藏的专业
    public void favoriteMajors(HttpCallback callback) {
        String url = "/rest/app/user/favorite/majors";
        getData(url, null, callback);
    }
    //------------------------------------favorite-----------------------------------------

    //-------------------------------------search-----------------------------------------
    //精准定位学校,并获取学校信息
    public void collegeSearch(String keyword, HttpCallback callback) {
        String url = "/rest/app/college/search";
        // The keyword is sent unchanged; any trimming or validation is left to the caller.
        Map<String, String> map = new HashMap<>();
        map.put("keyword", keyword);
        postData(url, map, callback);
    }
    //------------------------------------search------------------------------------------

    //---------------------------生涯----------------------------------------------------
    //获取批次信息
    public void queryCollegePlans(HashMap<String, String> map, HttpCallback callback) {
        String url = "/rest/app/college/plans";
        // The caller's map is posted as-is, so the caller chooses every key; an empty map sends
        // "{}".
        postData(url, map, callback);
    }

    //非精准地推荐学校
    public void queryCollegeRecommends(int score, int rankStart, int rankEnd, int rank, int page, String type,
                                       HttpCallback callback) {
        String url = "/rest/app/college/recommends";
        // The six values are passed positionally into the model, which decides how they are named
        // in the JSON.
        ModelCollegeRecommendsReq reqModel = new ModelCollegeRecommendsReq(score, rankStart, rankEnd, rank, page, type);

        postData2Obj(url, reqModel, callback);
    }

    //精准地推荐学校
    public void applicationAi(HashMap<String, String> map, HttpCallback callback) {
        String url = "/rest/app/application/ai";
        // Posted through postData like queryCollegePlans, so a null map also becomes "{}".
        postData(url, map, callback);
    }

    //获取志愿填报批次内学校
    public void queryPlansBatches(String batch, String subject, int year, HttpCallback callback) {
        String url = "/rest/app/application/plans/batches";
        // 以“,”分隔的多个科目按“六选三”查询
        String subjectParam = subject.indexOf(",") >= 0 ? "\u516d\u9009\u4e09" : subject;
        ModelPlansBatchesReq reqModel = new ModelPlansBatchesReq(batch, subjectParam, year);
        postData2Obj(url, reqModel, callback);
    }

    //收藏/取消收藏专业
    public void favoriteMajors(String action, String majors, HttpCallback callback) {
        // Shares the favorite/update endpoint with favoriteUpdate and tells the two apart by
        // sending majors instead of colleges. It overloads the favoriteMajors query above, which
        // takes only a callback.
        String url = "/rest/app/user/favorite/update";
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("majors", majors);
        postData(url, map, callback);
    }

    //-------------------------生涯------------------------------------

    //---------------------------推荐模块----------------------------------------------
    //获取对应地区对应年份大学分数pureavg
    public void queryCollegeEnrolls(String province, String type, int year, HttpCallback callback) {
        String url = "/rest/app/college/enrolls";
        // The model constructor takes type before province, which is the reverse of this method's
        // parameter order.
        ModelCollegeEnrollsReq reqModel = new ModelCollegeEnrollsReq(type, province, year);
        postData2Obj(url, reqModel, callback);
    }

    //------------------------推荐模块------------------------------------------------

    //-------------------------user center------------------------------------------
    //获取测评分享信息
    public void queryShare(HttpCallback callback) {
        String url = "/rest/app/application/share";
        // GET with no body; which share is returned depends only on the token.
        getData(url, null, callback);
    }

    //获取志愿表信息
    public void queryApplicationInfo(String instanceId, HttpCallback callback) {
        String url = "/rest/app/application/info";
        Map<String, String> map = new HashMap<>();
        // The instanceId argument is sent under the key batch.
        map.put("batch", instanceId);
        postData(url, map, callback);
    }

    //下载志愿表
    public void downloadFile(Context context, HttpCallback callback) {
        String url = "/rest/app/application/paper";
        // The download needs a Context, which getFileData uses to find the save path.
        getFileData(context, url, null, callback);
    }

    //保存志愿
    public void applicationUpdate(ModelApplicationUpdateReq reqModel, HttpCallback callback) {
        String url = "/rest/app/application/update";
        // The full model is posted as JSON via postData2Obj.
        postData2Obj(url, reqModel, callback);
    }
    //------------------------------user center---------------------------------------

    //--------------------------个人中心------------------------------

    /**
     * 根据大学名称ID查找大学信息
     *
     * @param collegeNameId 学校名称ID
     * @param callback
     */
    public void queryCollegeInfo(String collegeNameId, HttpCallback callback) {
        String url = "/rest/app/college/info";
        Map<String, String> map = new HashMap<>();
        // Posts the id under college_name_id, the same key queryCollegeCompare uses.
        map.put("college_name_id", collegeNameId);
        postData(url, map, callback);
    }

    /**
     * 获取大学比较的学校
     *
     * @param college_name_id
     * @param callback
     */
    public void queryCollegeCompare(String college_name_id, HttpCallback callback) {
        String url = "/rest/app/college/compare";
        Map<String, String> map = new HashMap<>();
        map.put("college_name_id", college_name_id);
        postData(url, map, callback);
    }

    public void upload(String filePath, HttpCallback callback) {
        // The path is relative, so postDataWithMutiply prepends the default host.
        String url = "/rest/app/file/upload";

        List<KeyValue> list = new ArrayList<>();
        // A null or empty path skips the file part, so the multipart request is sent with no
        // parts. A real path becomes a single part named "file".
        if (!StringUtils.isStringEmpty(filePath)) {
            list.add(new KeyValue("file", new File(filePath)));
        }
        postDataWithMutiply(url, list, callback);
    }

    public void uploadFile(String file, HttpCallback callback) {
    }
    //-----------------------个人中心----------------------------------

}
