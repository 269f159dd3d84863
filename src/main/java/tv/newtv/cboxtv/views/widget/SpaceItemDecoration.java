/*
 * Adds gaps around the items of a list managed by a LinearLayoutManager: between items along the
 * scroll axis, with none after the last item, and on both edges across that axis.
 */
package tv.newtv.cboxtv.views.widget;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing; //上下间距
    public int sideSpacing; //两边间距


    public SpaceItemDecoration(int mSpacing, int mSideSpacing) {
        this.spacing = mSpacing;
        this.sideSpacing = mSideSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Throws ClassCastException unless the list uses a LinearLayoutManager or a subclass of
        // it.
        LinearLayoutManager lm = (LinearLayoutManager) parent.getLayoutManager();

        if (lm.getOrientation() == LinearLayoutManager.VERTICAL) { //竖排版

            // With 10 items, position 9 gets no bottom gap and positions 0 to 8 get spacing.
            if (parent.getChildAdapterPosition(view) == lm.getItemCount() - 1) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = spacing;
            }
            outRect.left = sideSpacing;
            outRect.right = sideSpacing;

        } else { //横排版

            // In horizontal lists sideSpacing separates the items and spacing pads the top and
            // bottom.
            if (parent.getChildAdapterPosition(view) == lm.getItemCount() - 1) {
                outRect.right = 0;
            } else {
                outRect.right = sideSpacing;
            }
            outRect.top = spacing;
            outRect.bottom = spacing;
        }
    }
}
