package com.qihoo360.replugin.model;

/** Stand-in for RePlugin's plug-in record: name ({@code a()}) and version ({@code b()}). */
public final class PluginInfo {
    private final String name;
    private final int version;

    public PluginInfo(String name, int version) {
        this.name = name;
        this.version = version;
    }

    public String a() {
        return name;
    }

    public int b() {
        return version;
    }
}
