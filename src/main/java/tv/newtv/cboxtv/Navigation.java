/*
 * Keeps the process-wide navigation state, which is the current page UUID and nav title, and fans
 * changes out to attached NavigationChange listeners. A title change reaches listeners at once on
 * the calling thread. A UUID change is stored and then delivered through changeRunnable, which is
 * handed to MainLooper, so onChange reads whatever UUID is current when the runnable runs.
 */
package tv.newtv.cboxtv;

import android.text.TextUtils;

import com.renrofen.INavigation;
import com.renrofen.libs.MainLooper;
import com.renrofen.libs.callback.NavigationChange;
import com.renrofen.libs.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class Navigation implements INavigation {

    private volatile static Navigation instance;

    private String currentUuid;

    private String currentNavTitle;

    private List<NavigationChange> listeners;

    /**
     * Lazy singleton with double-checked locking; the volatile field makes the fully built
     * instance visible to other threads.
     */
    public static INavigation get() {
        if (instance == null) {
            synchronized (Navigation.class) {
                if (instance == null) {
                    instance = new Navigation();
                }
            }
        }
        return instance;
    }

    @Override
    public void setScrollState(int state) {
        
    }

    private Runnable changeRunnable=new Runnable() {
        @Override
        public void run() {
            notifyListeners();
        }
    };

    @Override
    public boolean isCurrentPage(String currentUUID) {
        LogUtils.d("Navigation", "isCurrentPage  id= " + currentUUID + " current=" + currentUuid);
        // TextUtils.equals treats two nulls as equal, so before any setCurrentUUID a null id
        // counts as the current page.
        return TextUtils.equals(currentUuid, currentUUID);
    }

    @Override
    public void detach(NavigationChange change) {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        if (listeners.contains(change)) {
            listeners.remove(change);
        }
    }

    public String getCurrentNavTitle() {
        return currentNavTitle;
    }

    @Override
    public void setCurrentNavTitle(String currentNavTitle) {
        this.currentNavTitle = currentNavTitle;
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        for (NavigationChange listener : listeners) {
            listener.onTitleChange(this.currentNavTitle);
        }
    }

    @Override
    public void attach(NavigationChange change) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        // Duplicates, judged by equals, are ignored. A newly added listener makes every attached
        // listener, not only the new one, get onChange with the current UUID.
        if (!listeners.contains(change)) {
            listeners.add(change);
            notifyListeners();
        }
    }

    @Override
    public void setCurrentUUID(String currentUUID) {
        LogUtils.d("Navigation", "setCurrentUUID = " + currentUUID);
        this.currentUuid = currentUUID;
        // Listeners are not told here; changeRunnable does it, reading currentUuid at run time, so
        // the value they get is the one current when it runs.
        MainLooper.get().postSingleDelayed(2450,
                changeRunnable,
                100L);
    }

    private void notifyListeners() {
        if (listeners == null || listeners.size() == 0) {
            return;
        }
        for (NavigationChange listener : listeners) {
            listener.onChange(currentUuid);
        }
    }
}
