/*
 * Positions GridItem children at pixel offsets that each child reports itself, so this container
 * does no flow layout of its own. onMeasure forces each GridItem to exactly its column length by
 * row height and sizes the group to the furthest right and bottom edge found, plus a fixed bottom
 * gap. onLayout then places each GridItem at its column and row point with that same size, in
 * coordinates local to this group. Clipping is turned off so that frames drawn outside a child's
 * bounds stay visible.
 */
package tv.newtv.cboxtv.v2.container;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import tv.newtv.cboxtv.v2.GridItem;

public class BlockViewGroup extends ViewGroup {
    public BlockViewGroup(Context context) {
        this(context, null);
    }

    public BlockViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlockViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With clipping off, children can draw past their own bounds and past this group's bounds,
        // as the focus frame that PosterItemView lays out at negative offsets does.
        setClipChildren(false);
        setClipToPadding(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This default pass measures every child against the parent specs first; GridItem children
        // are then measured again below with exact specs, and that second result is the one that
        // counts.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int columnEnd = 0;
        int rowEnd = 0;

        int rowDelta = 24; // 上下间距

        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView instanceof GridItem) {
                childView.measure(MeasureSpec.makeMeasureSpec(((GridItem) childView).getColumnLength(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(((GridItem) childView).getRowHeight(), MeasureSpec.EXACTLY));

                // Example: a column point of 120 and a length of 300 give a right edge of 420, and
                // the largest such edge becomes the measured width.
                int columnEndTmp = ((GridItem) childView).getColumnPoint() + ((GridItem) childView).getColumnLength();
                int rowEndTmp = ((GridItem) childView).getRowPoint() + ((GridItem) childView).getRowHeight();

                columnEnd = columnEndTmp > columnEnd ? columnEndTmp : columnEnd;
                rowEnd = rowEndTmp > rowEnd ? rowEndTmp : rowEnd;
            }
        }

        // The parent's measure specs are ignored here, so the size comes only from child extents;
        // with no GridItem children the result is 0 wide by 24 high.
        setMeasuredDimension(columnEnd,
                rowEnd + rowDelta);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView instanceof GridItem) {
                // The l, t, r and b arguments are not used, because each child supplies its own
                // absolute position.
                int left = ((GridItem) childView).getColumnPoint();
                int right = left + ((GridItem) childView).getColumnLength();

                int top = ((GridItem) childView).getRowPoint();
                int bottom = top + ((GridItem) childView).getRowHeight();
                childView.layout(left, top, right, bottom);
            }
        }
    }

    /**
     * Returns the first child in the order it was added, or null when the group has no children.
     */
    public View getDefaultFocusView() {
        return getChildAt(0);
    }
}
