package com.renrofen.invoker;

/** Stand-in for the host's block-poster invoker: keeps the proxy that the home page registers. */
public final class BlockPoster {
    private static Object instance;

    public static void registerInstance(Object poster) {
        instance = poster;
    }

    public static Object get() {
        return instance;
    }
}
