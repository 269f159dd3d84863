/*
 * Holds one block row of a RecyclerView together with its poster cells and its main alternate
 * view, and frees them on request. The constructor turns off child and padding clipping so content
 * can draw past the row's bounds; release tears down an auto-filled item view, every cell and the
 * poster view.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import tv.newtv.cboxtv.cms.mainPage.item.AlternatePageView;
import tv.newtv.cboxtv.views.BlockPosterView;

/**
 * 栏目ViewHolder
 */
public final class BlockViewHolder extends RecyclerView.ViewHolder {
    AlternatePageView posterView; //主UI(Alternate的)
    List<BlockPosterView> cells;
    private String uuid; //UI层级对应的uuid
    private boolean visible = false; //是否是可见的

    BlockViewHolder(View itemView, String uuid) {
        super(itemView);
        this.uuid = uuid;
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).setClipChildren(false);
            ((ViewGroup) itemView).setClipToPadding(false);
        }
    }

    final void release() {
        if (itemView instanceof AutoBlockType) { //自动填充
                ((AutoBlockType) itemView).release();
        }
        // Each cell is released before the list is emptied, so a second release call finds nothing
        // left to redo.
        if (cells != null && cells.size() > 0) {
            for (BlockPosterView cell : cells) {
                cell.release();
            }
            cells.clear();
        }

        //AlternatePageView
        if (posterView != null) {
            posterView.release();
            posterView = null;
        }
    }

    final View findViewByTag(String tag) {
        return itemView.findViewWithTag(tag);
    }
}
