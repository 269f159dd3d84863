package tv.newtv.cboxtv.cms.mainPage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/** A RecyclerView that can keep its focused item in the middle (align 1); other aligns scroll as usual. */
public class AiyaRecyclerView extends RecyclerView {
    private int align;

    public AiyaRecyclerView(Context context) {
        this(context, null);
    }

    public AiyaRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlign(int align) {
        this.align = align;
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (align == 1 && child != null) {
            smoothScrollBy(child.getLeft() + child.getWidth() / 2 - getWidth() / 2, 0);
        }
    }
}
