// Stand-in for xUtils3's RequestParams: what one x.http() request sends (URL, headers, body)
// and where a download goes.
package org.xutils.http;

import org.xutils.http.body.RequestBody;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
    private final String uri;
    final Map<String, String> headers = new LinkedHashMap<>();
    boolean asJsonContent;
    String bodyContent;
    RequestBody requestBody;
    boolean multipart;
    String saveFilePath;
    int connectTimeout = 15 * 1000;

    public RequestParams(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }

    /** Sets a header, replacing one of the same name. */
    public void setHeader(String name, String value) {
        for (String k : headers.keySet()) {
            if (k.equalsIgnoreCase(name)) {
                headers.remove(k);
                break;
            }
        }
        if (value != null) headers.put(name, value);
    }

    /** Sends bodyContent as application/json. */
    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    public void setBodyContent(String content) {
        this.bodyContent = content;
    }

    /** A body of its own; it wins over bodyContent. */
    public void setRequestBody(RequestBody body) {
        this.requestBody = body;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    /** A file path, or a folder (ending in a separator or existing) to put the download in. */
    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public void setConnectTimeout(int millis) {
        if (millis > 0) this.connectTimeout = millis;
    }

    @Override
    public String toString() {
        return uri;
    }
}
