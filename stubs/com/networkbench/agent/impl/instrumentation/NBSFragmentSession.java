/*
 * Every method here has an empty body: fragment lifecycle calls are accepted and nothing is timed.
 */
package com.networkbench.agent.impl.instrumentation;

import android.view.ViewGroup;

/** Stand-in for the NBS APM SDK's fragment timing session: no APM service here, so it does nothing. */
public final class NBSFragmentSession {
    private static final NBSFragmentSession INSTANCE = new NBSFragmentSession();

    public static NBSFragmentSession getInstance() { return INSTANCE; }
    public static void fragmentOnCreateEnd(String name) {}
    public static void fragmentOnCreateViewBegin(String name, String fragment) {}
    public static void fragmentOnCreateViewEnd(String name, ViewGroup container, String fragment) {}
    public static void fragmentSessionResumeBegin(String name, String fragment) {}
    public static void fragmentSessionResumeEnd(String name, String fragment) {}
    public static void fragmentStartEnd(String name, String fragment) {}
    public void fragmentSessionPause(String name, boolean visible) {}
    public void fragmentSessionStarted(String name, String fragment) {}
}
