/*
 * Reports through one shared instance whether the active network is connected, asking the
 * connectivity service anew on each call.
 */
package com.renrofen.libs.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) com.qihoo360.replugin.c.a
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
