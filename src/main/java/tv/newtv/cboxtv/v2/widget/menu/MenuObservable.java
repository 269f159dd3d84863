/*
 * A process-wide singleton Observable that also keeps its own list of observers implementing
 * FocusableObserver, so callers can ask whether any of them is focused. Each registration or
 * removal at once calls that observer's update with the new observer count.
 */
package tv.newtv.cboxtv.v2.widget.menu;

import android.annotation.SuppressLint;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MenuObservable extends Observable {
    @SuppressLint("UseSparseArrays")
    private MenuObservable() {

    }


    /**
     * Holds only the FocusableObserver registrations, and is kept in step by addObserver and
     * deleteObserver.
     */
    private List<FocusableObserver> observers = new ArrayList<>();

    private static volatile MenuObservable instance = null;

    /**
     * Uses double-checked locking; the volatile field lets other threads see the fully built
     * instance.
     */
    public static MenuObservable getInstance() {
        if (instance == null) {
            synchronized (MenuObservable.class) {
                if (instance == null) {
                    instance = new MenuObservable();
                }
            }
        }

        return instance;
    }

    public final boolean hasActiveObserver() {
        boolean result = false;
        for (FocusableObserver observer : observers) {
            if (observer.isFocused()) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public synchronized void addObserver(Observer o) {
        super.addObserver(o);
        if (o instanceof FocusableObserver) {
            observers.add((FocusableObserver) o);
        }
        // The count is taken after the change, so a removed observer gets the remaining count,
        // e.g. 0 when it was the last one.
        o.update(this, countObservers());

    }

    @Override
    public synchronized void deleteObserver(Observer o) {
        super.deleteObserver(o);
        if (o instanceof FocusableObserver) {
            observers.remove((FocusableObserver) o);
        }
        o.update(this, countObservers());

    }
}
