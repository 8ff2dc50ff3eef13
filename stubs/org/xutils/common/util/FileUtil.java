// Stand-in for xUtils3's FileUtil: copies one file to another path, creating its folders.
package org.xutils.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {
    private FileUtil() {
    }

    /** Returns true when fromPath was a file and now has a full copy at toPath. */
    public static boolean copy(String fromPath, String toPath) {
        if (fromPath == null || toPath == null) return false;
        File from = new File(fromPath), to = new File(toPath);
        if (!from.isFile()) return false;
        if (from.getAbsolutePath().equals(to.getAbsolutePath())) return true;
        File dir = to.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return false;
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            to.delete();
            return false;
        }
    }
}
