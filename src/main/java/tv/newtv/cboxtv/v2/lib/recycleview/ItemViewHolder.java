/*
 * Base holder that sends its focus view's focus and click events to the adapter's callback.
 */
package tv.newtv.cboxtv.v2.lib.recycleview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ItemViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener, View.OnFocusChangeListener {

    // 标识 cardView 作为交互点
    public abstract int getFocusViewId();

    /**
     * SelectableAdapter.onCreateViewHolder assigns this right after construction.
     */
    ItemCallback<ItemViewHolder> listener;


    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);

        // This runs inside the base constructor, before subclass fields are set, so getFocusViewId
        // must not read them. If no view has that id, the holder never gets focus or click events.
        View cardView = itemView.findViewById(getFocusViewId());
        if (cardView != null) {
            cardView.setOnFocusChangeListener(this);
            cardView.setOnClickListener(this);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        listener.onItemFocusChange(this, hasFocus);
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(this);
    }
}
