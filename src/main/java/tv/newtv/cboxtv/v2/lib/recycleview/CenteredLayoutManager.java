/*
 * Lays out items in one horizontal row and smooth-scrolls so that the target item's center lands
 * on the list's center. smoothScrollToPosition gives each scroll to the nested scroller. That
 * scroller replaces only the distance calculation and the speed, which scales with screen density.
 */
package tv.newtv.cboxtv.v2.lib.recycleview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public final class CenteredLayoutManager extends LinearLayoutManager {

    public CenteredLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    @Override
    public final void smoothScrollToPosition(final RecyclerView rv, final RecyclerView.State state, final int pos) {
        final RecyclerView.SmoothScroller smoothScroller = new CenteredSmoothScroller(rv.getContext());
        smoothScroller.setTargetPosition(pos);
        startSmoothScroll(smoothScroller);
    }

    @Nullable
    @Override
    public final View onInterceptFocusSearch(@NonNull final View focused, final int direction) {
        // Only the last completely visible item defers to the base interception; any other item
        // returns null, which leaves the search to the normal focus path.
        if (getPosition(focused) != findLastCompletelyVisibleItemPosition()) {
            return null;
        }
        else {
            return super.onInterceptFocusSearch(focused, direction);
        }
    }

    private static final class CenteredSmoothScroller extends LinearSmoothScroller {
        CenteredSmoothScroller(final Context context) {
            super(context);
        }

        @Override
        public final int calculateDtToFit(final int viewStart, final int viewEnd,
                                          final int boxStart, final int boxEnd, final int snapPreference) {
            // This is the distance between the two centers. With a box of 0..1000 and a view at
            // 800..1000 it is 500 - 900 = -400, which moves the view 400 px toward the start.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected final float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
            // The value is milliseconds per pixel. At 240 dpi this gives 0.25 ms, so 1000 px takes
            // about 250 ms.
            return 60f / displayMetrics.densityDpi;
        }
    }
}
