/*
 * Tracks one selected position, apart from focus, and binds each item with whether it is that
 * position. When an item's focus view gains focus, onItemClick rebinds the old selected holder as
 * unselected and the new one as selected. bindItem then records the new holder, clears the old
 * position's view state and smooth-scrolls to it. Subclasses supply the data list, layouts,
 * holders and item drawing. recyclerView is stored on attach, and bindItem needs it to scroll.
 */
package tv.newtv.cboxtv.v2.lib.recycleview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class SelectableAdapter<Data, ViewHolder extends ItemViewHolder>
        extends RecyclerView.Adapter<ViewHolder>
        implements ItemCallback<ItemViewHolder> {

    /**
     * 选择可以独立于焦点
     * 焦点切换时会导致战中分离
     */
    public int selectedPosition = 0;

    // 是否强制重绘视图
    private boolean rebinding = false;

    // 如果不为 null，那么总是高亮
    @Nullable
    ViewHolder selectedHolder = null;

    // 由上层实现，绘制 item
    public abstract void onBindItem(ViewHolder holder, @Nullable Data data, int position, boolean isFocused);

    public abstract int getLayoutId(int viewType);

    public abstract ViewHolder createViewHolder(View itemView);

    // 设置视图状态
    public abstract void setItemSelected(final ViewHolder holder, boolean selected);

    public abstract List<Data> getData();

    // 清除视图状态
    public abstract void clearSelection(int position);

    protected RecyclerView recyclerView;
    private RecyclerView.OnScrollListener scrollListener;

    protected SelectableAdapter() {
        // Item ids are the positions themselves, so an id follows the slot, not the data item in
        // it.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.recyclerView = recyclerView;
        // The listener forwards every scroll state to onScrollStateChanged2 until detach.
        recyclerView.addOnScrollListener(scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                onScrollStateChanged2(newState);
            }
        });
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(scrollListener);
    }

    public void onScrollStateChanged2(int state) {

    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);

        // Attaching and detaching both rebind the holder, so a holder at selectedPosition goes
        // through bindItem's selection path each time it enters or leaves the window.
        int position = holder.getAdapterPosition();
        bindItem(holder, getItem(position), position, position == selectedPosition);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        int position = holder.getAdapterPosition();
        bindItem(holder, getItem(position), position, position == selectedPosition);
    }

    private void bindItem(ViewHolder holder, @Nullable Data data, int position, boolean isSelected) {

        // Trace with selectedPosition 2 and a holder at 5 passed as selected: position 2 is
        // cleared, holder 5 becomes selectedHolder, selectedPosition becomes 5, the list scrolls
        // to 5 and the item is drawn selected. A second call for 5 skips the clearing and
        // scrolling and only redraws the item.
        if (isSelected) {
            // 绑定新 item
            // 若绑定的 item 不等于当前项
            // 说明数据位置发生变更
            if (selectedHolder != null && holder.getAdapterPosition() == selectedPosition) {
                // do nothing
            } else {
                // 清除当前选择项
                clearSelection(selectedPosition);
            }

            // 标识 holder 为最新选择项
            // 并滚动至此
            if (selectedHolder != null && selectedPosition == holder.getAdapterPosition()) {
                onBindItem(holder, data, position, true);
                return;
            } else {
                selectedHolder = holder;
                selectedPosition = holder.getAdapterPosition();
                recyclerView.smoothScrollToPosition(position);
            }
        }

        onBindItem(holder, data, position, isSelected);
    }

    @Nullable
    protected final <T> T getItem(int position) {
        List<Data> data = getData();
        // Returns null when the data is null or the position is out of range, including the -1
        // that an unpositioned holder reports. The cast to T is unchecked.
        return data != null && data.size() > position && position >= 0 ? (T) data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        List<Data> data = getData();
        // A null list counts as empty.
        return data != null ? data.size() : 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        int layoutId = getLayoutId(i);

        View root = LayoutInflater.from(viewGroup.getContext())
                .inflate(layoutId, viewGroup, false);

        ViewHolder holder = createViewHolder(root);
        // Links the holder's focus and click events to this adapter.
        holder.listener = this;

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Uses the holder's adapter position, not the i argument, for the item, the position and
        // the selection check.
        bindItem(viewHolder, getItem(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition(), selectedPosition == viewHolder.getAdapterPosition());
    }

    @Override
    public final void onItemFocusChange(ItemViewHolder holder, boolean focus) {
        final int position = holder.getAdapterPosition();

        // The view state follows focus first, whatever the rebinding flag is.
        setItemSelected((ViewHolder) holder, focus);

        // With rebinding false, gaining focus acts as a click and moves the selection, while
        // losing focus only updates the view state. With rebinding set, the item is redrawn as
        // unselected.
        if (!rebinding) {
            if (focus) {
                onItemClick(holder);
            }
        } else {
            bindItem((ViewHolder) holder, getItem(position), position, false);
        }

    }

    @Override
    public final void onItemClick(ItemViewHolder holder) {
        // If a previous holder exists and it is the clicked one, it is redrawn selected and
        // nothing else happens. Otherwise it is drawn unselected and the clicked holder becomes
        // selected.
        if (selectedHolder != null) {
            // 之前已被绑定， 则更新
            // 一次更新 selectedHolder 与 目标 holder.
            int position = selectedHolder.getAdapterPosition();
            boolean isSamePosition = position == holder.getAdapterPosition();

            bindItem(selectedHolder, getItem(position), position, isSamePosition);

            if (isSamePosition) {
                return;
            }
        }

        int position = holder.getAdapterPosition();
        bindItem((ViewHolder) holder, getItem(position), position, true);
    }
}
