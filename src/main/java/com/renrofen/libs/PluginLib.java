/*
 * Process-wide holder for the current BasePlugin, set by the BasePlugin constructor; each later
 * construction replaces it.
 */
package com.renrofen.libs;

public final class PluginLib {
    private BasePlugin mPlugin;

    private static PluginLib instance;

    public static PluginLib get(){
        if (instance == null){
            synchronized (PluginLib.class){
                if (instance == null){
                    instance = new PluginLib();
                }
            }
        }
        return instance;
    }

    private PluginLib(){

    }

    public final void setPlugin(BasePlugin plugin){
        this.mPlugin = plugin;
    }

    /**
     * Returns null until a BasePlugin has been constructed.
     */
    public final BasePlugin getPlugin(){
        return  mPlugin;
    }
}
