package com.qihoo360.replugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.qihoo360.replugin.model.PluginInfo;

import standin.SiblingPlugins;

/**
 * Stand-in for the RePlugin host API that a plug-in calls: which plug-ins are installed and loaded,
 * their binders (from {@link f}), Intents and class loaders. The host has the plug-ins that
 * {@link SiblingPlugins} knows; this plug-in itself is "mainpage", also known as "resource"
 * (the provider of "resourceRemote"). Loading a sibling registers its stand-in binders.
 */
public final class a_2 {
    private static final Set<String> loaded = new HashSet<>();
    private static final Map<String, ComponentName> hooks = new HashMap<>();

    /** installed */
    public static boolean e(String plugin) {
        return SiblingPlugins.isInstalled(plugin);
    }

    /** loaded */
    public static boolean f(String plugin) {
        return SiblingPlugins.isSelf(plugin) || loaded.contains(plugin);
    }

    /** running: a loaded plug-in runs in this process */
    public static boolean g(String plugin) {
        return f(plugin);
    }

    /** preload: loads an installed plug-in, which registers its binders */
    public static boolean c(String plugin) {
        if (!e(plugin)) {
            return false;
        }
        if (!SiblingPlugins.isSelf(plugin) && loaded.add(plugin)) {
            SiblingPlugins.load(plugin, f.a().a);
        }
        return true;
    }

    /** the binder a loaded plug-in registered under name */
    public static IBinder c(String plugin, String name) {
        return f(plugin) ? f.a().a.get(name) : null;
    }

    public static PluginInfo d(String plugin) {
        return e(plugin) ? new PluginInfo(plugin, 1) : null;
    }

    public static Intent a(String plugin, String className) {
        if (!e(plugin)) {
            return null;
        }
        return new Intent().setClassName(c.b, className);
    }

    /** starts an activity; a hooked class name is redirected to the component it was hooked to */
    public static boolean a(Context context, Intent intent) {
        ComponentName component = intent.getComponent();
        ComponentName target = component == null ? null : hooks.get(component.getClassName());
        if (target != null) {
            intent.setClassName(c.b, target.getClassName());
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    public static ComponentName b(String plugin, String className) {
        return new ComponentName(plugin, className);
    }

    public static void a(String key, ComponentName target, Class<?> defaultClass) {
        hooks.put(key, target);
    }

    /** the class loader of an installed plug-in: stand-ins share this process's */
    public static ClassLoader b(String plugin) {
        return e(plugin) ? a_2.class.getClassLoader() : null;
    }
}
