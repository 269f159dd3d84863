package com.qihoo360.replugin;

import android.content.Context;
import android.content.res.Resources;

/**
 * Stand-in for RePlugin's public API for a plug-in's neighbours: their class loaders, contexts and
 * resources. The stand-in plug-ins run in this process, with this plug-in's context and resources.
 */
public final class RePlugin {
    public static ClassLoader fetchClassLoader(String plugin) {
        return a_2.b(plugin);
    }

    public static Context fetchContext(String plugin) {
        return a_2.e(plugin) ? c.b : null;
    }

    public static Resources fetchResources(String plugin) {
        Context context = fetchContext(plugin);
        return context == null ? null : context.getResources();
    }

    /** the id of "type/name" in the plug-in's resources, or 0 */
    public static int fetchResourceIdByName(String plugin, String typeAndName) {
        Context context = fetchContext(plugin);
        if (context == null) {
            return 0;
        }
        String[] parts = typeAndName.split("/", 2);
        return context.getResources().getIdentifier(parts[1], parts[0], context.getPackageName());
    }
}
