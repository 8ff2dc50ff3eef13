// Stand-in for xUtils3's image manager (x.image()): loads a URL or a local file path into an
// ImageView through Glide, following the ImageOptions.
package org.xutils.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Maps ImageOptions onto a Glide request: scale type, memory cache, placeholder and error
 * drawables, a crop or fit followed by a circle or rounded-corner cut, and a cross-fade. A string
 * starting with / is loaded as a File, and any other non-empty string as a URL.
 */
public final class ImageManager {
    private static final ImageOptions DEFAULT = new ImageOptions();

    public void bind(ImageView view, String url) {
        bind(view, url, DEFAULT);
    }

    @SuppressWarnings("unchecked")
    public void bind(ImageView view, String url, ImageOptions options) {
        if (view == null) return;
        ImageOptions o = options == null ? DEFAULT : options;
        if (o.scaleType != null) view.setScaleType(o.scaleType);
        RequestOptions ro = new RequestOptions().skipMemoryCache(!o.useMemCache);
        if (o.loadingDrawableId != 0) ro = ro.placeholder(o.loadingDrawableId);
        if (o.failureDrawableId != 0) ro = ro.error(o.failureDrawableId);
        List<Transformation<Bitmap>> ts = new ArrayList<>();
        if (o.crop || o.circular || o.radius > 0) {
            // the cut must happen before the corners are rounded, so it follows the scale type
            if (o.scaleType == ImageView.ScaleType.CENTER_CROP || o.crop) ts.add(new CenterCrop());
            else if (o.scaleType == ImageView.ScaleType.FIT_CENTER) ts.add(new FitCenter());
            else ts.add(new CenterInside());
        }
        if (o.circular) ts.add(new CircleCrop());
        else if (o.radius > 0) ts.add(new RoundedCorners(o.radius));
        if (!ts.isEmpty()) ro = ro.transform(ts.toArray(new Transformation[0]));
        Object model = url == null || url.isEmpty() ? null : url.startsWith("/") ? new File(url) : url;
        try {
            if (o.ignoreGif) {
                RequestBuilder<Bitmap> rb = Glide.with(view).asBitmap().load(model).apply(ro);
                if (o.fadeIn) rb = rb.transition(BitmapTransitionOptions.withCrossFade());
                rb.into(view);
            } else {
                RequestBuilder<Drawable> rb = Glide.with(view).load(model).apply(ro);
                if (o.fadeIn) rb = rb.transition(DrawableTransitionOptions.withCrossFade());
                rb.into(view);
            }
        } catch (RuntimeException e) {
            // e.g. a load for a destroyed activity: nothing to show it in
            Log.w("xUtils", "image bind failed for " + url, e);
        }
    }
}
