// Stand-in for xUtils3's entry point `x`: x.Ext.init keeps the Application, x.http() is an
// okhttp-backed HttpManager, x.image() a Glide-backed ImageManager.
package org.xutils;

import android.app.Application;

import org.xutils.http.HttpManager;
import org.xutils.image.ImageManager;

public final class x {
    private static Application app;
    private static HttpManager http;
    private static ImageManager image;

    private x() {
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }

    public static synchronized HttpManager http() {
        if (http == null) http = new HttpManager();
        return http;
    }

    public static synchronized ImageManager image() {
        if (image == null) image = new ImageManager();
        return image;
    }
}
