package com.renrofen.libs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Posts work to the main thread. */
public final class MainLooper {
    private static MainLooper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized MainLooper get() {
        if (instance == null) {
            instance = new MainLooper();
        }
        return instance;
    }

    public void postDelayed(Runnable runnable, long delay) {
        handler.postDelayed(runnable, delay);
    }

    /** Like postDelayed, but drops a pending post under the same what first. */
    public void postSingleDelayed(int what, Runnable runnable, long delay) {
        handler.removeMessages(what);
        Message message = Message.obtain(handler, runnable);
        message.what = what;
        handler.sendMessageDelayed(message, delay);
    }
}
