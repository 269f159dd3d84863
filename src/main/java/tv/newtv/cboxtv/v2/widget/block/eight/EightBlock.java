/*
 * Shows one horizontally scrolling row of poster items inside a FrameLayout that holds a single
 * recycler view. setData takes a Page's programs, while showRows, showAutoSuggest and
 * showSensorData take other row lists. Each copies the block title, the recent-message flag and
 * the menu style into BlockAdapter, which binds Program, Row or AutoSuggest.DataBean items into
 * BlockViewHolder views. requestChildFocus records which item has focus, and onKeyEvent uses that
 * position to move focus back into the row. A click travels from the item view through
 * ItemCallback to onItemSelected, which reports it and asks the ViewHolderDelegate set by
 * setBlockBuilder to open the content.
 */
package tv.newtv.cboxtv.v2.widget.block.eight;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrofen.IImageLoader;
import com.renrofen.cms.bean.Page;
import com.renrofen.cms.bean.Program;
import com.renrofen.cms.bean.Row;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.corner.SuperScriptManager;
import com.renrofen.libs.util.LogUtils;
import com.renrofen.logger.LoggerMap;
import com.qihoo360.replugin.c;

import java.util.List;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tv.newtv.cboxtv.cms.mainPage.MainPageView;
import tv.newtv.cboxtv.cms.mainPage.model.AutoSuggest;
import tv.newtv.cboxtv.cms.mainPage.model.SensorAutoData;
import tv.newtv.cboxtv.cms.mainPage.viewholder.ViewHolderDelegate;
import tv.newtv.cboxtv.v2.lib.recycleview.XRecycleView;
import tv.newtv.cboxtv.v2.widget.FocusRelativeLayout;
import tv.newtv.cboxtv.views.custom.FloatTitle;
import tv.newtv.cboxtv.views.custom.LightningView;
import tv.newtv.plugin.mainpage.R;

/**
 * 这里只提供了单个 Block 数据的展示处理
 */
public class EightBlock extends FrameLayout implements MainPageView,
        ItemCallback {

    /**
     * Created once in the constructor; every data path writes its fields directly and then calls
     * notifyDataSetChanged.
     */
    private BlockAdapter adapter;
    private XRecycleView recyclerView;
    private ViewHolderDelegate blockBuilder;
    /**
     * Starts at 0, so the first time focus enters the block the first item is tried.
     */
    private int focusedPosition = 0;
    /**
     * Set only by setData; onItemSelected reports a click only when this is non-null.
     */
    private Page page;
    private String blockTitle;
    /**
     * Sent as the last field of the sensors topic on each click.
     */
    private int topicPosition;
    /**
     * Held here until the next setData or showRows copies it into the adapter.
     */
    private int menuStyle;

    public EightBlock(@NonNull Context context) {
        this(context, null);
    }

    public EightBlock(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EightBlock(@NonNull final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new XRecycleView(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        // Edge inset and inter-item gap, read once and captured by the decoration below.
        final int horizontalEnd = context.getResources().getDimensionPixelSize(R.dimen.width_120px);
        final int itemOffset = context.getResources().getDimensionPixelSize(R.dimen.width_48px);
        // With 5 items, position 0 gets left = horizontalEnd and right = itemOffset, and positions
        // 1 to 3 get only right = itemOffset. Position 4 gets right = horizontalEnd and returns
        // early. With a single item, the position 0 branch wins, so its right side is itemOffset
        // rather than horizontalEnd.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The cast requires the manager installed by useCenterLayoutManager to be a
                // LinearLayoutManager; offsets are only queried at layout time, after the
                // constructor has finished.
                LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
                // A view with no adapter position yields -1, which matches neither branch and only
                // gets the right gap.
                int position = parent.getChildAdapterPosition(view);
                int count = layoutManager.getItemCount();
                if (position == 0) {
                    outRect.left = horizontalEnd;
                } else if (position == count - 1) {
                    outRect.right = 0;
                    outRect.right = horizontalEnd;
                    return;
                }
                outRect.right = itemOffset;
            }
        });
        // Reuses the same MATCH_PARENT by WRAP_CONTENT params, so the block's height follows the
        // row's content.
        addView(recyclerView, layoutParams);
        recyclerView.useCenterLayoutManager();
        adapter = new BlockAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs whenever any descendant gains focus, so the stored position follows every focus move
     * inside the row.
     */
    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        // Asks the recycler view for its direct focused child rather than using the child
        // argument, because that argument can be the recycler view itself.
        View focusedView = recyclerView.getFocusedChild();
        if (focusedView != null) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(focusedView);
            if (holder != null) {
                // Remembers the focused adapter position so onKeyEvent can return focus to the
                // same item when the block is re-entered.
                focusedPosition = holder.getAdapterPosition();
            }
        }
    }

    /**
     * 设置 program 数据的方法
     */
    @Override
    public void setData(Page data) {
        // data must be non-null, because its title and flags are read straight away.
        page = data;
        blockTitle = page.getBlockTitle();
        // Only the exact string "1" turns recent messages on; null or any other value turns them
        // off.
        adapter.showRecent = "1".equals(data.getHasRecentMsg());
        // menuStyle is copied into the adapter only here and in showRows, so setMenuStyle
        // must be called before the data is set to take effect.
        adapter.menuStyle = menuStyle;
        // setItems ignores anything that is not a List, so the previous items stay shown in that
        // case.
        adapter.setItems(data.getPrograms());
        adapter.notifyDataSetChanged();
    }

    public void setMenuStyle(int menuStyle) {
        this.menuStyle = menuStyle;
    }

    /**
     * 按下时若本 Block 还没有焦点，把焦点交给上次选中或第一个可见的条目；其他情况交给 recyclerView 处理
     */
    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        // Events go to the recycler view when it has no items, when they are not a press, or when
        // focus is already inside the block. For example, a down press arriving while focus is
        // elsewhere is consumed here and moves focus in, while its matching up event goes to the
        // recycler view.
        if (adapter == null || adapter.getItemCount() <= 0 || event.getAction() != KeyEvent.ACTION_DOWN || hasFocus()) {
            return recyclerView.dispatchKeyEvent(event);
        }
        // When no children are laid out yet, nothing gets focus, but the press is still consumed.
        if (recyclerView != null && recyclerView.getChildCount() > 0) {
            // The remembered position can lack a holder if it has scrolled off screen or the data
            // has shrunk. In that case the first attached child takes focus and becomes the new
            // remembered position.
            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(focusedPosition);
            if (viewHolder == null) {
                View view = recyclerView.getChildAt(0);
                RecyclerView.ViewHolder firstHolder = recyclerView.getChildViewHolder(view);
                focusedPosition = firstHolder.getAdapterPosition();
                firstHolder.itemView.requestFocus();
            } else {
                viewHolder.itemView.requestFocus();
            }
        }
        return true;
    }

    @Override
    public final void showAutoSuggest(Page page, AutoSuggest suggest) {
        // Unlike setData, this leaves the page field untouched, so click reporting in onItemSelected
        // still uses the page from the last setData, or is skipped if there was none.
        showRows(page, suggest.getData());
    }

    @Override
    public final void showSensorData(Page page, SensorAutoData sensorAutoData) {
        // Same path as showAutoSuggest; the page field is also left untouched here.
        showRows(page, sensorAutoData.getData());
    }

    /**
     * Shows the rows of an auto block (suggestions, sensor data or type-6 rows).
     */
    public final void showRows(Page page, List<?> rows) {
        // page must be non-null; its title and recent flag are read, but the page field itself is
        // not replaced.
        blockTitle = page.getBlockTitle();
        adapter.showRecent = "1".equals(page.getHasRecentMsg());
        adapter.menuStyle = menuStyle;
        // rows that are not a List leave the previous items in place, although the title and flags
        // above have already changed.
        adapter.setItems(rows);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemSelected(String pageUUID, String blockId, String moduleCode) {


    }


    @Override
    public void setBlockBuilder(ViewHolderDelegate builder) {
        blockBuilder = builder;
    }

    @Override
    public final void onItemSelected(Object data, int position) {
        // Without a builder, a click does nothing at all, not even reporting.
        if (blockBuilder == null) return;
        try {
            if (page != null) {
                // Topic fields, in order: block id, block title (or block image when the title is
                // empty), clicked position, layout code, and topicPosition.
                LoggerMap.get().addSensorsTopic(new String[]{
                        page.getBlockId(),
                        TextUtils.isEmpty(page.getBlockTitle()) ? page.getBlockImg() : page.getBlockTitle(),
                        "" + position,
                        "layout_008",
                        topicPosition + ""
                });
                blockBuilder.logBlockClick(data, "cell_008_" + position, "008");
                LogUtils.e("SensorTopic", "EightBlock......");
            }
            // Content opens even when no page was set. Any exception from reporting or opening is
            // caught and printed, so a failing click does not propagate out of the click handler.
            blockBuilder.openContent(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getFirstFocusView() {
        // Delegates the choice of default focus target to the recycler view.
        return recyclerView.getDefaultFocusView();
    }

    public void setTopicPosition(int topicPosition) {
        this.topicPosition = topicPosition;
    }

    /**
     * Keeps items as an untyped list, because a single block can be fed Program, Row or
     * AutoSuggest.DataBean lists.
     */
    static final class BlockAdapter extends RecyclerView.Adapter<BlockViewHolder> {
        private List<Object> items;
        ItemCallback listener;
        /**
         * Stays true until the first data call overwrites it from the page's flag.
         */
        boolean showRecent = true;
        /**
         * Written by the focus listener each time an item gains focus.
         */
        int focusedPosition = 0;
        int menuStyle = 0;

        BlockAdapter(ItemCallback listener) {
            this.listener = listener;
        }

        /**
         * Unchecked cast; null or non-List input leaves the current items unchanged.
         */
        final void setItems(Object data) {
            if (data instanceof List) {
                this.items = (List<Object>) data;
            }
        }

        @Override
        @NonNull
        public final BlockViewHolder onCreateViewHolder(
                @NonNull final ViewGroup viewGroup, int i) {
            // Passing false attaches nothing, and the recycler view adds the item itself.
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.eight_module_item, viewGroup, false);

            return new BlockViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull final BlockViewHolder blockHolder, int i) {
            // Reads the holder's adapter position rather than the argument i; the click listener
            // reads the position again at click time.
            final int position = blockHolder.getAdapterPosition();
            final Object item = items.get(position);
            // A null entry returns before any binding, so a recycled holder keeps the listeners
            // and content from its previous item.
            if (item == null) {
                return;
            }
            // Each bind replaces the previous listener, so the closure always refers to this
            // bind's holder.
            blockHolder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public final void onFocusChange(View v, boolean hasFocus) {
                    if (blockHolder.floatTitle != null) {
                        View recent = blockHolder.container.findViewWithTag("TEXT_RECENT_MSG");
                        FloatTitle floatTitle = blockHolder.floatTitle;
                        boolean state;
                        // On focus, the float title appears only if its title or subtitle view is
                        // visible. state records whether it is shown.
                        if (hasFocus) {
                            if (floatTitle.titleView != null && floatTitle.titleView.getVisibility() == View.VISIBLE) {
                                floatTitle.setVisibility(View.VISIBLE);
                                if (floatTitle.recentTextView != null) {
                                    floatTitle.recentTextView.setSelected(hasFocus);
                                }
                                state = true;
                            } else if (floatTitle.subTitleView != null && floatTitle.subTitleView.getVisibility() == View.VISIBLE) {
                                floatTitle.setVisibility(View.VISIBLE);
                                if (floatTitle.recentTextView != null) {
                                    floatTitle.recentTextView.setSelected(hasFocus);
                                }
                                state = true;
                            } else {
                                floatTitle.setVisibility(View.INVISIBLE);
                                state = false;
                            }
                        } else {
                            floatTitle.setVisibility(View.INVISIBLE);
                            state = false;
                        }
                        // When the float title stays hidden, the recent text's selected state
                        // simply follows focus.
                        if (!state && floatTitle.recentTextView != null) {
                            floatTitle.recentTextView.setSelected(hasFocus);
                        }
                        // While the float title is shown, the view tagged TEXT_RECENT_MSG is
                        // hidden so the two do not overlap. Losing focus makes the float title
                        // invisible, so that tagged view becomes visible again.
                        if (state) {
                            if (recent != null) {
                                recent.setVisibility(View.GONE);
                            }
                        } else {
                            if (!hasFocus && recent != null && blockHolder.floatTitle.getVisibility() != View.VISIBLE) {
                                recent.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    blockHolder.focusContainer.setFocusChange(hasFocus);
                    // The plain title under the poster is hidden while focused, since the float
                    // title or focus effect takes its place.
                    blockHolder.blockTitleView.setVisibility(hasFocus ? View.INVISIBLE : View.VISIBLE);
                    if (hasFocus) {
                        blockHolder.lightView.startAnimation();
                        focusedPosition = blockHolder.getAdapterPosition();
                    } else {
                        blockHolder.lightView.stopAnimation();
                    }
                }
            });
            // Unknown item types load an empty URL, so the placeholder drawable is what shows.
            String imageUrl = "";
            if (item instanceof Program) {
                imageUrl = ((Program) item).getImg();
            } else if (item instanceof Row) {
                imageUrl = ((Row) item).getVImage();
            } else if (item instanceof AutoSuggest.DataBean) {
                imageUrl = ((AutoSuggest.DataBean) item).getVImage();
            }
            // Placeholder and error share one drawable, so a loading poster and a failed one look
            // the same.
            IImageLoader.Builder builder = new IImageLoader.Builder(
                    blockHolder.itemView.getContext(),
                    blockHolder.posterImage,
                    imageUrl
            ).setPlaceHolder(R.drawable.focus_240_360).setErrorHolder(R.drawable.focus_240_360)
                    .setHasCorner(true);
            ImageLoader.loadImage(builder);
            // The title comes from titleOf, which returns an empty string for unrecognised types.
            blockHolder.blockTitleView.setText(titleOf(item));
            blockHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The adapter position is read at click time, so an item that has moved since
                    // binding still reports its current position.
                    listener.onItemSelected(item, blockHolder.getAdapterPosition());
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);

                }
            });
            blockHolder.floatTitle.setTitle(titleOf(item));
            blockHolder.floatTitle.setSubTitle(subTitleOf(item));
            // When recent messages are off, an empty string is passed, clearing any text left from
            // a previous item.
            blockHolder.floatTitle.setRecentText(showRecent ? recentMsgOf(item) : "");
            blockHolder.floatTitle.setMenuStyle(menuStyle);
            blockHolder.focusContainer.setMenuStyle(menuStyle);
            // Like the image URL, the grade stays empty for unrecognised item types.
            String grade = "";
            if (item instanceof Program) {
                grade = ((Program) item).getGrade();
            } else if (item instanceof Row) {
                grade = ((Row) item).getGrade();
            } else if (item instanceof AutoSuggest.DataBean) {
                grade = ((AutoSuggest.DataBean) item).getGrade();
            }
            // Receives the same recent text, grade and subtitle as the float title, so both agree,
            // and draws into the item's container.
            SuperScriptManager.getInstance().processSuperscript(c.a, "008", 0, item,
                    showRecent ? recentMsgOf(item) : "", grade, subTitleOf(item), blockHolder.container, true);
        }

        /**
         * The type checks mirror the image and grade lookups in onBindViewHolder; anything else
         * yields an empty string.
         */
        private static String titleOf(Object data) {
            if (data instanceof Program) {
                return ((Program) data).getTitle();
            } else if (data instanceof Row) {
                return ((Row) data).getTitle();
            } else if (data instanceof AutoSuggest.DataBean) {
                return ((AutoSuggest.DataBean) data).getTitle();
            }
            return "";
        }

        /**
         * AutoSuggest.DataBean items never get a subtitle here.
         */
        private static String subTitleOf(Object data) {
            if (data instanceof Program) {
                return ((Program) data).getSubTitle();
            } else if (data instanceof Row) {
                return ((Row) data).getSubTitle();
            } else if (data instanceof AutoSuggest.DataBean) {
                return "";
            }
            return "";
        }

        private static String recentMsgOf(Object data) {
            if (data instanceof Program) {
                return ((Program) data).getRecentMsg();
            } else if (data instanceof Row) {
                return ((Row) data).getRecentMsg();
            } else if (data instanceof AutoSuggest.DataBean) {
                return ((AutoSuggest.DataBean) data).getRecentMsg();
            }
            return "";
        }

        @Override
        public final int getItemCount() {
            // Returns 0 before any list has been set, so an empty block lays out no children.
            return items != null ? items.size() : 0;
        }

    }

    /**
     * Looks up every child view once at creation, so binding does no view searches apart from the
     * recent-message tag lookup.
     */
    static final class BlockViewHolder extends RecyclerView.ViewHolder {
        private ImageView posterImage;
        TextView blockTitleView;
        FrameLayout container;
        FloatTitle floatTitle;
        LightningView lightView;
        FocusRelativeLayout focusContainer;

        BlockViewHolder(@NonNull View contentView) {
            super(contentView);
            posterImage = contentView.findViewById(R.id.poster_image);
            blockTitleView = contentView.findViewById(R.id.block_title);
            container = contentView.findViewById(R.id.container);
            focusContainer = contentView.findViewById(R.id.focus_container);
            floatTitle = contentView.findViewById(R.id.float_title_view);
            lightView = contentView.findViewById(R.id.light_view);

            // Registers the whole item view with the focus container, whose setFocusChange and
            // setMenuStyle calls come from the adapter.
            focusContainer.setFocusScaleView(contentView);

        }
    }
}
