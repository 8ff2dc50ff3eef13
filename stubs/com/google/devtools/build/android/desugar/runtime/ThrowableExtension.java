// Stand-in for desugar's ThrowableExtension: the Throwable calls it backports, handed straight
// to Throwable on this JVM.
package com.google.devtools.build.android.desugar.runtime;

public final class ThrowableExtension {
    private ThrowableExtension() {
    }

    public static void printStackTrace(Throwable t) {
        t.printStackTrace();
    }

    public static void addSuppressed(Throwable t, Throwable suppressed) {
        t.addSuppressed(suppressed);
    }
}
