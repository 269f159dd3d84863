/*
 * Adds space after the last item of a RecyclerView driven by a LinearLayoutManager: below it in
 * vertical lists, to its right in horizontal ones.
 */
package tv.newtv.cboxtv.cms.mainPage;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the parent's layout manager to be a LinearLayoutManager or a subclass.
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {
            // With 10 items and spacing 20, only position 9 gets 20 px. All others get 0, so no
            // gaps appear between items.
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.bottom = spacing;
            } else {
                outRect.bottom = 0;
            }
        } else {
            if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                outRect.right = spacing;
            } else {
                outRect.right = 0;
            }
        }
    }
}
