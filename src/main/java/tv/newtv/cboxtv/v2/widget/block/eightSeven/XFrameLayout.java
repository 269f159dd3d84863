/*
 * Frame layout that moves whichever child takes focus to the top of its stacking order, so that
 * child draws over its siblings.
 */
package tv.newtv.cboxtv.v2.widget.block.eightSeven;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class XFrameLayout extends FrameLayout {

    public XFrameLayout(Context context) {
        this(context,null);
    }

    public XFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public XFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // bringChildToFront reorders the children, so child indexes change after each focus move.
        bringChildToFront(child);
    }
}
