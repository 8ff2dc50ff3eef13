/*
 * Declares the app's HTTP endpoints for Retrofit. Each method names a path and how its arguments
 * are sent. @Query values go in the URL, @Field and @FieldMap values go in a form body (these
 * methods carry @FormUrlEncoded), @Body objects are serialized as the request body, and @Part
 * uploads a multipart file. Almost every call returns an Observable of Response<T>, the app's
 * wrapper around the payload. The endpoints cover login and dictionaries, friends and shaking,
 * scores and exams, colleges and majors, rankings, experts, the application form by batch, and
 * wallet and invoice data.
 */
package com.prilalio.api;

import com.prilalio.model.Ad;
import com.prilalio.model.Agent;
import com.prilalio.model.BuddyInfo;
import com.prilalio.model.CEESDetailData;
import com.prilalio.model.College;
import com.prilalio.model.CollegeCompareInfo;
import com.prilalio.model.CollegeDetail;
import com.prilalio.model.CollegeLabel;
import com.prilalio.model.CollegeList;
import com.prilalio.model.CollegeListRequest;
import com.prilalio.model.CollegeSubList;
import com.prilalio.model.CollegeSubmitInfo;
import com.prilalio.model.Consult;
import com.prilalio.model.Dict;
import com.prilalio.model.Evaluate;
import com.prilalio.model.ExamData;
import com.prilalio.model.ExamDetailData;
import com.prilalio.model.Expert;
import com.prilalio.model.ExpertCase;
import com.prilalio.model.FileEntity;
import com.prilalio.model.Intelligent;
import com.prilalio.model.InvoiceInfo;
import com.prilalio.model.LoginResponse;
import com.prilalio.model.MoreDetail;
import com.prilalio.model.PreviousYears;
import com.prilalio.model.ProCategory;
import com.prilalio.model.RealNameAuth;
import com.prilalio.model.RealTime;
import com.prilalio.model.RequestCollegeLabel;
import com.prilalio.model.RequestMajorCourseTypeRanking;
import com.prilalio.model.RequestMajorRanking;
import com.prilalio.model.Score;
import com.prilalio.model.ScoreStep;
import com.prilalio.model.Search;
import com.prilalio.model.SubjectList;
import com.prilalio.model.UserInfo;
import com.prilalio.model.UserProfile;
import com.prilalio.model.WalletPoint;
import com.prilalio.model.Wish;
import com.prilalio.model.WishDetail;
import com.prilalio.model.WishPaper;
import com.prilalio.model.YouzanAuth;
import com.prilalio.model.wish.MajorList;
import com.prilalio.rx.Response;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation of this interface. With the RxJava adapter, each returned
 * Observable sends its request only when it is subscribed to, so building a call alone sends
 * nothing. Methods whose return type is a raw Response, such as toggleMajorFavor, expertCollect,
 * submitAudit and quickCollegeApplication, leave the payload type unspecified, so callers get no
 * typed data from them.
 */
public interface ApiService {

    /**
     * 获取当前环境
     */
    @GET("/rest/app/public/loginState")
    Observable<Response<String>> getLoginState();

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("/rest/app/public/login")
    Observable<Response<LoginResponse>> login(@Field("phone") String phone, @Field("code") String code,
                                              @Body CollegeListRequest collegeListRequest);

    /**
     * 登录
     */
    @POST("/rest/app/public/login2")
    Observable<Response<LoginResponse>> login2(@Body CollegeListRequest collegeListRequest);


    /**
     * 获取键值对字典数据
     *
     * @param type
     * @return
     */
    @GET("/rest/common/public/info")
    Observable<Response<Map<String, Dict>>> getDictInfo(@Query("p") String type);

    /**
     * 获取键值对字典数据
     *
     * @param type
     * @return
     */
    @GET("/rest/common/public/info")
    Observable<Response<Map<String, List<Dict>>>> getDictTypeInfo(@Query("p") String type);

    /**
     * 获取键值对字典数据
     *
     * @param type
     * @return
     */
    @GET("/rest/common/public/info")
    Observable<Response<Map<String, List<Dict>>>> getDictTypeInfo(@Query("p") String[] type, @Query("province") String province, @Query("course") String course);

    /**
     * 获取验证码
     */
    @POST("/rest/app/verifyCode/public/sendVerifyCode")
    @FormUrlEncoded
    Observable<Response<String>>
    getVerificationCode(@Field("randomId") String randomId, @Field("phone") String phone, @Field("codeType") String codeType);

    /**
     * 上传文件
     *
     * @param bucket 存储空间
     * @param file
     * @return
     */
    @Multipart
    @POST("/rest/common/fileStorage/upload")
    Observable<Response<FileEntity>> uploadFile(@Query("bucket") String bucket, @Part MultipartBody.Part file);

    /**
     * 通过手机号查询好友
     * @param phone
     * @return
     */
    @POST("/rest/app/buddy/queryByPhone")
    Observable<Response<BuddyInfo>> queryByPhone(@Query("phone") String phone);

    /**
     * 摇一摇
     *
     * @return
     */
    @GET("/rest/app/buddy/shake")
    Observable<Response<BuddyInfo>> shake();

    /**
     * 摇一摇匹配结果 list
     * @return
     */
    @GET("/rest/app/buddy/shakeHistory")
    Observable<Response<List<BuddyInfo>>> shakeHistory();

    /**
     * 给我打招呼的人
     * @return
     */
    @GET("/rest/app/buddy/shakeHiToMe")
    Observable<Response<List<BuddyInfo>>> shakeHiToMe();

    /**
     * 通过accid 拉取基本的用户信息
     *
     * @param accid
     * @return
     */
    @GET("/rest/app/user/basicInfoByImAccid")
    Observable<Response<List<BuddyInfo>>> basicInfoByImAccid(@Query("accid") String accid);

    /**
     * 邀请好友列表
     *
     * @return
     */
    @GET("/rest/app/buddy/inviteBuddyList")
    Observable<Response<List<BuddyInfo>>> inviteBuddyList();

    /**
     * 加为好友
     */
    @POST("/rest/app/buddy/approveBuddy")
    Observable<Response<String>> approveBuddy(@Query("buddyId") String buddyId);

    /**
     * 好友列表
     */
    @GET("/rest/app/buddy/buddyList")
    Observable<Response<List<BuddyInfo>>> buddyList();

    /**
     * 新的好友列表
     */
    @GET("/rest/app/buddy/newBuddyList")
    Observable<Response<List<BuddyInfo>>> newBuddyList();

    /**
     * 给好友备注名
     * @param buddyId
     * @param commentName
     * @return
     */
    @GET("/rest/app/buddy/setBuddyComment")
    Observable<Response<String>> setBuddyComment(@Query("buddyId") String buddyId, @Query("commentName") String commentName);

    /**
     * 获取自己的用户信息
     * @return
     */
    @GET("/rest/app/user/myInfo")
    Observable<Response<UserInfo>> myInfo();

    /**
     * 保存修改的用户某项属性
     */
    @POST("/rest/app/user/setUserInfo")
    @FormUrlEncoded
    Observable<Response<UserInfo>> setUserInfo(@Field("key") String key, @Field("value") String value);

    /**
     * 我的考试列表
     * @return
     */
    @GET("/rest/app/score/myExamList")
    Observable<Response<ExamData>> myExamList();

    /**
     * 获取考试详情
     * @return
     */
    @GET("/rest/app/score/examDetail")
    Observable<Response<ExamDetailData>> examDetail(@Query("examId") String examId);

    /**
     * 智能成绩分析
     * @return
     */
    @GET("/rest/app/score/ceesDetail")
    Observable<Response<CEESDetailData>> ceesDetail();


    /**
     * Fetches a UserProfile keyed by an IM account id. Unlike basicInfoByImAccid, which takes an
     * "accid" query and returns a list of BuddyInfo, it sends "imAccId" and returns a single
     * profile.
     */
    @GET("/rest/app/user/profileByImAccid")
    Observable<Response<UserProfile>> profileByImAccid(@Query("imAccId") String imAccId);

    /**
     * Fetches the same UserProfile shape as profileByImAccid, but looks the user up by the app's
     * own user id.
     */
    @GET("/rest/app/user/profile")
    Observable<Response<UserProfile>> profile(@Query("userId") String userId);

    /**
     * 打招呼
     *
     * @return
     */
    @POST("/rest/app/buddy/hi")
    Observable<Response<String>> hiBuddy(@Query("somebody") String somebody, @Query("hiType") String hiType);

    /**
     * 获取目标院校
     * @return
     */
    @GET("/rest/app/college/goalColleges")
    Observable<Response<List<College>>> goalColleges();


    /**
     * 切换目标院校状态
     * @param collegeId
     * @return
     */
    @FormUrlEncoded
    @POST("/rest/app/college/toggleGoal")
    Observable<Response<Boolean>> toggleGoal(@Field("collegeId") String collegeId);

    /**
     * 切换院校收藏状态
     * @param collegeId
     * @return
     */
    @FormUrlEncoded
    @POST("/rest/app/college/toggleFavorite")
    Observable<Response<Boolean>> toggleFavorite(@Field("collegeId") String collegeId);

    /**
     * 切换专业收藏状态
     * @param majorId
     * @return
     */
    @FormUrlEncoded
    @POST("/rest/app/college/toggleMajorFavor")
    Observable<Response> toggleMajorFavor(@Field("majorId") String majorId);

    /**
     * 获取收藏院校列表
     * @return
     */
    @POST("/rest/app/college/favoriteList")
    Observable<Response<List<College>>> favoriteList(@Body CollegeListRequest collegeListRequest);


    /**
     * 院校标签列表
     * @return
     */
    @POST("/rest/app/college/collegeLabelList")
    Observable<Response<List<CollegeLabel>>> collegeLabelList();

    /**
     * 院校列表
     *
     * @return
     */
    @POST("/rest/app/college/collegeList")
    Observable<Response<List<College>>> collegeList(@Body CollegeListRequest collegeListRequest);

    /**
     * 拉取批次志愿表
     * @return
     */
    @FormUrlEncoded
    @POST("/rest/app/collegeApp/batchApplicationInfo")
    Observable<Response<WishDetail>> batchApplicationInfo(@Field("batch") String batch, @Field("refresh") boolean refresh);

    /**
     * 批次 list
     * @return
     */
    @GET("/rest/app/collegeApp/batchList")
    Observable<Response<List<Wish>>> batchList();

    /**
     * 专家列表
     * @return
     */
    @GET("/rest/app/expert/list")
    Observable<Response<List<Expert>>> expertList(@Query("page") int page);

    /**
     * 专家咨询详情
     * @return
     */
    @GET("/rest/app/expert/consult")
    Observable<Response<Consult>> expertConsult(@Query("id") long id);

    /**
     * 专家案例
     * @return
     */
    @GET("/rest/app/expert/case")
    Observable<Response<List<ExpertCase>>> expertCaseList(@Query("page") int page, @Query("id") int id);

    /**
     * 专家收藏
     * @return
     */
    @POST("/rest/app/expert/collect")
    Observable<Response> expertCollect(@Query("id") long id);

    /**
     * 保存专家咨询
     *
     * @return
     */
    @POST("/rest/app/expert/consult/save")
    Observable<Response<Consult>> expertConsultSave(@Body Consult consult);

    /**
     * 保存专家咨询后拉去支付链接
     *
     * @return
     */
    @POST("/rest/app/expert/consult/order")
    Observable<Response<Consult>> expertConsultOrder(@Query("id") long id);


    /**
     * 保存评价
     *
     * @return
     */
    @POST("/rest/app/expert/consult/evaluate")
    Observable<Response<Consult>> expertConsultEvaluate(@Body Evaluate evaluate);

    /********************************************************************************************************/
    /*****************************************************APP首页**********************************************/
    /********************************************************************************************************/

    /**
     * 获取AgentId
     *
     * @return
     */
    @GET("/rest/app/agent/get")
    Observable<Response<Agent>> getAgent();

    /**
     * 获取启动页 Ad
     * @return
     */
    @GET("/rest/app/ad/get")
    Observable<Response<Ad>> getAd();

    /********************************************************************************************************/
    /*****************************************************搜索————院校库和专业库************************************/
    /********************************************************************************************************/

    /**
     * 院校搜索--关键词搜索
     * @param key
     * @return
     */
    @POST("/rest/app/college/search")
    @FormUrlEncoded
    Observable<Response<Search>> search(@Field("key") String key);

    /**
     * 专业搜索--大类专业列表
     * @return
     */
    @GET("/rest/app/major/majorCourseTypeList")
    Observable<Response<List<String>>> majorCourseTypeList();

    /**
     * 专业大类搜索--专业子类型列表
     * @param courseTyp
     * @return
     */
    @POST("/rest/app/major/majorTypeList")
    @FormUrlEncoded
    Observable<Response<List<String>>> majorTypeList(@Field("courseType") String courseTyp);

    /**
     * 专业搜索--根据条件搜索专业
     * @param param
     * @return
     */
    @POST("/rest/app/major/majorList")
    @FormUrlEncoded
    Observable<Response<List<ProCategory>>> majorList(@FieldMap Map<String, String> param);

    /********************************************************************************************************/
    /*****************************************************排行榜************************************************/
    /********************************************************************************************************/

    /**
     * 专业排名
     * @param requestMajorRanking
     * @return
     */
    @POST("/rest/app/major/majorRanking")
    Observable<Response<List<CollegeList>>> majorRanking(@Body RequestMajorRanking requestMajorRanking);

    /**
     * 专业大类排名
     * @param requestMajorCourseTypeRanking
     * @return
     */
    @POST("/rest/app/major/majorCourseTypeRanking")
    Observable<Response<List<CollegeList>>> majorCourseTypeRanking(@Body RequestMajorCourseTypeRanking requestMajorCourseTypeRanking);

    /**
     * 按标签获取院校列表
     * @param requestCollegeRanking
     * @return
     */
    @POST("/rest/app/college/collegeListByLabel")
    Observable<Response<List<CollegeList>>> collegeListByLabel(@Body RequestCollegeLabel requestCollegeRanking);

    /********************************************************************************************************/
    /*****************************************************用户中心**********************************************/
    /********************************************************************************************************/

    /**
     * 实名认证
     */
    @POST("/rest/app/user/realNameAuth")
    Observable<Response<String>> realNameAuth(@Body RealNameAuth realNameAuth);

    /********************************************************************************************************/
    /*****************************************************志愿流程接口**************************************/
    /********************************************************************************************************/

    /**
     * 院校对比
     * @param collegeIds
     * @return
     */
    @POST("/rest/app/college/collegeCompare")
    Observable<Response<List<CollegeCompareInfo>>> collegeCompare(@Query("collegeIds") List<String> collegeIds);

    /**
     * 院校推荐
     * @param intelligent
     * @return
     */
    @POST("/rest/app/college/collegeRecommend")
    Observable<Response<List<College>>> collegeRecommend(@Body Intelligent intelligent);

    /**
     * 院校详情
     * @param collegeId
     * @return
     */
    @POST("/rest/app/college/collegeDetail")
    @FormUrlEncoded
    Observable<Response<CollegeDetail>> collegeDetail(@Field("collegeId") String collegeId);

    /**
     * 院校详情-teamId
     * @param teamId
     * @return
     */
    @POST("/rest/app/college/collegeDetailByTeamId")
    @FormUrlEncoded
    Observable<Response<CollegeDetail>> collegeDetailByTeamId(@Field("collegeTeamId") String teamId);

    /**
     * 历史行情数据
     * @param batch
     * @param standard
     * @return
     */
    @POST("/rest/app/college/submitHistory")
    Observable<Response<PreviousYears>> submitHistory(@Query("batch") String batch, @Query("standard") String standard, @Query("year") String year);

    /**
     * 根据分数查询预估成绩排名
     * @param province
     * @param subject
     * @param score
     * @param bonus
     * @return
     */
    @GET("/rest/app/score/scoreRate")
    Observable<Response<Score>> getScoreRate(@Query("province") String province, @Query("subject") String subject, @Query("score") int score, @Query("bonus") int bonus);

    /**
     * Sends markScore as an int query parameter and returns a ScoreStep, on the same score path as
     * getScoreRate.
     */
    @GET("/rest/app/score/scoreStep")
    Observable<Response<ScoreStep>> scoreStep(@Query("markScore") int markScore);

    /**
     * 保存用户修改的模拟考试的成绩
     * @param examName
     * @param clazz
     * @return
     */
    @POST("/rest/app/score/saveExamAuto")
    Observable<Response<String>> saveExamAuto(@Query("examName") String examName, @Query("clazz") String clazz);

    /**
     * 手工添加模拟考试相关成绩
     * @param params
     * @return
     */
    @POST("/rest/app/score/saveExamManual")
    Observable<Response<String>> saveExamManual(@Body Map<String, String> params);

    /**
     * 保存录入的单科成绩
     * @param subject
     * @param score
     * @return
     */
    @POST("/rest/app/score/setSubjectScore")
    Observable<Response<String>> setSubjectScore(@Query("subject") String subject, @Query("score") String score);

    /**
     * 录入高考成绩
     * @param score
     * @param province
     * @param course
     * @return
     */
    @POST("/rest/app/score/setcees")
    @FormUrlEncoded
    Observable<Response<String>> setcees(@Field("score") String score, @Field("province") String province, @Field("course") String course);

    /**
     * 保存增分项、增分值
     * @param scoreAddItems
     * @param addScore
     * @param addToTotal
     * @return
     */
    @POST("/rest/app/score/setScoreAddItem")
    Observable<Response<String>> saveScoreAddItems(@Query("scoreAddItems") String scoreAddItems, @Query("addScore") int addScore, @Query("addToTotal") boolean addToTotal);

    /**
     * 志愿填报期数
     * @return
     */
    @POST("/rest/app/collegeApp/applicationPaper")
    Observable<Response<List<WishPaper>>> applicationPaper();

    /**
     * 批次院校 list
     * @return
     */
    @POST("/rest/app/college/collegeBatchList")
    Observable<Response<List<College>>> collegeBatchList(@Body CollegeListRequest collegeListRequest);

    /**
     * 全部院校
     *  all = false,批次未定
     *  all = true, 获取全部，不过滤
     *
     * @param all
     * @param batch
     * @return
     */
    @POST("/rest/app/collegeApp/batchColleges")
    @FormUrlEncoded
    Observable<Response<SubjectList>> batchColleges(@Field("all") boolean all, @Field("batch") String batch);

    /**
     * 批次院校专业
     * @param collegeId
     * @param batch
     * @return
     */
    @POST("/rest/app/collegeApp/batchCollegeMajor")
    @FormUrlEncoded
    Observable<Response<MajorList>> batchCollegeMajor(@Field("collegeId") String collegeId, @Field("batch") String batch);

    /**
     * 院校详情中的基本信息
     * @param collegeId
     * @return
     */
    @POST("/rest/app/college/collegeMoreInfo")
    @FormUrlEncoded
    Observable<Response<MoreDetail>> collegeMoreInfo(@Field("collegeId") String collegeId);

    /**
     * 院校填报计划
     * @param collegeId
     * @return
     */
    @POST("/rest/app/college/collegeSubmitPlan")
    @FormUrlEncoded
    Observable<Response<CollegeSubList>> collegeSubmitPlan(@Field("collegeId") String collegeId);

    /**
     * 提交审核
     * @return
     */
    @POST("/rest/app/collegeApp/submitAudit")
    Observable<Response> submitAudit();

    /**
     * 及时志愿
     * @return
     */
    @POST("/rest/app/collegeApp/realTimeApplication")
    Observable<Response<RealTime>> realTimeApplication();

    /**
     * 刷新 Real Time Application
     * @return
     */
    @POST("/rest/app/collegeApp/refreshRealTimeApplication")
    Observable<Response<Map<String, String>>> refreshRealTimeApplication();

    /**
     * 获取志愿表分享用的字符串
     * @return
     */
    @GET("/rest/app/collegeApp/public/applicationShareToken")
    Observable<Response<String>> wishShareToken();
    /**
     * 拉取简易的志愿表
     * @param collegeListRequest
     * @return
     */
    @POST("/rest/app/collegeApp/quickCollegeApplication")
    Observable<Response> quickCollegeApplication(@Body CollegeListRequest collegeListRequest);

    /**
     * 院校填报信息
     * @param collegeId
     * @param batch
     * @return
     */
    @POST("/rest/app/college/collegeSubmitInfo")
    Observable<Response<CollegeSubmitInfo>> collegeSubmitInfo(@Query("collegeId") String collegeId, @Query("batch") String batch);

    /**
     * 专业填报信息
     * @param collegeId
     * @param majorId
     * @param batch
     * @return
     */
    @POST("/rest/app/college/collegeMajorSubmitInfo")
    Observable<Response<CollegeSubmitInfo>> collegeMajorSubmitInfo(@Query("collegeId") String collegeId, @Query("majorId") String majorId, @Query("batch") String batch);

    /**
     * 志愿表评分
     * @return
     */
    @POST("/rest/app/collegeApp/gradeCollegeApplication")
    Observable<Response<Double>> gradeCollegeApplication();

    /**
     * 保存批次志愿表
     * @param intro
     * @return
     */
    @POST("/rest/app/collegeApp/saveBatchCollegeApplication")
    Observable<Response<String>> saveBatchCollegeApplication(@Body String intro);

    /**
     * 有赞的授权
     * @return
     */
    @GET("/rest/app/youzan/auth")
    Observable<Response<YouzanAuth>> youzanAuth();

    /**
     * 获取考试名称列表
     * @return
     */
    @GET("/rest/app/score/examNameList")
    Observable<Response<List<String>>> examNameList();

    /**
     * 获取考试-班级列表
     * @return
     */
    @GET("/rest/app/score/clazzNameList")
    Observable<Response<List<String>>> clazzNameList();

    /**
     * 获取钱包发票信息
     * @return
     */
    @GET("/rest/app/user/invoiceInfo")
    Observable<Response<InvoiceInfo>> invoiceInfo();

    /**
     * 提交发票信息
     * @param invoiceInfo
     * @return
     */
    @POST("/rest/app/user/submitInvoiceInfo")
    Observable<Response<String>> submitInvoiceInfo(@Body InvoiceInfo invoiceInfo);

    /**
     * 钱包交易历史
     * @param type
     * @return
     */
    @GET("/rest/app/user/pointHistory")
    Observable<Response<WalletPoint>> pointHistory(@Query("type") int type);


    /**
     * Changes the account phone number. Although the method is POST, both the new phone and the
     * verification code travel in the URL query string, not in a form or JSON body.
     */
    @POST("/rest/app/user/chgAccountPhone")
    Observable<Response<String>> chgAccountPhone(@Query("phone") String phone, @Query("verifyCode") String verifyCode);

    /**
     * The only endpoint here that returns Observable<String> without the Response wrapper, so
     * subscribers receive the body as a plain string rather than a status-and-data envelope. The
     * log text itself is sent as the request body.
     */
    @POST("/rest/common/public/reportCrash")
    Observable<String> reportCrash(@Body String log);
}
