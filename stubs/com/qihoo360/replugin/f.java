package com.qihoo360.replugin;

import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for RePlugin's binder registry: name to binder, filled by the plug-ins that are loaded. */
public final class f {
    private static final f INSTANCE = new f();

    public final Map<String, IBinder> a = new HashMap<>();

    public static f a() {
        return INSTANCE;
    }
}
