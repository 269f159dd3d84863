package com.networkbench.agent.impl.background;

/** Stand-in for the NBS APM SDK's foreground monitor: no APM service here, so it does nothing. */
public final class NBSApplicationStateMonitor {
    private static final NBSApplicationStateMonitor INSTANCE = new NBSApplicationStateMonitor();

    public static NBSApplicationStateMonitor getInstance() { return INSTANCE; }
    public void activityStarted(String name) {}
    public void activityStopped(String name) {}
}
