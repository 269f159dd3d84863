/*
 * Observer that can also report whether it currently counts as focused.
 */
package tv.newtv.cboxtv.v2.widget.menu;

import java.util.Observer;

public interface FocusableObserver extends Observer {
    boolean isFocused();
}
