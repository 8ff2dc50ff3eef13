// Stand-in for xUtils3's RequestBody: a request body written by the HTTP layer. Implemented by
// MultipartBody here and by the app's own bodies (e.g. a form-urlencoded one).
package org.xutils.http.body;

import java.io.IOException;
import java.io.OutputStream;

public interface RequestBody {
    /** MIME type with charset, e.g. "application/x-www-form-urlencoded;charset=utf-8"; may be null. */
    String getContentType();

    /** Byte count, or -1 when unknown. */
    long getContentLength();

    void writeTo(OutputStream out) throws IOException;
}
