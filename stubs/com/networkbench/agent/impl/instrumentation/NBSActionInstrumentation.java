package com.networkbench.agent.impl.instrumentation;

import android.view.View;

/** Stand-in for the NBS APM SDK's action hooks: no APM service here, so they do nothing. */
public final class NBSActionInstrumentation {
    public static void onClickEventEnter(View view, Object listener) {}
    public static void onClickEventExit() {}
    public static void onKeyDownAction(int keyCode, String name) {}
}
