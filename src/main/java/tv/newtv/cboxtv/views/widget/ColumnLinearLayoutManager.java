/*
 * Lays out a linear list whose smooth scrolls take a fixed time per inch at any density, which can
 * size its RecyclerView to five child widths capped at screen width, and which starts a scroll
 * when focus steps past the last visible item.
 */
package tv.newtv.cboxtv.views.widget;

import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.renrofen.libs.util.ScreenUtils;

public final class ColumnLinearLayoutManager extends LinearLayoutManager {

    // milliseconds per pixel at density 1: 60 ms an inch, as CenteredLayoutManager scrolls
    private float scrollSpeed = 60f / DisplayMetrics.DENSITY_DEFAULT;
    boolean customMeasureEnabled;
    int spanCount;

    /**
     * Each call builds a new scroller that uses this manager's direction vector and the per-pixel
     * time below.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller;
        linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return ColumnLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // At density 2 this gives 0.375 / 2 = 0.1875 ms a pixel, so 320 pixels,
                        // one inch, still take 60 ms.
                        return scrollSpeed / displayMetrics.density;
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * Any other holder type, or null, is ignored.
     */
    public static void releaseHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof MenuRecycleView.MenuViewHolder) {
            ((MenuRecycleView.MenuViewHolder) holder).release();
        }
    }

    static int plusTwo(int x) {
        return 2 + x;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Needs customMeasureEnabled and an attached child, so a measure before any layout has run
        // falls through to the default.
        if (getChildCount() > 0 && customMeasureEnabled) {
            final View view = getChildAt(0);
            RecyclerView recyclerView = (RecyclerView) view.getParent();
            measureChild(view, widthSpec, heightSpec);
            Log.e("SLinearLayoutManager", "childCount=" + getChildCount());
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            ViewGroup.LayoutParams layoutParams1 = ((RecyclerView) view.getParent()).getLayoutParams();
            // Both branches give 5.
            int spanCount = this.spanCount == 5 ? this.spanCount : 5;
            // Example: a child 200 px wide with 10 px margins on each side gives 220 × 5 = 1100
            // px; on a 1920 px screen, a 400 px child's 2100 px is cut to 1920.
            int width = (view.getMeasuredWidth() + layoutParams.leftMargin) + layoutParams.rightMargin;
            width *= spanCount;
            if (width > ScreenUtils.getScreenW()) {
                width = ScreenUtils.getScreenW();
            }
            // Height is the spec size in any mode; the width is also written into the
            // RecyclerView's layout params and a new layout is requested.
            setMeasuredDimension(width, View.MeasureSpec.getSize(heightSpec));
            layoutParams1.width = width;
            recyclerView.setLayoutParams(layoutParams1);
            recyclerView.requestLayout();
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

    @Override
    public View onInterceptFocusSearch(final View focused, int direction) {
        // Down and right step forward one position, up and left step back one; other directions
        // keep the index.
        int index = getPosition(focused);
        View view = focused;
        int lastPosition = findLastVisibleItemPosition();
        switch (direction) {
            case View.FOCUS_DOWN:
            case View.FOCUS_RIGHT:
                index++;
                break;
            case View.FOCUS_UP:
            case View.FOCUS_LEFT:
                index--;
                break;
        }
        // Only a forward step can pass the last visible item; a default-speed scroll starts unless
        // one is already running, and focus stays put while the target view is not attached.
        if (index > lastPosition) {
            if (!isSmoothScrolling()) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(focused.getContext());

                smoothScroller.setTargetPosition(index);

                startSmoothScroll(smoothScroller);
            }
            View target = findViewByPosition(index);
            if (target != null) {
                view = target;
            }
        } else {
            view = super.onInterceptFocusSearch(focused, direction);
        }
        return view;
    }

    protected ColumnLinearLayoutManager() {
        super(null);
    }

}
