// Stand-in for the app's backend (stubs/server, backend.BackendServer): one parsed HTTP request
// (query, url-encoded form, JSON body, multipart parts) as the two backends' handlers read it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Req {
    final String method;
    final String host;
    final String path;
    final String rawQuery;
    final String url;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, List<String>> form = new LinkedHashMap<>();
    final byte[] body;
    final String text;
    final String contentType;
    final HttpExchange ex;
    JsonElement json;
    /** Multipart parts: name, file name, content type, bytes. */
    final List<Part> parts = new ArrayList<>();

    static final class Part {
        String name, fileName, contentType;
        byte[] data;
    }

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod().toUpperCase();
        URI uri = ex.getRequestURI();
        String h = uri.getHost();
        if (h == null) {
            h = ex.getRequestHeaders().getFirst("Host");
            if (h != null && h.indexOf(':') >= 0) h = h.substring(0, h.indexOf(':'));
        }
        host = h == null ? "" : h.toLowerCase();
        path = uri.getRawPath() == null ? "/" : decode(uri.getRawPath());
        rawQuery = uri.getRawQuery();
        url = "http://" + host + path + (rawQuery == null ? "" : "?" + rawQuery);
        parseUrlEncoded(rawQuery, query);
        body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        contentType = ct == null ? "" : ct.toLowerCase();
        text = new String(body, StandardCharsets.UTF_8);
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(text, form);
        } else if (contentType.startsWith("multipart/")) {
            parseMultipart(ct);
        } else if (!text.isBlank()) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException notJson) {
                json = null;
            }
        }
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** A parameter from the query, else the form, else a top-level field of a JSON object body. */
    String p(String name) {
        List<String> v = query.get(name);
        if (v != null && !v.isEmpty()) return v.get(0);
        v = form.get(name);
        if (v != null && !v.isEmpty()) return v.get(0);
        JsonObject o = obj();
        if (o.has(name) && !o.get(name).isJsonNull()) {
            JsonElement e = o.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    /** All values of a repeated parameter (query and form; "a,b" in one value is not split). */
    List<String> ps(String name) {
        List<String> out = new ArrayList<>();
        if (query.get(name) != null) out.addAll(query.get(name));
        if (form.get(name) != null) out.addAll(form.get(name));
        if (out.isEmpty()) {
            // Retrofit may also send list[]=... or collegeIds=a,b
            if (query.get(name + "[]") != null) out.addAll(query.get(name + "[]"));
        }
        return out;
    }

    /** The body as a JSON object (empty object when the body is no JSON object). */
    JsonObject obj() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseUrlEncoded(String s, Map<String, List<String>> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            try {
                k = URLDecoder.decode(k, "UTF-8");
                v = URLDecoder.decode(v, "UTF-8");
            } catch (Exception ignored) {
            }
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private void parseMultipart(String ct) {
        int bi = ct.toLowerCase().indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).trim();
        if (boundary.startsWith("\"")) boundary = boundary.substring(1, boundary.length() - 1);
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 <= body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            int dataEnd = next - 2; // CRLF before the delimiter
            Part part = new Part();
            for (String line : head.split("\r\n")) {
                String l = line.toLowerCase();
                if (l.startsWith("content-disposition")) {
                    part.name = attr(line, "name");
                    part.fileName = attr(line, "filename");
                } else if (l.startsWith("content-type")) {
                    part.contentType = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            part.data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, dataEnd));
            parts.add(part);
            if (part.fileName == null && part.name != null) {
                form.computeIfAbsent(part.name, x -> new ArrayList<>())
                        .add(new String(part.data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String line, String name) {
        String l = line;
        int i = 0;
        while (true) {
            i = l.indexOf(name + "=", i);
            if (i < 0) return null;
            if (i == 0 || l.charAt(i - 1) == ' ' || l.charAt(i - 1) == ';') break;
            i++;
        }
        int s = i + name.length() + 1;
        if (s < l.length() && l.charAt(s) == '"') {
            int e = l.indexOf('"', s + 1);
            return l.substring(s + 1, e < 0 ? l.length() : e);
        }
        int e = l.indexOf(';', s);
        return l.substring(s, e < 0 ? l.length() : e).trim();
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
