// Stand-in for xUtils3's ImageOptions: how x.image().bind shows a picture (scale type, rounded
// corners or circle, placeholder and failure drawables, fade-in, caching).
package org.xutils.image;

import android.widget.ImageView;

public class ImageOptions {
    boolean autoRotate, fadeIn, useMemCache = true, ignoreGif = true, crop, circular;
    int radius, loadingDrawableId, failureDrawableId;
    ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;

    ImageOptions() {
    }

    public static class Builder {
        private final ImageOptions o = new ImageOptions();

        public Builder setAutoRotate(boolean v) { o.autoRotate = v; return this; }
        /** Corner radius in pixels. */
        public Builder setRadius(int px) { o.radius = px; return this; }
        public Builder setFadeIn(boolean v) { o.fadeIn = v; return this; }
        public Builder setImageScaleType(ImageView.ScaleType t) { o.scaleType = t; return this; }
        public Builder setUseMemCache(boolean v) { o.useMemCache = v; return this; }
        public Builder setIgnoreGif(boolean v) { o.ignoreGif = v; return this; }
        public Builder setCrop(boolean v) { o.crop = v; return this; }
        public Builder setCircular(boolean v) { o.circular = v; return this; }
        public Builder setLoadingDrawableId(int id) { o.loadingDrawableId = id; return this; }
        public Builder setFailureDrawableId(int id) { o.failureDrawableId = id; return this; }

        public ImageOptions build() {
            return o;
        }
    }
}
