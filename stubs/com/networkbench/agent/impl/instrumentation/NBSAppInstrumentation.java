package com.networkbench.agent.impl.instrumentation;

import android.content.Context;

/** Stand-in for the NBS APM SDK's lifecycle timing hooks: no APM service here, so they do nothing. */
public final class NBSAppInstrumentation {
    public static void applicationCreateBeginIns() {}
    public static void applicationCreateEndIns() {}
    public static void attachBaseContextBeginIns(Context base) {}
    public static void attachBaseContextEndIns() {}
    public static void activityCreateEndIns() {}
    public static void activityRestartBeginIns(String name) {}
    public static void activityRestartEndIns() {}
    public static void activityResumeBeginIns(String name) {}
    public static void activityResumeEndIns() {}
    public static void activityStartEndIns() {}
}
