/*
 * Collects the app's shared constants in one class: Intent extra keys and the values passed under
 * them, request and result codes, web page and image address prefixes, and relative REST endpoint
 * paths grouped by server area. Every member is a public static final field and the class has no
 * methods, so values are read directly by name from elsewhere. The endpoint paths begin with a
 * slash and carry no host, so a caller has to put a base address in front before sending a
 * request. Several URL strings end in a query parameter or a slash and expect a value appended
 * directly.
 */
package com.prilalio;

public class AppConfig {

    /**
     * Shared interval value; the unit is set by the code that schedules with it, so with a
     * millisecond timer 1000 means one refresh per second.
     */
    public static final int REFRESH_TIMER = 1000;//刷新间隔
    /**
     * A cap of 3: a selection already holding three entries has reached it, so changing this
     * number changes how many majors can be chosen wherever it is checked.
     */
    public static final int LIST_MAX_COUNT = 3;//自选专业最大数量
    //intent key
    public static final String INTENT_KEY_COLLEGE = "INTENT_KEY_COLLEGE";
    public static final String INTENT_KEY_COLLEGES = "INTENT_KEY_COLLEGES";
    public static final String INTENT_KEY_COLLEGE_LABELS = "INTENT_KEY_COLLEGE_LABELS";//学校类型和标签
    public static final String INTENT_KEY_FILTERLIST = "INTENT_KEY_FILTERLIST";//多选筛选列表类型
    public static final String INTENT_KEY_FILTERLIST_SUBJECT = "INTENT_KEY_FILTERLIST_SUBJECT";//多选筛选列表类型-科目
    public static final String INTENT_KEY_FILTERLIST_SUBJECT_DATA = "INTENT_KEY_FILTERLIST_SUBJECT_DATA";//多选筛选列表类型-科目返回数据
    public static final String INTENT_KEY_FILTERLIST_RANGESTART = "INTENT_KEY_FILTERLIST_RANGESTART";//多选筛选列表类型-数值开始
    public static final String INTENT_KEY_FILTERLIST_RANGEEND = "INTENT_KEY_FILTERLIST_RANGEEND";//多选筛选列表类型-数值结束
    /**
     * This and the next two constants hold three different strings, each equal to its own name,
     * although they share one comment; a receiver telling them apart compares the exact text.
     */
    public static final String INTENT_KEY_COMEFROM = "INTENT_KEY_COMEFROM";//筛选等级颜色
    public static final String INTENT_KEY_COMEFROM_SELECTSCHOOLACTIVITY = "INTENT_KEY_COMEFROM_SELECTSCHOOLACTIVITY";//筛选等级颜色
    public static final String INTENT_KEY_COMEFROM_RECRUITPLANACTIVITY = "INTENT_KEY_COMEFROM_RECRUITPLANACTIVITY";//筛选等级颜色
    public static final String INTENT_KEY_COMEFROM_FAVORITE_COLLEGE = "INTENT_KEY_COMEFROM_FAVORITE_COLLEGE";//我的收藏  - 收藏学校
    public static final String INTENT_KEY_COMEFROM_FAVORITE_MYCOLLECTACTIVITY = "INTENT_KEY_COMEFROM_FAVORITE_MYCOLLECTACTIVITY";//我的收藏  - mycollectactivity

    public static final String INTENT_KEY_URL_SHARE = "INTENT_KEY_URL_SHARE";//分享的连接
    /**
     * Unlike the key strings around it, this value is a full HTTPS address ending in tk=, so a
     * value appended directly completes it: appending abc yields .../#/?tk=abc. Everything after #
     * is a URL fragment, so the tk value is read by the page itself rather than sent to the server
     * as a query.
     */
    public static final String INTENT_KEY_URL_PAY = "https://api.edu-app.example/h5/pages/pay/#/?tk=";//支付的连接
    public static final String INTENT_KEY_COLLEGEMAJORS = "INTENT_KEY_COLLEGEMAJORS";//多选专业列表
    public static final String INTENT_KEY_COLLEGEMAJORS_ARRAYLIST = "INTENT_KEY_COLLEGEMAJORS_ARRAYLIST";//多选专业列表-集合
    public static final String INTENT_KEY_COLLEGEMAJORS_MAXCOUNT = "INTENT_KEY_COLLEGEMAJORS_MAXCOUNT";//专业最多数量
    public static final String INTENT_KEY_CITY = "INTENT_KEY_CITY";
    public static final String INTENT_KEY_PHONE = "INTENT_KEY_PHONE";
    public static final String INTENT_KEY_TRIP = "INTENT_KEY_TRIP";
    public static final String INTENT_KEY_COLLEGE_NAME = "INTENT_KEY_COLLEGE_NAME";
    public static final String INTENT_KEY_COLLEGE_NEW = "INTENT_KEY_COLLEGE_NEW";
    public static final String INTENT_KEY_COLLEGE_LIST = "INTENT_KEY_COLLEGE_LIST";//学校列表
    public static final String INTENT_KEY_COLLEGE_POSITION = "INTENT_KEY_COLLEGE_POSITION";//学校列表-位置
    public static final String INTENT_KEY_MAJOR = "INTENT_KEY_MAJOR";
    public static final String INTENT_KEY_FAVORITECOLLEGESLIST="INTENT_KEY_FAVORITECOLLEGESLIST";
    public static final String INTENT_KEY_SCHOOLSLIST="INTENT_KEY_SCHOOLSLIST";
    public static final String INTENT_KEY_SALARY = "INTENT_KEY_SALARY";
    public static final String INTENT_KEY_COLLEGE_GROUP_CODE = "INTENT_KEY_COLLEGE_GROUP_CODE";
    public static final String INTENT_KEY_PLANSbATCHES = "INTENT_KEY_PLANSbATCHES";
    public static final String INTENT_KEY_MAJOR_INFO = "INTENT_KEY_MAJOR_INFO";
    public static final String INTENT_KEY_COLLEGE_RATE_MIN5 = "INTENT_KEY_COLLEGE_RATE_MIN5";// 学校招生录取率小于5

    /**
     * These are plain lowercase words, and comparisons with equals are case-sensitive, so Add
     * would not match add.
     */
    public static final String FAVORITE_ACTION_ADD = "add";//收藏操作 add
    public static final String FAVORITE_ACTION_DELETE = "delete";//收藏操作 delete

    /**
     * The "all" filter option is the Chinese word itself rather than a code, so any equality check
     * against a filter label must use this exact text.
     */
    public static final String KEY_FILTER_ALL = "全部";//筛选ALL
    public static final String HTML_HELP= "http://static.edu-app.example/set/help.html";//帮助
    public static final String HTML_ABOUT_US = "http://api.edu-app.example/h5/pages/about/set/about.html";
    /**
     * Ends in a slash with no parameter name; appending an item name, as prefix + name, forms the
     * encyclopedia entry address.
     */
    public static final String HTML_BAIDU_BAIKE = "https://baike.baidu.com/item/";//百度百科，后面拼接名称
    /**
     * Relative path ending in tk=; it needs a host in front and a value after it, as host +
     * URL_SHARE + value.
     */
    public static final String URL_SHARE = "/h5/pages/application/draft.html?tk=";//草稿分享的连接

    /**
     * The part after # is a fragment, so the college value appended after college= is read by the
     * page itself rather than sent as a server query parameter.
     */
    public static final String COLLEGE_DES_URL = "http://api.edu-app.example/h5/pages/chapter/#/?college=";//大学介绍连接地址


    public static final String URL_INVITE_SHARE = "http://www.edu-app.example/website/index.html";////邀请分享的连接


    public static final String CUSTOMER_SERVICE = "400-000-0000";

    /**
     * Base address ending in a slash; a relative image path appended to it forms the full image
     * URL, so a/b.png becomes the prefix followed by a/b.png.
     */
    public static final String IMAGEURL_START = "https://images.edu-app.example/";//路径前几个字符串
    /**
     * Twenty-six letters in order, so index i gives the i-th capital letter: index 0 is A and 25
     * is Z, while an index of 26 or more throws ArrayIndexOutOfBoundsException.
     */
    public static final String[] KEY_ENGLISH_LETTER = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};//string 数组快速获取

    public static final String MAIN_COME_FROM_PLAN = "MAIN_COME_FROM_PLAN";
    public static final String PLAN_TYPE_KEY = "PLAN_TYPE_KEY";
    /**
     * Numeric code 201; codes handled in one onActivityResult must differ from each other, or
     * results would be confused.
     */
    public static final int INTENT_KEY_PLANFILTERACTIVITY_RESULT=201;

    /**
     * Each year exists as a string and as an int; the pairs are independent constants, so a year
     * change must touch both forms to keep them equal.
     */
    public static final String YEAR_2019 = "2019";//2019年信息
    public static final String YEAR_2020 = "2020";//2020年信息
    public static final int YEAR_2019_INT = 2019;
    public static final int YEAR_2020_INT = 2020;

    /**
     * Result and origin codes are plain ints: 100 here, 101 to 103 for the come-from values and 1
     * for the other result code, so none of them collide with each other.
     */
    public static final int RESULT_CODE_ADD_SCHOOL_SUBJECT_ACTIVITY = 100;//意向学校科目选择
    /**
     * Key for an int extra; the three int values that follow are the ones meant to be stored under
     * it.
     */
    public static final String INTENT_KEY_COLLEGE_COME_FROM = "INTENT_KEY_COLLEGE_COME_FROM";
    public static final int INTENT_KEY_COLLEGE_COME_FROM_SELECTSCHOOLACTIVITY = 101;//意向学校科目选择-come from
    public static final int INTENT_KEY_COLLEGE_COME_FROM_SEARCHINPUTACTIVITY = 102;//意向院校search
    public static final int INTENT_KEY_COLLEGE_COME_FROM_SELECTSCHOOLACTIVITY_MORE = 103;//意向院校科目选择more
    public static final String INTENT_KEY_COLLEGE_MAJOR = "INTENT_KEY_COLLEGE_MAJOR";

    public static final int RESULT_CODE_ADDSCHOOLSUBJECTACTIVITY = 1;//添加意向学校科目选中activity

    /**
     * Types 0 and 1 both hold major_logo, so looking up either type yields the same string, while
     * types 2, 3 and 4 each have their own.
     */
    public static final String imageURL_TYPE_0 = "major_logo";//0-专业头像
    public static final String imageURL_TYPE_1 = "major_logo";//1-行业头像
    public static final String imageURL_TYPE_2 = "college_logo";//2-大学logo
    public static final String imageURL_TYPE_3 = "college_cover";//3-大封面
    public static final String imageURL_TYPE_4 = "batch_logo";//4-批次封面1070《550

    /**
     * Prefix without a trailing slash, so an avatar path joined to it must start with a slash:
     * prefix + /a.png gives .../h5/a.png.
     */
    public static final String IMAGE_URL_AVATAR = "http://api.edu-app.example/h5";//头像拼接前缀
    /**
     * 搜索入口
     */
    public static final int SEARCH_KEY_TYPE_COLLEGE = 1;// 如果是搜索学校 type值是1
    public static final int SEARCH_KEY_TYPE_MAJORS = 2;// 如果是搜索专业 type值是2

    /**
     * 新接口3
     */
    public static final String ACTION_URL_AUTH = "/auth";//登录
    /**
     * The application endpoints share the /rest/app/application prefix and, like every endpoint
     * path in this class, are relative, so they are joined to the server base address before a
     * request.
     */
    public static final String ACTION_URL_APPLICATION_INFO = "/rest/app/application/info";//草稿箱/提交数据列表
    public static final String ACTION_URL_APPLICATION_UPDATE = "/rest/app/application/update";//草稿箱更新修改数据
    public static final String ACTION_URL_APPLICATION_SHARE = "/rest/app/application/share";//分享草稿箱更新修改数据
    public static final String ACTION_URL_APPLICATION_SUBJECTS = "/rest/app/application/subjects";//意向学校支持科目列表
    public static final String ACTION_URL_APPLICATION_PLANS_BATCHES = "/rest/app/application/plans/batches";//批量设置批次
    public static final String ACTION_URL_APPLICATION_FULLMARKS = "/rest/app/application/fullmarks";//草稿箱各科目的满分数值
    public static final String ACTION_URL_APPLICATION_EVALUATE = "/rest/app/application/evaluate";//评估结果
    public static final String ACTION_URL_APPLICATION_AI = "/rest/app/application/ai";//评估结果智能档位等
    public static final String ACTION_URL_APPLICATION_PAPER = "/rest/app/application/paper";//试卷
    public static final String ACTION_URL_APPLICATION_LIVE = "/rest/app/application/live";//试卷模拟结果
    public static final String ACTION_URL_APPLICATION_LIVE_REFRESH = "/rest/app/application/live/refresh";//试卷模拟结果刷新
    public static final String ACTION_URL_APPLICATION_h5 = "/rest/app/application/h5";//草稿箱连接

    /**
     * /rest/app/pay/
     */
    public static final String ACTION_URL_PAY_ORDER_INFO = "/rest/app/pay/order/info";//金额信息
    public static final String ACTION_URL_PAY_ORDER_MAKE = "/rest/app/pay/order/make";//创建订单
    public static final String ACTION_URL_PAY_INVOICE_APPLY = "/rest/app/pay/invoice/apply";//更新订单发票信息
    public static final String ACTION_URL_PAY_INVOICE_INFO = "/rest/app/pay/invoice/info";//查询订单发票信息
    public static final String ACTION_URL_PAY_RECEIPT_VALIDATE = "/rest/app/pay/receipt/validate";//验证票据

    /**
     * /rest/app/subject
     */
    public static final String ACTION_URL_SUBJECT_LIST = "/rest/app/subject/list";//学科分类
    public static final String ACTION_URL_SUBJECT_SUBLIST = "/rest/app/subject/sublist";//某个大学科下的二级学科
    public static final String ACTION_URL_SUBJECT_MAJORS = "/rest/app/subject/majors";//学科下的专业
    public static final String ACTION_URL_SUBJECT_MAJOR_COLLEGES = "/rest/app/subject/major/colleges";//专业包含的大学
    public static final String ACTION_URL_SUBJECT_MAJOR_INFO="/rest/app/subject/major/info"; //获取专业详情
    public static final String ACTION_URL_SUBJECT_COLLEGES = "/rest/app/subject/colleges";//学科一键收藏下的学校

    public static final String ACTION_URL_USER_CREDITS = "/rest/app/user/credits";//评估排名
    public static final String ACTION_URL_SCORE_RATE = "/rest/app/score/rate";//排名

    /**
     * /rest/app/user/goal
     */
    public static final String ACTION_URL_goal_colleges = "/rest/app/user/goal/colleges";//获取意向学校
    /**
     * Same path as ACTION_URL_SCORE_RATE; the two are separate constants, so editing one leaves
     * the other pointing at the old path.
     */
    public static final String ACTION_URL_score_rate = "/rest/app/score/rate";///rest/app/score/rate 预估排名

    /**
     * /rest/app/user/favorite/
     */
    public static final String ACTION_FAVORITE_UPDATE = "/rest/app/user/favorite/update";//div.进行专家/学校/专业收藏
    /**
     * The expert endpoints sit under /rest/app/expert, not under the favorite prefix named in the
     * group heading above.
     */
    public static final String ACTION_EXPERT_CASES = "/rest/app/expert/cases";//div.专家案例列表
    public static final String ACTION_EXPERT_INFO = "/rest/app/expert/info";//div.专家案例详情

    public static final String ACTION_URL_QUERY_USER_INFO = "/rest/app/user/info";//查询用户信息
    public static final String ACTION_URL_USER_LOGIN = "/rest/app/user/login";//登录
    public static final String ACTION_URL_USER_SENDSMS = "/rest/app/user/sendsms";//发送验证码
    public static final String ACTION_URL_APP_SHAKE = "/rest/app/shake";//app内各类debug的接口
    public static final String ACTION_URL_APP_AD = "/rest/app/ad";// app内各类广告相关的接口
    public static final String ACTION_URL_USER_INFO_UPDATE = "/rest/app/user/info/update";//修改用户信息
    public static final String ACTION_URL_GOAL_UPDATE = "/rest/app/user/goal/update";//意向专业更新

    public static final String ACTION_URL_IM_FRIEND_REQUEST = "/rest/app/im/friend/request";//请求添加帮衬
    public static final String ACTION_URL_IM_FRIEND_approve = "/rest/app/im/friend/approve";//批准好友
    public static final String ACTION_URL_IM_FRIEND_SEARCH = "/rest/app/im/friend/search";//搜索好友
    public static final String ACTION_URL_IM_FRIEND_INFO = "/rest/app/im/friend/info";//查询好友信息
    public static final String ACTION_URL_IM_FRIEND_UPDATE_REMARKS = "/rest/app/im/friend/update/remarks";//修改好友备注
    public static final String ACTION_URL_IM_FRIEND_LIST = "/rest/app/im/friend/list";//好友列表好友列表
    public static final String ACTION_URL_IM_TEAM_COLLEGE = "/rest/app/im/team/college";//学校的命名和id


    //college
    public static final String ACTION_URL_COLLEGE_INFO = "/rest/app/college/info";//department 院系概况, studentProperty 学生构成, provinceTeams 省份校队, password 官网用户名/密码, label 大学标签, rankings 大学排名, masterDegreePoints 硕士点, doctorDegreePoints 博士点, url 招生官网, isMIT 是否为M大学, ratingTags	学校标签
    public static final String ACTION_URL_COLLEGE_SEARCH = "/rest/app/college/search";//学校名搜索
    public static final String ACTION_URL_COLLEGE_MAJORS_TRENDS = "/rest/app/college/major/trends";//某专业历年招生分数线
    public static final String ACTION_URL_COLLEGE_COMPARE = "/rest/app/college/compare";//div.对比用户选择的两所学校的历年招生分数线
    public static final String ACTION_URL_COLLEGE_INFO_TRENDS = "/rest/app/college/info/trends";//查询某大学历年招生分数线
    /**
     * Same path as ACTION_URL_COMMON_COLLEGE_provinces below, and ACTION_URL_COLLEGE_TYPES matches
     * ACTION_URL_COMMON_COLLEGE_TYPES; each is its own constant.
     */
    public static final String ACTION_URL_COLLEGE_PROVINCES = "/rest/app/common/college/provinces";//院校所在省份
    public static final String ACTION_URL_COLLEGE_TYPES = "/rest/app/common/college/types";//院校类型
    public static final String ACTION_URL_COLLEGE_PLANS = "/rest/app/college/plans";//招生计划
    public static final String ACTION_URL_COLLEGE_RECOMMENDS = "/rest/app/college/recommends";//名校推荐
    public static final String ACTION_URL_COLLEGE_INFO_MAJORS = "/rest/app/college/info/majors";//大学头部专业
    public static final String ACTION_URL_COLLEGE_ENROLLS = "/rest/app/college/enrolls";//学校招生录取率排序


    public static final String ACTION_URL_AD_BANNERS = "/rest/app/ad/banners";//幻灯片
    public static final String ACTION_URL_AD_OPENNING = "/rest/app/ad/openning";//开屏
    public static final String ACTION_URL_FILE_UPLOAD = "/rest/app/file/upload";//文件上传
    public static final String ACTION_URL_EXPERT_LISTS = "/rest/app/expert/lists";//专家列表
    public static final String ACTION_URL_AGENT_LISTS = "/rest/app/agent/lists";//经纪人列表


    public static final String ACTION_URL_FAVORITE_COLLEGES = "/rest/app/user/favorite/colleges";//查询已收藏的大学
    public static final String ACTION_URL_FAVORITE_MAJORS = "/rest/app/user/favorite/majors";//查询已收藏的专业
    public static final String ACTION_URL_FAVORITE_EXPERTS = "/rest/app/user/favorite/experts";//查询已收藏的专家

    public static final String ACTION_URL_COMMON_COLLEGE_provinces = "/rest/app/common/college/provinces";//院校所在的省份
    public static final String ACTION_URL_COMMON_COLLEGE_TYPES = "/rest/app/common/college/types";//院校类型（普通本科、211、985）
    public static final String ACTION_URL_COMMON_COLLEGE_LEVELS = "/rest/app/common/college/levels";//院校层次
    public static final String ACTION_URL_COMMON_PROVINCE_PLANS = "/rest/app/common/province/plans";//省份和批次的对应关系
    public static final String ACTION_URL_COMMON_PROVINCE_CITIES = "/rest/app/common/province/cities";//各省内的分城市列表
    public static final String ACTION_URL_COMMON_PROVINCE_SUBJECTS = "/rest/app/common/province/subjects";//各省的科目类型
    /**
     * These three repeat the paths of ACTION_URL_COMMON_COLLEGE_LEVELS,
     * ACTION_URL_COMMON_PROVINCE_PLANS and ACTION_URL_COMMON_PROVINCE_SUBJECTS, so a path change
     * has to be made in every copy to keep callers of either name on the same endpoint.
     */
    public static final String ACTION_URL_LEVELS = "/rest/app/common/college/levels";//院校层次
    public static final String ACTION_URL_PLANS = "/rest/app/common/province/plans";//各省的科目类型
    public static final String ACTION_URL_SUBJECTS = "/rest/app/common/province/subjects";//各省的科目类型


}
