package com.renrofen.invoker;

import com.renrofen.INavigation;

/** Stand-in for the host's navigation invoker: keeps the instance that a plug-in registers. */
public final class Navigation {
    private static INavigation instance;

    public static void registerInstance(INavigation navigation) {
        instance = navigation;
    }

    public static INavigation get() {
        return instance;
    }
}
