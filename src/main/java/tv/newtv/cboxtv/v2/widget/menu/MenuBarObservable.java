/*
 * Per-bar state hub that keeps focus, size and level in one map and passes the whole map to every
 * observer. MenuBar registers it as an observer of the shared MenuObservable, and it treats
 * Integer updates as a new size.
 */
package tv.newtv.cboxtv.v2.widget.menu;

import android.annotation.SuppressLint;
import android.util.Log;

import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

@SuppressLint("UseSparseArrays")
public final class MenuBarObservable extends Observable implements FocusableObserver {
    private boolean unusedFlag = false;
    int level = 0;
    private int size = 0;
    /**
     * Holds hasFocus, size and level from construction, so observers can read all three keys.
     */
    HashMap<String, Object> state = new HashMap<>();

    MenuBarObservable() {
        state.put("hasFocus", false);
        state.put("size", 0);
        state.put("level", 0);
    }

    @Override
    public final synchronized void addObserver(Observer o) {
        super.addObserver(o);
        Log.d("MenuBarObservable", "addObserver -> " + o);
        // A new observer gets the current state at once, not only on the next change.
        o.update(this, state);
    }

    private void notifyChildren() {
        Log.d("MenuBarObservable", "notifyChilds -> " + state);
        notifyObservers(state);
    }

    @Override
    public final void update(Observable observable, Object data) {
        if (data instanceof Integer) {
            size = (int) data;
            if (state.containsKey("size")) {
                if ((int) state.get("size") != size) {
                    setChanged();
                }
            }
            state.put("size", size);
        }
        notifyChildren();
    }

    public final void setHasFocus(boolean hasFocus) {
        if (state.containsKey("hasFocus")) {
            // Marks a change only when the value differs, so repeated focus events with the same
            // value stay silent.
            if ((boolean) state.get("hasFocus") != hasFocus) {
                setChanged();
            }
        }
        state.put("hasFocus", hasFocus);
        notifyChildren();
    }

    @Override
    public final boolean isFocused() {
        if (state != null && state.containsKey("hasFocus"))
            return (boolean) state.get("hasFocus");
        return false;
    }
}
