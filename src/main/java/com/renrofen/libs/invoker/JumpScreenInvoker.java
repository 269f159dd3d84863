/*
 * Builds navigation Bundles and passes them, with a null receiver, to methods of a JumpScreen
 * class in the "router" RePlugin plugin through MethodInvoker wrappers. ProxyVar holds the
 * wrappers as shared static state and fills them on first use. If the plugin's ClassLoader cannot
 * be fetched, ProxyVar stays uninitialized, so each later jump tries init again. The jump methods
 * fill a Bundle with string keys and hand it to invoke(), which calls jumpActivity. jumpExternal
 * is called directly and reports its Boolean result. The Context parameters of the Bundle-building
 * methods are not put into the bundle.
 */
package com.renrofen.libs.invoker;

import android.content.Context;
import android.os.Bundle;

import com.qihoo360.replugin.RePlugin;

public final class JumpScreenInvoker {

    static class ProxyVar {
        private static final String PLUGIN = "router";
        public static final String CLASS_PATH = "com.renrofen.plugin.rounter.JumpScreen";

        /**
         * False until the plugin ClassLoader is obtained, and reset to false whenever a fetch
         * fails.
         */
        private static boolean mInitialized = false;
        private static MethodInvoker jumpActivity;
        private static MethodInvoker jumpExternal;

        static void init() {
            ClassLoader cl = RePlugin.fetchClassLoader(PLUGIN);
            if (cl == null) {
                mInitialized = false;
                return;
            }

            mInitialized = true;
            RePlugin.fetchContext(PLUGIN);

            // The wrappers are built only once a loader exists, so a null wrapper means the plugin
            // has not been reached yet.
            jumpActivity = new MethodInvoker(cl, CLASS_PATH, "jumpActivity", new Class[] {Bundle.class});
            jumpExternal = new MethodInvoker(cl, CLASS_PATH, "jumpExternal", new Class[] {Context.class, String.class,
                    String.class});
        }
    }

    private static void invoke(Bundle bundle) {
        if (!ProxyVar.mInitialized) {
            ProxyVar.init();
        }
        // When the plugin is unavailable, the bundle is dropped without any error reaching the
        // caller.
        if (ProxyVar.jumpActivity != null) {
            Object result = ProxyVar.jumpActivity.call(null, bundle);
            if (result != null)
                ((Boolean) result).booleanValue();
        }
    }

    public static void activityJumpWithChildUUID(Context context, String packageUUID, String actionType, String
            contentType, String childUUID) {

        // "content_uuid" carries packageUUID here and "content_child_uuid" carries childUUID.
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("content_uuid", packageUUID);
        bundle.putString("action_type", actionType);
        bundle.putString("content_child_uuid", childUUID);

        // Both flags are false for every jump from this class except the isAd overload and the two
        // that leave them out.
        bundle.putBoolean("action_from", false);
        bundle.putBoolean("action_ad_entry", false);

        invoke(bundle);
    }

    public static void activityJumpWithFocusID(Context context, String packageUUID, String actionType, String
            contentType, String focusId) {

        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("content_uuid", packageUUID);
        bundle.putString("action_type", actionType);
        bundle.putString("focusId", focusId);

        bundle.putBoolean("action_from", false);
        bundle.putBoolean("action_ad_entry", false);

        invoke(bundle);
    }

    /**
     * pageUUID is written under both "content_uuid" and "page_uuid", and focusId under
     * "default_uuid", "content_child_uuid" and "focusId".
     */
    public static void activityJump(Context context, String actionType, String contentType, String pageUUID, String
            interactUUID, String focusId) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("content_uuid", pageUUID);
        bundle.putString("page_uuid", pageUUID);

        bundle.putString("action_type", actionType);
        bundle.putString("action_uri", interactUUID);
        bundle.putString("default_uuid", focusId);
        bundle.putString("content_child_uuid", focusId);

        bundle.putBoolean("action_from", false);
        bundle.putBoolean("action_ad_entry", false);

        bundle.putString("focusId", focusId);

        invoke(bundle);
    }

    public static void activityJump(Context context, String actionType, String contentType, String pageUUID, String
            interactUUID) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("content_uuid", pageUUID);
        bundle.putString("page_uuid", pageUUID);
        bundle.putString("action_type", actionType);
        bundle.putString("action_uri", interactUUID);

        bundle.putBoolean("action_from", false);
        bundle.putBoolean("action_ad_entry", false);

        invoke(bundle);
    }

    /**
     * The only overload where the caller decides "action_ad_entry".
     */
    public static void activityJump(Context context, boolean isAd, String actionType, String contentType, String
            pageUUID, String interactUUID) {
        Bundle bundle = new Bundle();
        bundle.putString("content_type", contentType);
        bundle.putString("content_uuid", pageUUID);
        bundle.putString("page_uuid", pageUUID);
        bundle.putString("action_type", actionType);
        bundle.putString("action_uri", interactUUID);

        bundle.putBoolean("action_from", false);
        bundle.putBoolean("action_ad_entry", isAd);

        invoke(bundle);
    }

    /**
     * action_type is fixed to "OPEN_DETAILS"; only the content type and page id vary.
     */
    public static void detailsJumpActivity(Context context, String contentType, String pageUUID) {
        Bundle bundle = new Bundle();
        bundle.putString("action_type", "OPEN_DETAILS");
        bundle.putString("content_type", contentType);
        bundle.putString("content_uuid", pageUUID);
        bundle.putString("page_uuid", pageUUID);

        bundle.putBoolean("action_from", false);
        bundle.putBoolean("action_ad_entry", false);

        invoke(bundle);
    }

    /**
     * Unlike the other builders, this one leaves out the "action_from" and "action_ad_entry" keys
     * entirely.
     */
    public static void jumpActivity(Context context, String packageUUID, String actionType, String contentType, String
            childUUID) {
        Bundle bundle = new Bundle();
        bundle.putString("content_uuid", packageUUID);
        bundle.putString("action_type", actionType);
        bundle.putString("content_type", contentType);
        bundle.putString("content_child_uuid", childUUID);

        invoke(bundle);
    }

    /**
     * Returns false when the plugin is unavailable or when the result is not a Boolean, which
     * includes a null result.
     */
    public static boolean jumpExternal(Context context, String fileName, String packageName) {
        if (!ProxyVar.mInitialized) {
            ProxyVar.init();
        }
        if (ProxyVar.jumpExternal != null) {
            Object result = ProxyVar.jumpExternal.call(null, context, fileName, packageName);
            if (result instanceof Boolean) {
                return (boolean) result;
            }
        }
        return false;
    }

    /**
     * Forwards the caller's bundle unchanged, without adding any of the default flags.
     */
    public static void activityJump(Bundle bundle) {
        invoke(bundle);
    }

}
