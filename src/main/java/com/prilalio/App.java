/*
 * Application object that holds process-wide session state in static fields. login and logout
 * write the auth and IM credentials through DataManager and drop the cached user info. getUserInfo
 * answers from that cache or fetches the user once from the server. A shared college-list filter
 * and two flags pass between screens. The static getters rely on onCreate having stored the
 * instance, and the IM setup runs only in the main process.
 */
package com.prilalio;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.prilalio.api.Api;
import com.prilalio.db.dao.DaoMaster;
import com.prilalio.db.dao.DaoSession;
import com.prilalio.im.NIMInitManager;
import com.prilalio.im.SessionHelper;
import com.prilalio.model.CollegeListRequest;
import com.prilalio.model.LoginResponse;
import com.prilalio.model.UserInfo;
import com.prilalio.repository.DataManager;
import com.prilalio.rx.Response;
import com.prilalio.rx.Observers.BaseObserver;
import com.netease.nimlib.sdk.util.NIMUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 应用入口：在BaseApplication之上保存登录信息、用户信息缓存和院校筛选条件
 */
public class App extends BaseApplication {
    /**
     * Null until onCreate runs; getDaoSession uses it as the context for opening the database.
     */
    private static App app;
    /**
     * Cache of the current user; null means the next getUserInfo call goes to the server.
     */
    private static UserInfo userInfo;
    /**
     * Starts as an empty request, so callers get an object even before setCollegeListRequest is
     * called.
     */
    private static CollegeListRequest collegeListRequest = new CollegeListRequest();
    private static boolean collegeListInit;
    /**
     * Raised by refreshCollegeList and lowered only by collegeListRefreshed. A screen that sees it
     * true and reloads must lower it, or it stays set for every later check.
     */
    private static boolean refreshCollegeList;
    private static DaoSession daoSession;

    @Override
    public void onCreate() {
        // Stored before super.onCreate so getInstance already returns this object while
        // BaseApplication sets itself up.
        app = this;
        super.onCreate();
        // 云信：会话界面定制与消息过滤、系统消息监听，只在主进程
        if (NIMUtil.isMainProcess(this)) {
            SessionHelper.init();
            NIMInitManager.getInstance().init(this, true);
        }
    }

    /**
     * BaseApplication.setToken 的登录也存进 DataManager：UiActivity 与 BaseActivity 两边共用一个会话 token
     */
    @Override
    public void setToken(String token) {
        // The token goes to both BaseApplication and DataManager so both stores hold the same
        // value.
        super.setToken(token);
        DataManager.putToken(token);
    }

    public static App getInstance() {
        return app;
    }

    /**
     * 登录成功：保存token和云信账号，清掉旧的用户信息
     */
    public static void login(LoginResponse loginResponse) {
        DataManager.putToken(loginResponse.getxAuthToken());
        DataManager.putIMAccId(loginResponse.getImAccId());
        DataManager.putIMToken(loginResponse.getImToken());
        // Dropping the cache forces the next getUserInfo to load the new account rather than
        // return the previous user.
        clearUserInfo();
    }

    public static void logout() {
        DataManager.putToken("");
        DataManager.putIMAccId("");
        DataManager.putIMToken("");
        clearUserInfo();
    }

    /**
     * 用户信息：有缓存直接回调，否则先从服务器读取
     */
    public static void getUserInfo(Consumer<UserInfo> consumer) {
        // On a cache hit the consumer runs at once on the caller's thread; otherwise it runs later
        // on the main thread after the request.
        if (userInfo != null) {
            accept(consumer, userInfo);
            return;
        }
        Api.service().myInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfo>() {
                    @Override
                    public void onSuccess(Response<UserInfo> response) {
                        // The loaded user is cached and its id saved before the consumer is
                        // called.
                        userInfo = response.getData();
                        DataManager.putUserId(userInfo.info.id);
                        accept(consumer, userInfo);
                    }
                });
    }

    /**
     * Consumer.accept declares Exception, so a failure is rethrown unchecked.
     */
    private static void accept(Consumer<UserInfo> consumer, UserInfo info) {
        try {
            consumer.accept(info);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void clearUserInfo() {
        userInfo = null;
    }

    public static CollegeListRequest getCollegeListRequest() {
        return collegeListRequest;
    }

    public static void setCollegeListRequest(CollegeListRequest request) {
        collegeListRequest = request;
        // Records that a filter has been set at least once; nothing here resets it.
        collegeListInit = true;
    }

    public static boolean isCollegeListInit() {
        return collegeListInit;
    }

    public static void refreshCollegeList() {
        refreshCollegeList = true;
    }

    public static boolean isRefreshCollegeList() {
        return refreshCollegeList;
    }

    public static void collegeListRefreshed() {
        refreshCollegeList = false;
    }

    public static DaoSession getDaoSession() {
        // Opened on first use and reused afterwards; needs app to be set.
        if (daoSession == null) {
            daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(app, "prilalio.db").getWritableDb()).newSession();
        }
        return daoSession;
    }

    public static boolean isApkInDebug(Context context) {
        // Nonzero only when the debuggable bit is set in the application flags.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
