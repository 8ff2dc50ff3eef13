package com.prilalio.api;

/**
 * API常用常量
 */
public class ApiConstants {
    //网站域名
    public static final String WEB_SITE = "http://www.appvendor.example";
    //网站静态资源
    public static final String STATIC_URL = "http://static.appvendor.example";
    //API域名
    public static final String BASE_URL = "http://app.appvendor.example";

    //微信OpenId
    public static final String WX_OPEN_ID = "YOUR_WX_APP_ID";
    //QQ的 app id
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    //分享图标
    public static final String URL_ICON_IMAGE = "http://static.appvendor.example/share/images/icon.jpg";
    //分享
    public static final String URL_WISH = STATIC_URL + "/share/collegePaper.html?userId=%s&at=%s";
    //拉取测试题目
    public static final String URL_TEST = STATIC_URL + "/test/test.html?id=%s&token=%s";
    //填报指南
    public static final String URL_HELP = STATIC_URL + "/set/help.html?token=";
    //关于我们
    public static final String URL_ABOUT = STATIC_URL + "/set/about.html";
    //填报说明
    public static final String URL_EXPLAIN = STATIC_URL + "/set/explain.html";
    //购买专家咨询
    public static final String URL_EXPERT_CHARGE = STATIC_URL + "/pay/orderExpert.html?token=";
    //购买志愿审核服务
    public static final String URL_PAY_WISH_AUDIT = STATIC_URL + "/pay/payzhiyuan.html?token=";
    //购买志愿刷新服务
    public static final String URL_PAY_REFRESH_WISH = STATIC_URL + "/pay/payshuaxin.html?token=";
    //购买vip
    public static final String URL_VIP_CHARGE = STATIC_URL + "/pay/payvip.html?token=";
    //父母考试
    public static final String URL_PARENT_TEST = "https://ks.wjx.top/jq/21254335.aspx";
    //历史文章
    public static final String URL_HISTORY_ARTICLE = STATIC_URL + "/news/news.html?category=";
    //发票说明
    public static final String URL_BILL_INTRO = STATIC_URL + "/set/kpsm.html";
    //邀请好友
    public static final String URL_INVITE = STATIC_URL + "/yaoqing/yqhy.html";
    //积分规则
    public static final String URL_POINT_RULE = STATIC_URL + "/set/jfgz.html";
    //积分商城
    public static final String URL_SHOP = "https://j.youzan.com/N2YpIY";

}
