package tv.newtv.cboxtv;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public final class NavBroadcaster {
    public static void sendNavLevel(int level) {
        // The broadcast is local to this process. Receivers must register with
        // LocalBroadcastManager for action "com.renrofen.nav.top" and read the int extra "level".
        LocalBroadcastManager.getInstance(com.qihoo360.replugin.c.a)
                .sendBroadcast(new Intent("com.renrofen.nav.top")
                        .putExtra("level", level));
    }

    public static void sendNavId(int level, String itemId) {
        Intent intent = new Intent("com.renrofen.nav.id");
        intent.putExtra("level", level);
        intent.putExtra("com.renrofen.nav.id", itemId);
        LocalBroadcastManager.getInstance(com.qihoo360.replugin.c.a).sendBroadcast(intent);
    }
}
