/*
 * Forwards log calls to the "logRemote" object of PluginLib's plugin, cast to UpLogRemote. Each
 * call fetches the remote again. Any exception, including a missing remote (null) or one of the
 * wrong type, is caught and printed, so logging never throws to callers.
 */
package com.renrofen.libs.invoker;

import com.renrofen.libs.PluginLib;
import com.renrofen.plugin.publib.UpLogRemote;

public final class LogUpLoadInvoker {
    public static void uploadLog(int level, String message) {
        try {
            UpLogRemote upLogRemote = (UpLogRemote) PluginLib.get().getPlugin().getRemote("logRemote");
            upLogRemote.logWithLevel(level, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only flushes the remote; it writes no message of its own.
     */
    public static void uploadEnterAppLog() {
        try {
            ((UpLogRemote) PluginLib.get().
                    getPlugin().getRemote("logRemote")).flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLogFieldByKey(String key, String value) {
        try {
            UpLogRemote upLogRemote = (UpLogRemote) PluginLib.get().getPlugin().getRemote("logRemote");
            upLogRemote.logMessage(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
