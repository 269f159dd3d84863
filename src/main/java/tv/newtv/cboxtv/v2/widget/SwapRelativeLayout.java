/*
 * Lets children draw outside its bounds and draws the focused child last, so a scaled-up focused
 * cell covers its neighbours.
 */
package tv.newtv.cboxtv.v2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SwapRelativeLayout extends RelativeLayout {
    public SwapRelativeLayout(Context context) {
        this(context, null);
    }

    public SwapRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwapRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        setClipToPadding(false);
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        View focusChild = getFocusedChild();
        if (focusChild == null) {
            return super.getChildDrawingOrder(childCount, i);
        }
        int focusIndex = indexOfChild(focusChild);
        if (focusIndex >= childCount - 1) {
            return i;
        }
        if (i == childCount - 1) {
            return focusIndex;
        }
        if (focusIndex == i) {
            return childCount - 1;
        }

        return i;
    }
}
