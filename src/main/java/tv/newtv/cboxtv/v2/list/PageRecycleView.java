/*
 * A RecyclerView subclass that only chains its constructors to the three-argument form and adds no
 * behaviour; PageFragment creates it in code and uses it as its entire view.
 */
package tv.newtv.cboxtv.v2.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PageRecycleView extends RecyclerView {

    public PageRecycleView(Context context) {
        this(context, null);
    }

    public PageRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
