/*
 * Horizontal row of poster cards for one page block. setData keeps the page and fills a single
 * reused PosterAdapter with the block's programs, which renders each card's image, title and
 * corner marks. The view is its own adapter listener: clicks log a sensors topic and a block
 * click, then open the program through the delegate. Focus changes mark the title as selected and
 * scale the card. setData and setBlockBuilder must both run before the first click, since
 * onItemClick uses page and blockBuilder without null checks.
 */
package tv.newtv.cboxtv.cms.mainPage.item;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrofen.cms.bean.Page;
import com.renrofen.cms.bean.Program;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.corner.SuperScriptManager;
import com.renrofen.libs.util.ScaleUtils;
import com.renrofen.libs.widget.AdapterListen;
import com.renrofen.libs.widget.NewTvAdapter;
import com.renrofen.libs.widget.NewTvRecycleView;
import com.renrofen.libs.widget.NewTvViewHolder;
import com.renrofen.logger.LoggerMap;
import com.qihoo360.replugin.c;

import java.util.ArrayList;
import java.util.List;

import tv.newtv.cboxtv.cms.mainPage.MainPageView;
import tv.newtv.cboxtv.cms.mainPage.model.AutoSuggest;
import tv.newtv.cboxtv.cms.mainPage.model.SensorAutoData;
import tv.newtv.cboxtv.cms.mainPage.viewholder.ViewHolderDelegate;
import tv.newtv.cboxtv.DimensionCache;
import tv.newtv.plugin.mainpage.R;

public class BlockEight extends NewTvRecycleView implements AdapterListen<Program>, MainPageView {
    private ViewHolderDelegate blockBuilder;

    private Page page;

    public BlockEight(Context context) {
        this(context, null);
    }

    public BlockEight(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlockEight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAlign(2);
        int padding48 = DimensionCache.getHeight48px(context);
        int padding48s = DimensionCache.getHeight48pxSecond(context);
        // Lays the list out horizontally, with the two 48px heights from DimensionCache as padding
        // arguments.
        setDirection(LinearLayoutManager.HORIZONTAL, padding48, padding48s);
    }

    @Override
    public void setData(Page p) {
        this.page = p;
        // The adapter is created once and reused, so later setData calls only swap its data list.
        PosterAdapter adapter = (PosterAdapter) getAdapter();
        if(adapter==null){
            adapter = new PosterAdapter(this,this);
            // Disables the adapter's automatic focus requests and selection updates.
            adapter.setAutoRequestFocus(false);
            adapter.setAutoUpdateSelect(false);
            setNewTvAdapter(adapter);
        }
        // p and its program list must be non-null here; new ArrayList throws on a null collection.
        List<Program> pd = p.getPrograms();
        // the program list is filled twice
        adapter.data = new ArrayList<>(pd);
        adapter.data.addAll(pd);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setBlockBuilder(ViewHolderDelegate blockBuilder) {
        this.blockBuilder = blockBuilder;
    }

    @Nullable
    @Override
    public View getFirstFocusView() {
        // Offers no view to receive initial focus.
        return null;
    }

    @Override
    public final void showAutoSuggest(Page page, AutoSuggest autoSuggest) {

    }

    @Override
    public final void showSensorData(Page page, SensorAutoData data) {

    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        // Returns false, so the event is reported as not handled here.
        return false;
    }


    private static final class PosterAdapter extends NewTvAdapter<Program, PosterViewHolder> {
        List<Program> data;
        private LayoutInflater mLayoutInflater;

        /**
         * Every item uses the same layout, so the view type is ignored.
         */
        protected final NewTvViewHolder createViewHolder(int vt, ViewGroup parent) {
            View view = mLayoutInflater.inflate(R.layout.block_item_240_360, parent, false);

            return new PosterViewHolder(view);
        }

        protected final int getItemFocusID() {
            return R.id.focus_layout;
        }

        /**
         * Data is cast to Program, so the adapter list must hold only Program items.
         */
        protected final void onBind(@Nullable Object data, NewTvViewHolder holder, boolean p) {
            Program d = (Program) data;
            PosterViewHolder vh = (PosterViewHolder) holder;
            vh.title.setText(d.getTitle());
            ImageLoader.loadDrawable(vh.poster, c.a, d.getImg(), R.drawable.focus_240_360, R.drawable.focus_240_360, true, null);

            // Adds corner marks from the program's recent message, grade and subtitle into the
            // card's corner container, keyed by the "layout_008" code.
            SuperScriptManager.getInstance().processSuperscript(c.a, "layout_008", 0, d,
                    d.getRecentMsg(), d.getGrade(), d.getSubTitle(), vh.cornerContainer, true);
        }

        PosterAdapter(RecyclerView recyclerView, AdapterListen<Program> listen) {
            super(recyclerView, listen, false);
            mLayoutInflater = LayoutInflater.from(recyclerView.getContext());
        }

        public final List<Program> getData() {
            return data;
        }

        protected final int getFocusDrawableID() {
            return R.drawable.pos_zui_2019;
        }
    }

    private static final class PosterViewHolder extends NewTvViewHolder {
        ImageView poster;
        TextView title;
        ViewGroup cornerContainer;

        PosterViewHolder(View itemView) {
            super(itemView);
            // The poster and title views are found by tag, and the corner container by id; a
            // layout without these leaves the fields null.
            poster = itemView.findViewWithTag("cell_poster");
            title = itemView.findViewWithTag("poster_title");
            cornerContainer = itemView.findViewById(R.id.corner_container);
        }
    }

    @Override
    public final void onItemSelected(String pageUUID, String blockId, String moduleCode) {

    }

    @Override
    public void onItemClick(Object data, int position) {
        Program d = (Program) data;
        // The topic holds the block id, the block title (or the block image when the title is
        // empty), the cell id, "008" and the position; position 4 gives "cell_008_4".
        LoggerMap.get().addSensorsTopic(new String[]{page.getBlockId(),
                TextUtils.isEmpty(page.getBlockTitle()) ? page.getBlockImg() : page.getBlockTitle(),
                "cell_008_" + position, "008", String.valueOf(position)});
        // Position indexes the doubled list, so with three programs the second copy of A is
        // reported as cell_008_3.
        this.blockBuilder.logBlockClick(d, "cell_008_" + position, "008");
        ViewHolderDelegate builder = this.blockBuilder;
        page.getBlockTitle();
        builder.openContent(d);
    }

    @Override
    public void onFocusChange(View v, int position, boolean f, boolean positionChange, @Nullable Object data, List lastData) {
        // The holder is null when the item at that position is not currently bound, and then only
        // the scale step runs.
        PosterViewHolder itemViewHolder = (PosterViewHolder) findViewHolderForAdapterPosition(position);
        if (itemViewHolder != null) {
            itemViewHolder.title.setSelected(f);
        }

        // Scales the focused card up and the card losing focus back down.
        if(f) {
            ScaleUtils.getInstance().onItemGetFocus(v);
        }else {
            ScaleUtils.getInstance().onItemLoseFocus(v);
        }
    }
}
