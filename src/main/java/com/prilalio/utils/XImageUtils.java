/*
 * Loads images into ImageView widgets through the xUtils image module; each method builds an
 * ImageOptions set for its case, such as rounded corners, circle crop, fit-to-bounds or
 * placeholders, and binds the URL or file path. commonImageURL turns an image name and a type
 * index into a URL on a fixed image host. loadImage and loadImageFitxy build their URL with it and
 * skip binding when it returns an empty string. Every loading method is static, and getInstance
 * returns a lazily created instance that holds no state.
 */
package com.prilalio.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.prilalio.R;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.File;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class XImageUtils {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private volatile static XImageUtils instance;

    public static XImageUtils getInstance() {
        if (instance == null) {
            synchronized (XImageUtils.class) {
                if (instance == null) {
                    instance = new XImageUtils();
                }
            }
        }
        return instance;
    }

    public static void load(ImageView imageView, String url) {
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setAutoRotate(true)//图片自根据EXIF中的旋转角度旋转
                .setRadius(20)//圆角
                .setFadeIn(true)//淡入显示
                .setAutoRotate(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setUseMemCache(true).build();

        x.image().bind(imageView, url, imageOptions);
    }


    public static void display(ImageView imageView, String url, int dipRadius) {

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setRadius(DensityUtil.dip2px(dipRadius))//设置圆角单位dp
                .setIgnoreGif(false)//是否忽略gif格式的图片
                .setCrop(true)
                .build();
        x.image().bind(imageView, url, imageOptions);
    }


    public static void display(ImageView imageView, String url, boolean isCircle, boolean isLoadFile) {

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setCircular(isCircle)//设置图片是否显示为圆形
                .setCrop(true)
                .setLoadingDrawableId(R.mipmap.ic_launcher)
                .setFailureDrawableId(R.mipmap.ic_launcher)
                .build();

        // For a local file the path is made absolute through File before binding; otherwise the
        // url is passed as is.
        if (isLoadFile) {
            File file = new File(url);
            x.image().bind(imageView, file.getAbsolutePath(), imageOptions);
        } else {
            x.image().bind(imageView, url, imageOptions);
        }


    }


    public static void loadLocal(ImageView imageView, String temp) {

        File file = new File(temp);

        x.image().bind(imageView, file.getAbsolutePath());
    }


    public static String commonImageURL(String imageName, int urlType) {
        if (StringUtil.isEmpty(imageName)) {
            return "";
        }
        String imageUrl = "";
        String AliOSSURL = "https://image-bucket.example/";
        String[] imageType = {
                "major_logo",
                "major_logo",
                "college_logo",
                "college_cover",
                "batch_logo"};

        // Type indices 0 to 4 are accepted, and a larger type leaves the URL empty; index 2 uses
        // .png and the others use .jpg.
        if (urlType < imageType.length) {
            String IMAGE_END = (urlType == 2) ? ".png" : ".jpg";

            // 专业图片去掉括号及其后面的内容
            int left = imageName.indexOf("(");
            // Only major logos (types 0 and 1) drop a bracket and what follows it, and only when
            // the bracket is not at index 0; e.g. the name Math(Pure) with type 0 gives the base
            // URL plus major_logo/Math.jpg.
            if (left > 0 && (urlType == 0 || urlType == 1)) {
                imageName = imageName.substring(0, left);
            }

            imageUrl = AliOSSURL + imageType[urlType] + "/" + imageName + IMAGE_END;
        }
        return imageUrl;
    }


    /**
     * 按图片名称和类型加载网络图片
     *
     * @param type 0、1：专业logo；2：大学logo；3：大学背景；4：批次logo
     */
    public static void loadImage(ImageView view, String imageName, int type, int colorImageID, int blackImageID) {

        String imageUrl = commonImageURL(imageName, type);

        // An empty URL, from an empty name or an out-of-range type, returns before binding, so the
        // view keeps whatever it already showed.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        ImageOptions imageOptions = new ImageOptions.Builder()
                .setRadius(8)//设置圆角
                .setFadeIn(true)//淡入显示
                .setAutoRotate(true)//图片自根据EXIF中的旋转角度旋转
                .setUseMemCache(true)//设置使用缓存
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(colorImageID)
                .setFailureDrawableId(blackImageID).build();

        x.image().bind(view, imageUrl, imageOptions);

    }

    public static void loadImageFitxy(ImageView view, String imageName, int type, int colorImageID, int blackImageID) {

        String imageUrl = commonImageURL(imageName, type);

        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }

        // Unlike loadImage, this stretches the image to the view with FIT_XY, uses no corner
        // radius and skips the memory cache.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setFadeIn(true)//淡入显示
                .setAutoRotate(true)//图片自根据EXIF中的旋转角度旋转
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(colorImageID)
                .setFailureDrawableId(blackImageID)
                .setUseMemCache(false)
                .build();

        x.image().bind(view, imageUrl, imageOptions);
    }
}
