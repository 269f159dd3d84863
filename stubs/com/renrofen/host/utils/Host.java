package com.renrofen.host.utils;

import android.content.Context;

/** Stand-in for the host app's context holder: the host context that the RePlugin stand-in holds. */
public final class Host {
    public static Context getContext() {
        return com.qihoo360.replugin.c.b;
    }
}
