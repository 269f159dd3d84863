/*
 * A RecyclerView for D-pad use: it draws the focused child last, scrolls to any child that takes
 * focus, and moves focus up and down itself. setSelectedIndex focuses an item that is fully
 * visible. Otherwise it scrolls and marks the move pending, and selectRunnable retries once the
 * list has stayed idle for 300 ms. When the list has no focus, a key press restores focus to the
 * SelectableAdapter's selected position. Detaching clears that selection.
 */
package tv.newtv.cboxtv.v2.lib.recycleview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

public class XRecycleView extends RecyclerView {

    /**
     * setSelectedIndex and selectRunnable share these two fields. selectRunnable clears the flag
     * before retrying, so a retry happens only when a scroll was requested.
     */
    private boolean pendingScroll = false;
    private int targetPosition = 0;
    private Runnable selectRunnable = () -> {
        if (pendingScroll) {
            pendingScroll = false;
            setSelectedIndex(targetPosition);
        }
    };

    public XRecycleView(Context context) {
        this(context, null);
    }

    public XRecycleView(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecycleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // getChildDrawingOrder below is consulted only when this is enabled.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        Log.d("XRecycleView", "onWindowFocusChanged = " + hasWindowFocus);
    }

    @Override
    public void onScrollStateChanged(int state) {
        Log.e("XRecycleView", "onScrollStateChanged state=" + state);
        super.onScrollStateChanged(state);

        // Every non-idle state cancels the pending retry, so it runs only after a full 300 ms of
        // idle.
        if (state == SCROLL_STATE_IDLE) {
            postDelayed(selectRunnable, 300);
        } else {
            removeCallbacks(selectRunnable);
        }

    }

    public void setSelectedIndex(int index) {
        // Assumes a LinearLayoutManager. Example: with items 3 to 7 fully visible, index 10
        // scrolls and sets the pending flag. After the scroll settles, the retry finds 10 in range
        // and focuses it.
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        int firstPosition = manager.findFirstCompletelyVisibleItemPosition();
        int lastPosition = manager.findLastCompletelyVisibleItemPosition();

        if (index < firstPosition || index > lastPosition) {
            targetPosition = index;
            pendingScroll = true;
            smoothScrollToPosition(index);
        } else {
            ViewHolder holder = findViewHolderForLayoutPosition(index);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // -1 matches no valid position and no holder is remembered, so the list starts with no
        // selection when it is attached again.
        if (getAdapter() != null && getAdapter() instanceof SelectableAdapter) {
            SelectableAdapter adapter = (SelectableAdapter) getAdapter();
            adapter.selectedPosition = -1;
            adapter.selectedHolder = null;
        }
    }

    public boolean shouldScrollOnFocus(){
        return true;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);

        if (shouldScrollOnFocus()){
            // Each focus change inside the list scrolls to the child that holds focus. With
            // CenteredLayoutManager this centers the item.
            smoothScrollToPosition(getChildAdapterPosition(child));
        }
    }

    /**
     * Runs 30 ms after a one-item scroll toward the top and searches upward again from whatever
     * child has focus by then.
     */
    private Runnable focusNextRunnable = () -> {
        View next = FocusFinder.getInstance().findNextFocus(this, getFocusedChild(), FOCUS_UP);
        if (next != null) {
            next.requestFocus();
        }
    };

    /** The DPAD_DOWN counterpart of focusNextRunnable. */
    private Runnable focusDownRunnable = () -> {
        View next = FocusFinder.getInstance().findNextFocus(this, getFocusedChild(), FOCUS_DOWN);
        if (next != null) {
            next.requestFocus();
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;
        // While the list lacks focus, any key is consumed to restore the default focus, even if no
        // view takes it.
        if (!hasFocus()) {
            requestDefaultFocus();
            handled = true;
        } else {
            LayoutManager layoutManager = getLayoutManager();
            // Only key-down events with a layout manager are handled here; key-up and the other
            // cases go to the default dispatch.
            if (event.getAction() == KeyEvent.ACTION_DOWN && layoutManager != null) {
                View focusedChild = getFocusedChild();
                if (focusedChild == null){
                    return super.dispatchKeyEvent(event);
                }

                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_DOWN: {

                        // In a horizontal LinearLayoutManager, down is reported as unhandled and
                        // is not dispatched to the children.
                        if(getLayoutManager() != null && getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL){
                            return false;
                        }

                        View next = FocusFinder.getInstance().findNextFocus(this, focusedChild, FOCUS_DOWN);
                        // While a smooth scroll runs, down is swallowed so focus does not jump
                        // ahead of the scroll. With nothing laid out below but more items, it
                        // scrolls on one item and retries, as DPAD_UP does.
                        if (!layoutManager.isSmoothScrolling() && next != null) {
                            next.requestFocus();
                        } else if (!layoutManager.isSmoothScrolling()
                                && layoutManager.getPosition(focusedChild) < layoutManager.getItemCount() - 1) {
                            smoothScrollToPosition(layoutManager.getPosition(focusedChild) + 1);
                            // Example: focus is at position 4 of 10 and nothing below is laid out.
                            // The list scrolls to 5, and 30 ms later it searches down again.
                            focusedChild.postDelayed(focusDownRunnable, 30);
                        }
                        // Down is consumed in every case, even at the last item, where nothing
                        // moves.
                        return true;
                    }
                    case KeyEvent.KEYCODE_DPAD_UP: {

                        if(getLayoutManager() != null && getLayoutManager() instanceof LinearLayoutManager && ((LinearLayoutManager) getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL){
                            return false;
                        }

                        View next = FocusFinder.getInstance().findNextFocus(this, focusedChild, FOCUS_UP);
                        if (!layoutManager.isSmoothScrolling()) {
                            Log.d("XRecycleView", "DPAD_UP findView");
                            if (next != null) {
                                // Drops any pending retry so that it cannot move focus a second
                                // time.
                                focusedChild.removeCallbacks(focusNextRunnable);
                                next.requestFocus();
                            } else {
                                int position = layoutManager.getPosition(focusedChild);
                                // At position 0 there is nothing above, so the key is only
                                // consumed.
                                if (position <= 0) {
                                    // ignore
                                } else {
                                    position--;
                                    smoothScrollToPosition(position);

                                    focusedChild.postDelayed(focusNextRunnable, 30);
                                }
                            }
                        }
                        return true;
                    }
                    default: {
                        handled = super.dispatchKeyEvent(event);
                        break;
                    }
                }
            } else {
                handled = super.dispatchKeyEvent(event);
            }
        }

        return handled;
    }

    /**
     * Scrolls toward the selected position and returns its item view only if a holder is already
     * bound there. For an off-screen item it returns null, so the first key starts the scroll and
     * a later key can focus the item.
     */
    @Nullable
    public View getDefaultFocusView() {
        if (getAdapter() != null && getAdapter() instanceof SelectableAdapter) {
            int position = ((SelectableAdapter) getAdapter()).selectedPosition;
            Log.d("XRecycleView", "getDefaultFocusView index=" + position);
            smoothScrollToPosition(position);

            ViewHolder holder = findViewHolderForAdapterPosition(position);

            return holder != null ? holder.itemView : null;
        }
        return null;
    }

    public final boolean requestDefaultFocus() {
        View defaultView = getDefaultFocusView();
        return defaultView != null ? defaultView.requestFocus() : false;
    }

    public final void useCenterLayoutManager(){
        // Switches the list to one horizontal row with centered scrolling.
        setLayoutManager(new CenteredLayoutManager(getContext()));
    }

    /**
     * Swaps the focused child with the last slot so that it draws on top. With 5 children and
     * focus at index 1, i = 4 returns 1 and i = 1 returns 4. When focus is already last, the order
     * is unchanged.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focus = getFocusedChild();
        if (focus == null)
            return super.getChildDrawingOrder(childCount, i);

        final int focusedIndex = indexOfChild(focus);
        if (focusedIndex < childCount - 1) {
            if (i == childCount - 1) { // 当前最后一个绘制，返回选中项
                return focusedIndex;
            }

            if (focusedIndex == i) { // 当前选中项绘制，返回最后一项
                return childCount - 1;
            }
        }

        return i;
    }
}
