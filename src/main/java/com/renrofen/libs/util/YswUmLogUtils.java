/*
 * Gives app code one logging entry point that hands analytics calls to the publib plugin in two
 * ways. Most methods go through a cached YmLogRemote binder interface, fetched lazily by
 * getYmLogRemote and looked up again on each call while it is still null. Those calls are skipped
 * when no interface is available, and any RemoteException is printed and swallowed. onResume,
 * onPause and attachWebView instead use the nested Proxy, which builds reflective invokers for a
 * plugin class once and calls them on the object returned by that class's getInstance.
 */
package com.renrofen.libs.util;

import android.content.Context;
import android.os.RemoteException;
import android.webkit.WebView;

import com.renrofen.libs.invoker.MethodInvoker;
import com.renrofen.plugin.publib.YmLogRemote;
import com.qihoo360.replugin.a_2;

import java.util.Map;

public final class YswUmLogUtils {
    private static final String TAG = "YswUmLogUtils";
    /**
     * volatile so that a thread seeing a non-null value in the unlocked check of getInstance also
     * sees a fully constructed object.
     */
    private static volatile YswUmLogUtils mInstance;
    /**
     * Cached binder interface for the plugin's log service; it stays null until getYmLogRemote
     * obtains a non-null one.
     */
    private YmLogRemote mYmLogRemote;

    private YswUmLogUtils() {
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static YswUmLogUtils getInstance() {
        if (mInstance == null) {
            synchronized (YswUmLogUtils.class) {
                if (mInstance == null) {
                    mInstance = new YswUmLogUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Looks up the interface only while the cache is null, so once a non-null value is stored
     * every later call returns it directly; a null result is stored as null and the lookup repeats
     * on the next call.
     */
    private YmLogRemote getYmLogRemote() {
        if (mYmLogRemote == null) {
            a_2.c("publib");
            // The object returned by a_2.c for the plugin name and the key ymLogRemote is turned
            // by the stub's asInterface into the interface used by every forwarding method below.
            mYmLogRemote = YmLogRemote.YmLogRemoteStub.asInterface(a_2.c("publib", "ymLogRemote"));
        }
        return mYmLogRemote;
    }

    /**
     * Reflective bridge to the YswUmLogUtils class inside the publib plugin.
     */
    private static class Proxy {
        private static final String PLUGIN_NAME = "publib";
        private static final String CLASS_NAME = "com.renrofen.plugin.publib.util.YswUmLogUtils";
        /**
         * Set to true as the first step of init; callers test it so the invokers are built only on
         * first use.
         */
        private static boolean mInitialized = false;

        /**
         * Invoker for the plugin class's getInstance, called with a null target; its result is the
         * object the other invokers are called on.
         */
        private static MethodInvoker mInstance;
        private static MethodInvoker attachWebView;
        private static MethodInvoker onPause;
        private static MethodInvoker onResume;
        private static MethodInvoker pausePageEnd;
        private static MethodInvoker beginMineCommonPage;

        static void init() {
            mInitialized = true;
            // All invokers share the class loader returned by a_2.b for the plugin name, together
            // with the class name and the exact parameter types each method is matched by.
            ClassLoader classLoader = a_2.b(PLUGIN_NAME);
            mInstance = new MethodInvoker(classLoader, CLASS_NAME, "getInstance", null);
            attachWebView = new MethodInvoker(classLoader, CLASS_NAME, "attachWebView", new Class[]{WebView.class});
            onPause = new MethodInvoker(classLoader, CLASS_NAME, "onPause", new Class[]{Context.class});
            onResume = new MethodInvoker(classLoader, CLASS_NAME, "onResume", new Class[]{Context.class});
            pausePageEnd = new MethodInvoker(classLoader, CLASS_NAME, "pausePageEnd", new Class[]{Context.class});
            beginMineCommonPage = new MethodInvoker(classLoader, CLASS_NAME, "beginMineCommonPage", new Class[]{Context.class, String.class, String.class});
        }
    }

    /**
     * Returns at once for a null context; otherwise it builds the reflective invokers on first use
     * and calls the plugin class's onResume(Context) on the object from its getInstance.
     */
    public final void onResume(Context context) {
        if (context == null) return;
        if (!Proxy.mInitialized) {
            Proxy.init();
        }
        if (Proxy.onResume != null) {
            Proxy.onResume.call(Proxy.mInstance.call(null), context);
        }
    }

    /**
     * Same path as onResume, ending in the plugin class's onPause(Context).
     */
    public final void onPause(Context context) {
        if (context == null) return;
        if (!Proxy.mInitialized) {
            Proxy.init();
        }
        if (Proxy.onPause != null) {
            Proxy.onPause.call(Proxy.mInstance.call(null), context);
        }
    }

    /**
     * Sends the page name, component id and parameter map to the remote's logEventWithParams; like
     * every method using mYmLogRemote below, it refreshes the cached interface first, does nothing
     * when none is available, and prints a RemoteException instead of passing it on.
     */
    public final void pageBegin(String pageName, String componentID, Map<String, Object> jsonObject) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.logEventWithParams(pageName, componentID, jsonObject);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateCurSpm(Context context, String spm) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.onEventStart(spm);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateCurPageName(Context context, String pageName) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.onEventEnd(pageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void setPageProperty(Context context, String searchResult, Map<String, Object> map) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.logEventMap(searchResult, map);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void updateNextPageProperties(Map<String, Object> referProperty) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.setCommonParams(referProperty);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The event id and data map go to the remote's logEventMapWithId.
     */
    public final void customEvent(Context context, String vod_play_start, Map<String, Object> dataMap) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.logEventMapWithId(vod_play_start, dataMap);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same reflective path as onResume; a null webView returns before the invokers are built.
     */
    public final void attachWebView(WebView webView) {
        if (webView == null) return;
        if (!Proxy.mInitialized) {
            Proxy.init();
        }
        if (Proxy.attachWebView != null) {
            Proxy.attachWebView.call(Proxy.mInstance.call(null), webView);
        }
    }

    public final void detachWebView() {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.onResume();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void h5PageOnResume() {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.onPause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void h5PageOnPause() {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.onStop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void pageEnd(Context context) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.onAppStart();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void onKillProcess(Context context) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.onAppStop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void forceEndSession() {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.onFlush();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Goes through the binder interface and sends only preComponent and refer.
     */
    public final void beginMineCommonPage(Context context, String preComponent, String refer) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.beginMineCommonPage(preComponent, refer);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void pausePageEnd(Context context) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.pausePageEnd();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The login string becomes the remote's user id through setUserId.
     */
    public final void onProfileSignIn(String login) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.setUserId(login);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void onProfileSignOff() {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.onClear();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public final void onPageStart(String pageName) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.onPageStart(pageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Ends the named page on the remote through onPageEnd, with the same null and RemoteException
     * handling as pageBegin.
     */
    public final void onPageEnd(String pageName) {
        mYmLogRemote = getYmLogRemote();
        if (mYmLogRemote != null) {
            try {
                mYmLogRemote.onPageEnd(pageName);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
