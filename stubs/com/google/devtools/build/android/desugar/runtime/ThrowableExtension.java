package com.google.devtools.build.android.desugar.runtime;

/** Stand-in for the desugar runtime's helper (not served by Maven): prints the trace as Java does. */
public final class ThrowableExtension {
    public static void printStackTrace(Throwable throwable) {
        throwable.printStackTrace();
    }
}
