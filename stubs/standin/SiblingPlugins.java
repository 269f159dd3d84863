package standin;

import android.os.IBinder;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the launcher's other plug-ins, as the RePlugin host stand-in sees them: which are
 * installed, and the binders each registers when the host loads it (cms, publib, usercenter, router).
 */
public final class SiblingPlugins {
    private static final List<String> INSTALLED =
            Arrays.asList("mainpage", "resource", "cms", "publib", "usercenter", "router");

    public static boolean isInstalled(String plugin) {
        return INSTALLED.contains(plugin);
    }

    /** this plug-in, under its name and under the alias of the "resourceRemote" provider */
    public static boolean isSelf(String plugin) {
        return "mainpage".equals(plugin) || "resource".equals(plugin);
    }

    public static void load(String plugin, Map<String, IBinder> binders) {
        switch (plugin) {
            case "cms":
                binders.put("cmsRemote", new CmsService());
                break;
            case "publib":
                binders.put("logRemote", new LogService());
                binders.put("adRemote", new AdService());
                binders.put("appRemote", new AppService());
                binders.put("ymLogRemote", new YmLogService());
                break;
            default:
                break;
        }
    }
}
