/*
 * Application subclass that sets up the app's global services once per process and holds the
 * session data that screens share: the batch list, user info, a token, and favorite college and
 * major lists kept only in memory. onCreate stores the singleton first, then sets up crash
 * handling, a default resource configuration, the xUtils framework, the image picker, the banner
 * image loader and the NIM instant messaging SDK, and builds the NIM UI kit only in the main
 * process. getResources is overridden so a non-default font scale is reset, which keeps text size
 * independent of the system font setting. MultiDex is installed in attachBaseContext, before
 * onCreate runs.
 */
package com.prilalio;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.text.TextUtils;

import android.support.multidex.MultiDex;

import com.hacknife.carouselbanner.Banner;
import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.Majors;
import com.prilalio.model.bean.PlansBatches;
import com.prilalio.model.response.ModelUserInfoResp;
import com.prilalio.utils.CrashHandler;
import com.prilalio.utils.FileUtils;
import com.prilalio.utils.ImageFactory;
import com.prilalio.utils.LogUtil;
import com.prilalio.utils.XImageLoader;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.nimlib.sdk.util.NIMUtil;

import java.io.IOException;
import java.util.ArrayList;

import org.xutils.x;

public class BaseApplication extends Application {
    private ArrayList<PlansBatches> mPBList;//批次
    private String location = "天津";
    private ModelUserInfoResp userInfo;
    private String token;
    private ArrayList<Colleges> favoriteColleges;
    private ArrayList<Majors> favoriteMajors;

    /**
     * Creates the list on first use, so callers never receive null and can add to it directly; the
     * same instance is returned until the setter replaces it, which makes it shared app-wide
     * state. Passing null to the setter is allowed, and the next call here then starts a fresh
     * empty list.
     */
    public ArrayList<Majors> getFavoriteMajors() {
        if (favoriteMajors == null) {
            favoriteMajors = new ArrayList<>();
        }
        return favoriteMajors;
    }

    public void setFavoriteMajors(ArrayList<Majors> favoriteMajors) {
        this.favoriteMajors = favoriteMajors;
    }

    /**
     * Same lazy, shared-list pattern as getFavoriteMajors.
     */
    public ArrayList<Colleges> getFavoriteColleges() {
        if (favoriteColleges == null) {
            favoriteColleges = new ArrayList<>();
        }
        return favoriteColleges;
    }

    public void setFavoriteColleges(ArrayList<Colleges> favoriteColleges) {
        this.favoriteColleges = favoriteColleges;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public ModelUserInfoResp getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ModelUserInfoResp userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Derives the location from the stored user info's province; before setUserInfo has stored a
     * value it returns an empty string rather than null.
     */
    public String getLocation() {

        if (userInfo != null) {
            return getUserInfo().getProvince();
        } else {
            return "";
        }
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public ArrayList<PlansBatches> getmPBList() {
        if (mPBList == null) {
            mPBList = new ArrayList<>();
        }
        return mPBList;
    }

    public void setmPBList(ArrayList<PlansBatches> mPBList) {
        this.mPBList = mPBList;
    }



    private static BaseApplication instance = null;

    /**
     * Returns null if called before onCreate has run, logging a warning instead of failing, so
     * early callers must handle null.
     */
    public static BaseApplication getInstance() {
        if (instance == null) {
            LogUtil.w("[ECApplication] instance is null.");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so code reached from the steps below can already use
        // getInstance.
        instance = this;
        CrashHandler.getInstance().init(this);
        Resources res = super.getResources();
        Configuration config = new Configuration();
        // Resetting to defaults at startup forces font scale 1, the same rule getResources keeps
        // later.
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        x.Ext.init(this);
        initImagePicker();
        Banner.init(new ImageFactory());

        // Runs before the main-process check, so each app process initializes the SDK with a fixed
        // login and the options built below, while the UI kit is set up only in the main process.
        NIMClient.init(this, new LoginInfo("test001", "YOUR_NIM_TOKEN"), options());
        if (NIMUtil.isMainProcess(this)) {
            initUiKit();
        }
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new XImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(false);  //不显示拍照按钮
        imagePicker.setMultiMode(false);   //单选
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setSelectLimit(9);    //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
    }

    private SDKOptions options() {
        SDKOptions options = new SDKOptions();

        // 如果将新消息通知提示托管给SDK完成，需要添加以下配置。否则无需设置。
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = MainActivity.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.drawable.icon_loading;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // One blink cycle is 1000 ms on plus 1500 ms off, 2.5 seconds in total.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        options.statusBarNotificationConfig = config;

        // 配置保存图片，文件，log 等数据的目录
        String sdkPath = getAppCacheDir(this) + "/nim";
        // The SDK's files go in a nim folder under the directory from getAppCacheDir, so they
        // follow that method's choice of external cache or fallback.
        options.sdkStorageRootPath = sdkPath;

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小，表示向服务器请求缩略图文件的大小
        // 该值一般应根据屏幕尺寸来确定，这里取屏幕宽度的一半
        options.thumbnailSize = getResources().getDisplayMetrics().widthPixels / 2;

        // Each lookup returns null, so the app supplies the SDK with no user info, notifier name
        // or avatar of its own.
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                return null;
            }
        };
        return options;
    }

    private void initUiKit() {
        // 初始化
        NimUIKit.init(this, buildUIKitOptions());
    }

    private UIKitOptions buildUIKitOptions() {
        UIKitOptions options = new UIKitOptions();
        // The UI kit's cache directory comes from FileUtils, not from the getAppCacheDir below
        // that the SDK storage path uses.
        options.appCacheDir = FileUtils.getAppCacheDir(this);
        return options;
    }

    private LoginInfo loginInfo() {

        NimUIKit.setAccount("test001");
        return null;
    }

    /**
     * Prefers the canonical path of the external cache directory; if that directory is null, the
     * path is empty, or resolving it throws IOException (printed and swallowed), it falls back to
     * the package name under the external storage root, as storage root + "/" + package name. The
     * fallback is built by concatenation, so the result is never null.
     */
    static String getAppCacheDir(Context context) {
        String storageRootPath = null;
        try {
            // SD卡应用扩展存储区(APP卸载后，该目录下被清除，用户也可以在设置界面中手动清除)
            if (context.getExternalCacheDir() != null) {
                storageRootPath = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(storageRootPath)) {
            // SD卡应用公共存储区(APP卸载后，该目录不会被清除)，该存储区域需要申请SD卡读写权限
            storageRootPath =  Environment.getExternalStorageDirectory() + "/" + context.getPackageName();
        }
        return storageRootPath;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files can be
        // loaded when onCreate starts setting up libraries.
        MultiDex.install(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 字体大小不随系统字体变化而变化
        if (newConfig.fontScale != 1) {
            // The result is discarded; the call is made for its side effect, because getResources
            // below resets a non-default font scale.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // 字体大小不随系统字体变化而变化
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults(); // 设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

}
