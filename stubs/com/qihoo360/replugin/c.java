package com.qihoo360.replugin;

import android.content.Context;

/**
 * Stand-in for the RePlugin plug-in library's environment: the plug-in's context ({@code a}) and the
 * host's ({@code b}). Here both are the Application that the host (Robolectric) created; {@link d#a()}
 * hands them over.
 */
public final class c {
    public static Context a;
    public static Context b;
}
