package com.renrofen.plugin.rounter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the router plug-in's screen jumper (loaded by class name through the router's class
 * loader). A jump starts an Intent with action {@value #ACTION_JUMP} carrying the jump Bundle, so a
 * run can read which screen was asked for; the screens themselves belong to other plug-ins.
 */
public final class JumpScreen {
    public static final String ACTION_JUMP = "com.renrofen.plugin.rounter.JUMP";

    public static boolean jumpActivity(Bundle bundle) {
        com.qihoo360.replugin.c.b.startActivity(new Intent(ACTION_JUMP).putExtras(bundle)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    /** starts the installed app packageName; false when it is not installed */
    public static boolean jumpExternal(Context context, String fileName, String packageName) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            return false;
        }
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }
}
