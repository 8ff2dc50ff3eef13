/*
 * Builds the whole form once, in the constructor. params becomes a Gson JSON tree, and each
 * non-null top-level field is written as key=value. The getters and writeTo then reuse those
 * cached bytes for the content type, length and body.
 */
package com.prilalio.httputils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.xutils.http.body.RequestBody;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.Map;

/**
 * application/x-www-form-urlencoded 请求体：params 为 Map 或普通对象（取它的字段），null 为空表单
 */
public class UrlEncodedParamsBody implements RequestBody {
    private final byte[] content;
    private final String charset;

    public UrlEncodedParamsBody(Object params, String charset) throws IOException {
        this.charset = charset;
        StringBuilder form = new StringBuilder();
        if (params != null) {
            // getAsJsonObject throws for a params value that isn't a JSON object, such as a list
            // or a bare string.
            JsonObject fields = new Gson().toJsonTree(params).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : fields.entrySet()) {
                if (e.getValue().isJsonNull()) continue;
                // Nested objects and arrays go in as their JSON text. For example, {a:1,b:[2,3]}
                // becomes a=1&b=%5B2%2C3%5D.
                String value = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(e.getKey(), charset)).append('=').append(URLEncoder.encode(value, charset));
            }
        }
        content = form.toString().getBytes(charset);
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded;charset=" + charset;
    }

    @Override
    public long getContentLength() {
        return content.length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
        out.flush();
    }
}
