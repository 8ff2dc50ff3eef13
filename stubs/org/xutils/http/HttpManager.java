// Stand-in for xUtils3's HTTP manager (x.http()): real HTTP through okhttp. Asynchronous calls run
// on worker threads and deliver to the callback on the Android main thread; the ...Sync calls
// block. okhttp's default ProxySelector honours http.proxyHost/http.proxyPort; with only that proxy
// set, https URLs are sent to it as plain http.
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;

/**
 * Runs x.http()-style requests through one okhttp client, which is rebuilt only for a non-default
 * connect timeout. get and post hand the work to a daemon thread pool and return a Task whose
 * cancel stops the okhttp call, while getSync and postSync run execute on the calling thread.
 * execute builds the request from RequestParams and turns a 2xx response into a String, byte[] or
 * downloaded File; any other status throws IOException. deliver and Task.cancel both post to the
 * main thread and share the done flag, so a callback gets only one of success, error or cancelled,
 * then onFinished.
 */
public final class HttpManager {
    private static final int DEFAULT_TIMEOUT = 15 * 1000;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();
    private final ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger n = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "xutils-http-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        }
    });

    public <T> Callback.Cancelable get(RequestParams params, Callback.CommonCallback<T> callback) {
        return request("GET", params, callback);
    }

    public <T> Callback.Cancelable post(RequestParams params, Callback.CommonCallback<T> callback) {
        return request("POST", params, callback);
    }

    /** Blocking GET; resultType String, byte[] or File (a download to the save path). */
    public <T> T getSync(RequestParams params, Class<T> resultType) throws Throwable {
        return resultType.cast(execute("GET", params, resultType, null));
    }

    /** Blocking POST; resultType String, byte[] or File (a download to the save path). */
    public <T> T postSync(RequestParams params, Class<T> resultType) throws Throwable {
        return resultType.cast(execute("POST", params, resultType, null));
    }

    private static final class Task implements Callback.Cancelable {
        final AtomicBoolean done = new AtomicBoolean();
        volatile boolean cancelled;
        volatile Call call;
        Callback.CommonCallback<?> callback;

        @Override
        public void cancel() {
            if (cancelled) return;
            cancelled = true;
            Call c = call;
            if (c != null) c.cancel();
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (!done.compareAndSet(false, true)) return;
                    try {
                        callback.onCancelled(new Callback.CancelledException("cancelled by user"));
                    } finally {
                        callback.onFinished();
                    }
                }
            });
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }

    private <T> Callback.Cancelable request(final String method, final RequestParams params, final Callback.CommonCallback<T> callback) {
        final Task task = new Task();
        task.callback = callback;
        final Type type = resultType(callback);
        pool.execute(new Runnable() {
            @Override
            public void run() {
                Object result = null;
                Throwable error = null;
                try {
                    result = execute(method, params, type, task);
                } catch (Throwable t) {
                    error = t;
                }
                deliver(task, callback, result, error);
            }
        });
        return task;
    }

    private static <T> void deliver(final Task task, final Callback.CommonCallback<T> callback, final Object result, final Throwable error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (task.cancelled || !task.done.compareAndSet(false, true)) return;
                try {
                    if (error == null) {
                        try {
                            callback.onSuccess((T) result);
                        } catch (Throwable t) {
                            callback.onError(t, true);
                        }
                    } else {
                        callback.onError(error, false);
                    }
                } finally {
                    callback.onFinished();
                }
            }
        });
    }

    /** The T of the callback's CommonCallback<T>, or Object.class when it can't be told. */
    private static Type resultType(Object callback) {
        for (Class<?> c = callback.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == Callback.CommonCallback.class) {
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (arg instanceof ParameterizedType) arg = ((ParameterizedType) arg).getRawType();
                    return arg instanceof Class ? arg : Object.class;
                }
            }
        }
        return Object.class;
    }

    private Object execute(String method, RequestParams params, Type type, Task task) throws Throwable {
        HttpUrl url = params.getUri() == null ? null : HttpUrl.parse(params.getUri());
        if (url == null) throw new IllegalArgumentException("not an http(s) url: " + params.getUri());
        if (url.isHttps() && System.getProperty("http.proxyHost") != null && System.getProperty("https.proxyHost") == null) {
            // only an HTTP proxy is set (the backend stand-in speaks plain HTTP): https goes to it as http
            url = HttpUrl.parse("http" + params.getUri().substring("https".length()));
        }
        Request.Builder rb = new Request.Builder();
        for (Map.Entry<String, String> h : params.headers.entrySet()) rb.header(h.getKey(), h.getValue());
        if ("GET".equals(method)) {
            // a GET carries no body: a form body becomes the query, any other body is not sent
            if (params.requestBody != null && isForm(params.requestBody.getContentType())) {
                java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
                params.requestBody.writeTo(bytes);
                String q = new String(bytes.toByteArray(), charsetOf(params.requestBody.getContentType()));
                if (q.length() > 0) {
                    String old = url.encodedQuery();
                    url = url.newBuilder().encodedQuery(old == null || old.isEmpty() ? q : old + "&" + q).build();
                }
            }
            rb.url(url).get();
        } else {
            okhttp3.RequestBody body = body(params);
            rb.url(url).method(method, body != null ? body : okhttp3.RequestBody.create(null, new byte[0]));
        }
        OkHttpClient c = params.connectTimeout == DEFAULT_TIMEOUT ? client
                : client.newBuilder().connectTimeout(params.connectTimeout, TimeUnit.MILLISECONDS).build();
        Call call = c.newCall(rb.build());
        if (task != null) {
            task.call = call;
            if (task.cancelled) call.cancel();
        }
        try (Response resp = call.execute()) {
            ResponseBody rbody = resp.body();
            if (!resp.isSuccessful()) {
                String text = rbody == null ? "" : rbody.string();
                if (text.length() > 300) text = text.substring(0, 300);
                throw new IOException("HTTP " + resp.code() + " " + resp.message() + " from " + url + (text.isEmpty() ? "" : ": " + text));
            }
            if (type == File.class || (params.saveFilePath != null && type != String.class && type != byte[].class)) {
                return download(resp, params.saveFilePath);
            }
            if (type == byte[].class) return rbody == null ? new byte[0] : rbody.bytes();
            if (type == String.class || type == Object.class || type == CharSequence.class) return rbody == null ? "" : rbody.string();
            // Only String, byte[], File, Object and CharSequence results are built here, and any
            // other type throws. xUtils3 itself also has loaders for types such as JSONObject,
            // JSONArray and Boolean.
            throw new IllegalArgumentException("unsupported result type " + type);
        }
    }

    private static okhttp3.RequestBody body(RequestParams params) {
        if (params.requestBody != null) {
            final org.xutils.http.body.RequestBody b = params.requestBody;
            final MediaType type = b.getContentType() == null ? null : MediaType.parse(b.getContentType());
            return new okhttp3.RequestBody() {
                @Override
                public MediaType contentType() {
                    return type;
                }

                @Override
                public long contentLength() {
                    return b.getContentLength();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    OutputStream out = sink.outputStream();
                    b.writeTo(out);
                    out.flush();
                }
            };
        }
        if (params.bodyContent != null) {
            MediaType type = MediaType.parse(params.asJsonContent ? "application/json;charset=utf-8" : "text/plain;charset=utf-8");
            return okhttp3.RequestBody.create(type, params.bodyContent.getBytes(Charset.forName("UTF-8")));
        }
        return null;
    }

    private static boolean isForm(String contentType) {
        return contentType != null && contentType.toLowerCase().startsWith("application/x-www-form-urlencoded");
    }

    private static Charset charsetOf(String contentType) {
        MediaType t = contentType == null ? null : MediaType.parse(contentType);
        Charset cs = t == null ? null : t.charset();
        return cs != null ? cs : Charset.forName("UTF-8");
    }

    private static File download(Response resp, String savePath) throws IOException {
        if (savePath == null) throw new IllegalArgumentException("a File result needs setSaveFilePath");
        File target = new File(savePath);
        if (savePath.endsWith("/") || savePath.endsWith(File.separator) || target.isDirectory()) {
            target = new File(target, fileName(resp));
        }
        File dir = target.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File tmp = new File(dir, target.getName() + ".tmp");
        ResponseBody body = resp.body();
        try (InputStream in = body == null ? new java.io.ByteArrayInputStream(new byte[0]) : body.byteStream();
             OutputStream out = new FileOutputStream(tmp)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        } catch (IOException e) {
            tmp.delete();
            throw e;
        }
        if (target.exists() && !target.delete() || !tmp.renameTo(target)) {
            tmp.delete();
            throw new IOException("cannot write " + target);
        }
        return target;
    }

    /** From Content-Disposition, else the last URL path segment, else "download". */
    private static String fileName(Response resp) {
        String name = null;
        String cd = resp.header("Content-Disposition");
        if (cd != null) {
            for (String part : cd.split(";")) {
                String p = part.trim();
                try {
                    if (p.toLowerCase().startsWith("filename*=")) {
                        String v = p.substring(10).replace("\"", "");
                        int q = v.indexOf("''");
                        name = URLDecoder.decode(q >= 0 ? v.substring(q + 2) : v, q > 0 ? v.substring(0, q) : "UTF-8");
                        break;
                    } else if (p.toLowerCase().startsWith("filename=")) {
                        name = p.substring(9).replace("\"", "");
                    }
                } catch (Exception ignored) {
                    // keep looking
                }
            }
        }
        if (name == null || name.trim().isEmpty()) {
            java.util.List<String> segs = resp.request().url().pathSegments();
            name = segs.isEmpty() ? "" : segs.get(segs.size() - 1);
        }
        name = name.replace('/', '_').replace('\\', '_').trim();
        return name.isEmpty() || name.equals(".") || name.equals("..") ? "download" : name;
    }
}
