package com.renrofen.libs;

/** Addresses that the cms boot guide gives by key. */
public final class BootGuide {
    public static String getBaseUrl(String key) {
        return PluginLib.get().getPlugin().getBootGuideValue(key);
    }
}
