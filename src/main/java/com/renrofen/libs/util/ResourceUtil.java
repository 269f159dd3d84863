/*
 * Looks up resource ids in a RePlugin plugin by resource type and name. Each getter checks that
 * both strings are non-empty and that the plugin's Context can be fetched, then asks RePlugin for
 * "type/name". For example, getDrawableId("p", "icon") queries "drawable/icon". A failed check
 * returns 0, which Android never uses as a valid resource id.
 */
package com.renrofen.libs.util;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo360.replugin.RePlugin;

public class ResourceUtil {

    public static int getLayoutId(String pkgName, String resourceName) {
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(resourceName)) {
            return 0;
        }
        // Serves only as a check that the plugin can be reached; the context itself is not used.
        Context c = RePlugin.fetchContext(pkgName);
        if (c == null) {
            return 0;
        }
        // The "layout/" prefix selects the resource type, and RePlugin's answer is returned
        // unchanged.
        return RePlugin.fetchResourceIdByName(pkgName, "layout/" + resourceName);
    }

    /**
     * Same checks and flow as getLayoutId, with the "string/" prefix.
     */
    public static int getStringId(String pkgName, String resourceName) {
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(resourceName)) {
            return 0;
        }
        Context c = RePlugin.fetchContext(pkgName);
        if (c == null) {
            return 0;
        }
        return RePlugin.fetchResourceIdByName(pkgName, "string/" + resourceName);
    }

    public static int getDrawableId(String pkgName, String resourceName) {
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(resourceName)) {
            return 0;
        }
        Context c = RePlugin.fetchContext(pkgName);
        if (c == null) {
            return 0;
        }
        return RePlugin.fetchResourceIdByName(pkgName, "drawable/" + resourceName);
    }

    /**
     * Style ids use the "style/" prefix, e.g. getStyleId("p", "Dialog") queries "style/Dialog".
     */
    public static int getStyleId(String pkgName, String resourceName) {
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(resourceName)) {
            return 0;
        }
        Context c = RePlugin.fetchContext(pkgName);
        if (c == null) {
            return 0;
        }
        return RePlugin.fetchResourceIdByName(pkgName, "style/" + resourceName);
    }

    /**
     * The "id/" prefix looks up view ids declared in the plugin.
     */
    public static int getId(String pkgName, String resourceName) {
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(resourceName)) {
            return 0;
        }
        Context c = RePlugin.fetchContext(pkgName);
        if (c == null) {
            return 0;
        }
        return RePlugin.fetchResourceIdByName(pkgName, "id/" + resourceName);
    }

    public static int getColorId(String pkgName, String resourceName) {
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(resourceName)) {
            return 0;
        }
        Context c = RePlugin.fetchContext(pkgName);
        if (c == null) {
            return 0;
        }
        return RePlugin.fetchResourceIdByName(pkgName, "color/" + resourceName);
    }

    /**
     * Dimension ids use the "dimen/" prefix and follow the same zero-on-failure rule.
     */
    public static int getDimenId(String pkgName, String resourceName) {
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(resourceName)) {
            return 0;
        }
        Context c = RePlugin.fetchContext(pkgName);
        if (c == null) {
            return 0;
        }
        return RePlugin.fetchResourceIdByName(pkgName, "dimen/" + resourceName);
    }

    /**
     * Animation ids use the "anim/" prefix; an empty package or name returns 0 before any plugin
     * lookup.
     */
    public static int getAnimId(String pkgName, String resourceName){
        if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(resourceName)) {
            return 0;
        }
        Context c = RePlugin.fetchContext(pkgName);
        if (c == null) {
            return 0;
        }
        return RePlugin.fetchResourceIdByName(pkgName, "anim/" + resourceName);
    }

}
