// Stand-in for xUtils3's MultipartBody: a multipart/form-data body built from KeyValues; File
// values become file parts, anything else a text part.
package org.xutils.http.body;

import org.xutils.common.util.KeyValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Writes each KeyValue with a non-null key as one part under a random boundary. File values are
 * streamed from disk, byte arrays are sent as they are, and other values are encoded in the chosen
 * charset, which falls back to UTF-8 when it is unknown. getContentLength adds up the same
 * headers, bodies and closing line that writeTo sends, so the two must change together.
 */
public class MultipartBody implements RequestBody {
    private static final byte[] CRLF = {'\r', '\n'};
    private final List<KeyValue> parts;
    private final Charset charset;
    private final String boundary = "----xUtilsBoundary" + UUID.randomUUID().toString().replace("-", "");

    public MultipartBody(List<KeyValue> parts, String charset) {
        this.parts = parts == null ? new ArrayList<KeyValue>() : parts;
        Charset cs;
        try {
            cs = Charset.forName(charset == null ? "UTF-8" : charset);
        } catch (RuntimeException e) {
            cs = Charset.forName("UTF-8");
        }
        this.charset = cs;
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public long getContentLength() {
        long n = 0;
        for (KeyValue kv : parts) {
            if (kv == null || kv.key == null) continue;
            n += header(kv).length + CRLF.length;
            if (kv.value instanceof File) n += ((File) kv.value).length();
            else n += text(kv.value).length;
        }
        return n + ("--" + boundary + "--\r\n").getBytes(charset).length;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (KeyValue kv : parts) {
            if (kv == null || kv.key == null) continue;
            out.write(header(kv));
            if (kv.value instanceof File) {
                try (InputStream in = new FileInputStream((File) kv.value)) {
                    byte[] buf = new byte[8192];
                    int r;
                    while ((r = in.read(buf)) != -1) out.write(buf, 0, r);
                }
            } else {
                out.write(text(kv.value));
            }
            out.write(CRLF);
        }
        out.write(("--" + boundary + "--\r\n").getBytes(charset));
        out.flush();
    }

    private byte[] header(KeyValue kv) {
        StringBuilder sb = new StringBuilder("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"").append(kv.key.replace("\"", "%22")).append('"');
        if (kv.value instanceof File) {
            String name = ((File) kv.value).getName();
            String type = URLConnection.guessContentTypeFromName(name);
            sb.append("; filename=\"").append(name.replace("\"", "%22")).append("\"\r\n")
                    .append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append("\r\n");
        } else {
            sb.append("\r\nContent-Type: text/plain; charset=").append(charset.name()).append("\r\n");
        }
        sb.append("\r\n");
        return sb.toString().getBytes(charset);
    }

    private byte[] text(Object value) {
        if (value instanceof byte[]) return (byte[]) value;
        return (value == null ? "" : String.valueOf(value)).getBytes(charset);
    }
}
