/*
 * A LinearLayoutManager fixed to vertical orientation that keeps the context it was built with in
 * a public field.
 */
package tv.newtv.cboxtv.views.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public final class VerticalLinearLayoutManager extends LinearLayoutManager {
    public static float flingFactor = 0.05f;
    public Context context;

    public VerticalLinearLayoutManager(Context context) {
        super(context);
        setOrientation(VERTICAL);
        this.context = context;
    }
}
