package com.networkbench.agent.impl.instrumentation;

/** Stand-in for the NBS APM SDK's trace engine: no APM service here, so it records nothing. */
public final class NBSTraceEngine {
    public static void startTracing(String name) {}
    public static void startTracingInFragment(String name) {}
}
