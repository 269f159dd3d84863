/*
 * Static shortcuts that forward page checks and listener attach and detach to the Navigation
 * singleton, so callers need no instance.
 */
package tv.newtv.cboxtv;

import com.renrofen.libs.callback.NavigationChange;

public final class NavigationProxy {
    public static boolean isCurrentPage(String currentUUID) {
        return Navigation.get().isCurrentPage(currentUUID);
    }

    public static void attach(NavigationChange change) {
        Navigation.get().attach(change);
    }

    public static void detach(NavigationChange change) {
        Navigation.get().detach(change);
    }
}
