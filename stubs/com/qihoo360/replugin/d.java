package com.qihoo360.replugin;

import android.app.ActivityThread;
import android.app.Application;

/** Stand-in for RePlugin's "running inside the host" check; binds {@link c} to the host's current Application. */
public final class d {
    public static boolean a() {
        Application app = ActivityThread.currentApplication();
        if (app != null) {
            c.a = app;
            c.b = app;
            com.renrofen.host.libary.ActivityStacks.get().attach(app);
        }
        return c.a != null;
    }
}
