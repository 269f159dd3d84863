/*
 * A RecyclerView adapter that turns a list of Page blocks into views through a MainPageViewBinder
 * delegate. getItemViewType asks the binder for each page's type, onCreateViewHolder builds and
 * tracks the holder, and onBindViewHolder binds the page with the menu style. Holders are tracked
 * from creation and attach and dropped on detach, so destroy can release them together with the
 * data and the binder. getFirstViewId derives the tag of the first focusable cell.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.google.gson.reflect.TypeToken;
import com.renrofen.cms.bean.Page;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.libs.util.LogUtils;
import com.renrofen.logger.LoggerMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UniversalAdapterV2 extends RecyclerView.Adapter<UniversalViewHolder> implements BlockPageView {

    /**
     * Null after destroy, and possibly after a failed parse; getItemCount treats null as zero
     * items.
     */
    private List<Page> mDatas;
    private String mFrom = "index";//页面来源
    private PositionVisibleListener mVisibleChange;
    /**
     * Set to null by destroy, which is why the detach handler checks it.
     */
    private List<UniversalViewHolder> holderList = new ArrayList<>();

    private ViewHolderDelegate<UniversalViewHolder> blockBuilder;

    private static final String TAG = UniversalAdapterV2.class.getName();

    /**
     * The JSON must be an array of Page objects; if the parse yields null, the adapter shows
     * nothing.
     */
    public UniversalAdapterV2(Context context, String pageData) {
        mDatas = GsonUtil.fromjson(pageData, new TypeToken<List<Page>>() {
        }.getType());
        blockBuilder = new MainPageViewBinder();
        setHasStableIds(true);
    }

    /**
     * Keeps the caller's list itself, not a copy; mMenuStyle stays 0.
     */
    UniversalAdapterV2(Context context, List<Page> pageData) {
        this.mDatas = pageData;
        blockBuilder = new MainPageViewBinder();
        setHasStableIds(true);
    }

    public void setPositionVisible(PositionVisibleListener listener) {
        mVisibleChange = listener;
    }

    @Override
    public void destroy() {
        if (mDatas != null) {
            // clear() also empties any list that was handed in by a constructor or by update,
            // since the same reference is held.
            mDatas.clear();
            mDatas = null;
        }
        if (blockBuilder != null) {
            blockBuilder.release();
            blockBuilder = null;
        }
        if (holderList != null) {
            for (UniversalViewHolder holder : holderList) {
                holder.release();
            }
            holderList.clear();
            holderList = null;
        }
    }

    @Override
    public void update(List<Page> pageList) {
        // Only the reference is swapped; the caller must notify the adapter of the change.
        mDatas = pageList;
    }

    /**
     * If the first block is AI with "layout_004", the second block, if any, is used instead. "search" is
     * returned unchanged; otherwise "layout_003" becomes "cell_003_1". An empty layout code gives
     * null.
     */
    @Override
    public String getFirstViewId() {
        // Requires a non-empty list.
        Page firstBlock = mDatas.get(0);

        if (TextUtils.equals(firstBlock.isAI(), "1") && TextUtils.equals(firstBlock.getLayoutCode(), "layout_004")
                && mDatas.size() > 1) {
            firstBlock = mDatas.get(1);
        }

        String modelCode = firstBlock.getLayoutCode();
        if (TextUtils.isEmpty(modelCode)) {
            return null;
        }
        if (TextUtils.equals(SEARCH_TAG, modelCode)) {
            return modelCode;
        }
        // Without an underscore, indexOf gives -1 and the whole code is kept, so "abc" becomes
        // "cell_abc_1".
        int index = modelCode.indexOf("_");
        String layoutTag = modelCode.substring(index + 1);
        final String firstCellTag = String.format(Locale.getDefault(), "cell_%s_1", layoutTag);
        return firstCellTag;
    }

    public void setPlayerUUID(String uuid) {
        // The player uuid, the picture tag and setUUID all go to the binder's setTitle.
        blockBuilder.setTitle(uuid);
    }

    public void setPicassoTag(String tagStr) {
        blockBuilder.setTitle(tagStr);
    }

    @Override
    public void setUUID(String uuid) {
        blockBuilder.setTitle(uuid);
    }


    public void setLastItemBottomMargin(int margin) {

    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes whenever items shift.
        return (long) position;
    }

    @Override
    public @NonNull
    UniversalViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        UniversalViewHolder holder = blockBuilder.createViewHolder(viewGroup, i);
        holderList.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull UniversalViewHolder holder, int i) {
        long btime = System.currentTimeMillis();
        try {
            // Uses the holder's current adapter position rather than the passed index to pick the
            // page.
            int position = holder.getAdapterPosition();
            System.out.println("start bindView time=" + btime);
            Page data = mDatas.get(position);
            LoggerMap.get().put("recommendPosition", position);
            Log.d("zsySensor", "onBindViewHolder: position == " + position);
            blockBuilder.bind(data, holder, position, mMenuStyle);
        } catch (Exception e) {
            LogUtils.e(e);
        }
        long btime2 = System.currentTimeMillis();
        System.out.println("end bindView time=" + (btime2 - btime));

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        LogUtils.d(TAG, "onAttachedToRecyclerView");
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        LogUtils.d(TAG, "onDetachedFromRecyclerView");
    }

    @Override
    public void onViewAttachedToWindow(@NonNull final UniversalViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        LogUtils.d(TAG, "onViewAttachedToWindow");
        // Attached holders are tracked (once) so destroy can release them, and they are dropped
        // again on detach.
        if (!holderList.contains(holder)) {
            holderList.add(holder);
        }
        // The listener fires when the holder at its position (0 unless changed) attaches.
        if (mVisibleChange != null && mVisibleChange.position == holder.getAdapterPosition())
            mVisibleChange.onVisible();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull UniversalViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        LogUtils.d(TAG, "onViewDetachedFromWindow");
        // after destroy there is no list: the views detach as the screen goes
        if (holderList != null) {
            holderList.remove(holder);
        }
    }

    @Override
    public void onViewRecycled(@NonNull UniversalViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.cells != null) {
            for (UniversalViewHolder.CellHolder cellHolder : holder.cells.values()) {
                // Clears each cell's poster image as the holder is recycled.
                ImageLoader.clear(com.qihoo360.replugin.c.a, cellHolder.poster);
            }
        }
    }

    public abstract static class PositionVisibleListener {
        /**
         * Adapter position whose attachment triggers onVisible.
         */
        int position = 0;

        public PositionVisibleListener() {
            position = 0;
        }

        public abstract void onVisible();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        Page block = mDatas.get(position);
        int viewType = blockBuilder.getViewType(block);
        // A type of -1 from the binder falls back to the default view type.
        return viewType == -1 ? super.getItemViewType(position) : viewType;
    }

    /**
     * Passed to every bind; only the three-argument constructor sets it.
     */
    private int mMenuStyle;

    public UniversalAdapterV2(Context context, List<Page> pageData, int style) {
        mDatas = pageData;
        blockBuilder = new MainPageViewBinder();
        setHasStableIds(true);
        mMenuStyle = style;
    }

    @Override
    public void showFirstLineTitle(boolean showFirstLineTitle) {
        // Forwarded to the binder, which decides whether the first row's title shows.
        blockBuilder.setShowTitle(showFirstLineTitle);
    }

    /**
     * A layout code equal to this is returned as-is by getFirstViewId.
     */
    private static final String SEARCH_TAG = "search";

}
