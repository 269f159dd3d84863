/*
 * A vertical RecyclerView that handles D-pad up and down itself. It moves focus to the nearest
 * focusable view in that direction inside the list, and when there is none it scrolls by one
 * child's height. Other keys use the default dispatch.
 */
package tv.newtv.cboxtv.views.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import com.renrofen.libs.IDefaultFocus;

public class VerticalRecycleView extends RecyclerView implements IDefaultFocus {

    public VerticalRecycleView(Context context) {
        this(context, null);
    }

    public VerticalRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With children and padding unclipped, items can draw outside their own bounds and into
        // the padding area.
        setClipChildren(false);
        setClipToPadding(false);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View nextFocus = null;
        boolean handled;
        if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_UP && event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN) {
            handled = super.dispatchKeyEvent(event);
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            handled = true;
        } else {
            View focused = findFocus();
            // When nothing is focused or the list has no children, returning false lets the parent
            // handle the key.
            if (focused != null && getChildCount() != 0) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            // The search root is this list, so up and down never move focus to a
                            // view outside it.
                            nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, View.FOCUS_UP);
                            // no focusable view above: scroll up by one item
                            if (nextFocus == null && getScrollState() == SCROLL_STATE_IDLE) {
                                // The step is the first child's height, so a 120 px child scrolls
                                // the list up by 120 px; waiting for the idle state keeps held
                                // keys from stacking scrolls.
                                smoothScrollBy(0, -getChildAt(0).getMeasuredHeight());
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            nextFocus = FocusFinder.getInstance().findNextFocus(this, focused, View.FOCUS_DOWN);
                            // no focusable view below: scroll down by one item
                            if (nextFocus == null && getScrollState() == SCROLL_STATE_IDLE) {
                                smoothScrollBy(0, getChildAt(0).getMeasuredHeight());
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (nextFocus != null) {
                    nextFocus.requestFocus();
                }
                // The key is consumed even when focus did not move, so at either end focus stays
                // in the list.
                handled = true;
            } else {
                handled = false;
            }
        }
        return handled;
    }

    public View getDefaultFocusView() {
        return null;
    }
}
