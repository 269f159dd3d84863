/*
 * Binds one main-page block: a RecyclerView row whose layout holds an optional title bar and a run
 * of cells tagged "cell_<module>_<n>". The constructor finds the title views, then walks those
 * tags from 1 upward and builds one CellHolder per cell. bindSensorData and bindAutoSuggest call
 * updateTitle first. They then either hand the whole block to a MainPageView found through the
 * root view's tag, or bind each list entry to its cell in order. CellHolder.bind loads the poster
 * or requests an ad, sets titles and corner marks, and installs a click listener that logs the
 * click and opens the content. release tears the cells down and empties the cells map, so a later
 * per-cell bind reaches no cell.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrofen.LivePlayerView;
import com.renrofen.cms.bean.Page;
import com.renrofen.cms.bean.Program;
import com.renrofen.cms.bean.Row;
import com.renrofen.host.libary.ActivityStacks;
import com.renrofen.host.utils.ImageLoader;
import com.renrofen.libs.bean.AdBean;
import com.renrofen.libs.callback.LoadCallback;
import com.renrofen.libs.corner.SuperScriptManager;
import com.renrofen.libs.util.CBoxTextUtils;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.libs.util.LogUtils;
import com.renrofen.libs.util.NetworkManager;
import com.renrofen.libs.util.ResourceUtil;
import com.renrofen.libs.util.StringUtils;
import com.renrofen.libs.util.SystemUtils;
import com.renrofen.logger.LoggerMap;
import com.renrofen.plugin.publib.AdRemote;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tv.newtv.cboxtv.MainPagePlugin;
import tv.newtv.cboxtv.ThrottleClickListener;
import tv.newtv.cboxtv.cms.mainPage.MainPageRefresher;
import tv.newtv.cboxtv.cms.mainPage.MainPageView;
import tv.newtv.cboxtv.cms.mainPage.model.AutoSuggest;
import tv.newtv.cboxtv.cms.mainPage.model.SensorAutoData;
import tv.newtv.cboxtv.v2.widget.block.eight.EightBlock;
import tv.newtv.cboxtv.views.BlockPosterView;
import tv.newtv.plugin.mainpage.R;

public final class UniversalViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds the icon URL when the title is shown as an icon, otherwise the block's title text; it
     * stays empty until updateTitle shows a title.
     */
    public String blockTitle = "";
    /**
     * blockId and layoutCode are only written by updateTitle when the title bar is shown, so they
     * keep the last shown block's values otherwise.
     */
    public String blockId;
    public String layoutCode;
    /**
     * The same binder is handed to every CellHolder; release sets it to null.
     */
    MainPageViewBinder blockBuilder;
    /**
     * Three-digit zero-padded form of the layout code, used to build every cell tag.
     */
    String moduleCode;
    String pageUUID;
    ViewGroup titleBar;
    private ImageView titleIcon;
    private TextView titleText;

    /**
     * Keyed by the full cell tag, for example "cell_031_2", with numbers running from 1 without
     * gaps.
     */
    HashMap<String, CellHolder> cells;

    /**
     * Keeps only itemView; binder, module code, title views and cells stay unset.
     */
    UniversalViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Builds the module code, finds the title views and collects the cells, all by resource ID or
     * view tag.
     */
    @SuppressWarnings("ConstantConditions")
    UniversalViewHolder(View itemView, MainPageViewBinder binder, int code, String pageUUID) {
        super(itemView);

        ((ViewGroup) itemView).setClipChildren(false);
        ((ViewGroup) itemView).setClipToPadding(false);

        this.blockBuilder = binder;
        this.pageUUID = pageUUID;

        // Pads the code to three digits: 5 becomes "005", 31 becomes "031", 123 stays "123".
        if (code < 10) {
            moduleCode = String.format(Locale.getDefault(), "00%d", code);
        } else if (code < 100) {
            moduleCode = String.format(Locale.getDefault(), "0%d", code);
        } else {
            moduleCode = String.format(Locale.getDefault(), "%d", code);
        }

        titleBar = (ViewGroup) itemView.findViewById(R.id.title_bar);

        // Resource IDs are looked up by name with the unpadded code, for example
        // "id_module_31_title"; a result above 0 means the name exists.
        int id_icon = ResourceUtil.getId("mainpage", String.format(Locale.getDefault(), "id_module_%d_title_icon", code));
        int id_text = ResourceUtil.getId("mainpage", String.format(Locale.getDefault(), "id_module_%d_title", code));
        if (id_icon > 0) {
            titleIcon = (ImageView) itemView.findViewById(id_icon);
        }
        if (id_text > 0) {
            titleText = (TextView) itemView.findViewById(id_text);
        }

        // A fixed tag is the fallback when the named ID is missing or no view carries it.
        if (titleIcon == null) {
            titleIcon = (ImageView) itemView.findViewWithTag("module_title_icon");
        }

        if (titleText == null) {
            titleText = (TextView) itemView.findViewWithTag("module_title");
        }

        if (titleText != null) {
            titleText.getPaint().setFakeBoldText(true);
        }

        boolean hasNext = true;
        int index = 1;

        // The scan stops at the first missing number. With cell_031_1 to _3 present and _4
        // missing, only three holders are built even if _5 exists. The map is created even when no
        // cell is found.
        while (hasNext) {
            if (cells == null) {
                //noinspection CollectionWithoutInitialCapacity
                cells = new HashMap<>();
            }
            String tag = String.format(Locale.getDefault(), "cell_%s_%d", moduleCode, index);
            View view = itemView.findViewWithTag(tag);
            if (view != null) {
                // The holder is given the tag rather than the view and looks the view up again
                // itself.
                cells.put(tag, new CellHolder(itemView, index, tag, blockBuilder));
                index++;
            } else {
                hasNext = false;
            }
        }
    }

    /**
     * Holds the views of one cell, plus the module code and adapter position from its last bind.
     * adBean is read only at click time, through jumpToAd.
     */
    public static final class CellHolder {
        private View rootView;
        View cellRoot;
        LivePlayerView player;
        private boolean isBound = false;
        MainPageViewBinder builder;
        View cellView;
        ViewGroup container;
        int position;
        int cellIndex;
        String moduleCode;
        public AdBean adBean;

        ImageView poster;
        TextView mainTitle;
        TextView subTitle;

        View fallbackDivider;
        TextView fallbackTitle;

        /**
         * cellRoot and cellView are found with the same tag, so they are the same view, and
         * release recycles it twice.
         */
        CellHolder(View root, int cellIndex, String tag, MainPageViewBinder builder) {
            this.rootView = root;
            cellRoot = root.findViewWithTag(tag);
            this.builder = builder;
            cellView = root.findViewWithTag(tag);
            if (cellView instanceof BlockPosterView) {
                // For a poster view, each outer text tag prefix gets the cell index appended with
                // no separator, so cell 2 looks up the prefix followed by "2". Views that are
                // found are stored in the poster view's map under the prefix; missing ones are
                // skipped.
                String[] tags = ((BlockPosterView) cellView).getOuterTextTags();
                if (tags != null && tags.length > 0) {
                    for (String t : tags) {
                        View v = rootView.findViewWithTag(String.format(Locale.getDefault(), "%s%d", t, cellIndex));
                        if (v != null) {
                            BlockPosterView posterView = (BlockPosterView) cellView;
                            if (posterView.outerTextViews == null) {
                                posterView.outerTextViews = new HashMap<>();
                            }
                            posterView.outerTextViews.put(t, v);
                        }
                    }
                }
            }
            // Each part is found by appending a suffix to the cell tag. Any of them may be null,
            // so later code checks poster, player and mainTitle before use.
            container = (ViewGroup) root.findViewWithTag(tag + "_container");
            this.cellIndex = cellIndex;
            player = (LivePlayerView) root.findViewWithTag(tag + "_player");
            poster = (ImageView) root.findViewWithTag(tag + "_poster");
            mainTitle = (TextView) root.findViewWithTag(tag + "_title");
            if ("005".equals(tag)) {
            } else if ("056".equals(tag)) {
            }
        }

        /**
         * Ignores null. Refreshes a refresher view, destroys a player, and clears focus and click
         * listeners so the view no longer calls back into this holder.
         */
        static void recycleView(View view) {
            if (view != null) {
                if (view instanceof MainPageRefresher) {
                    ((MainPageRefresher) view).refresh();
                }
                if (view instanceof LivePlayerView) {
                    ((LivePlayerView) view).destroy();
                }
                view.setOnFocusChangeListener(null);
                view.setOnClickListener(null);
            }
        }

        // 005 模块以及 031 模块第 3~6 个格子返回 false
        private static boolean isSupportedCode(String moduleCode, String cellCode) {
            // The cell code passed in is the cell index as a decimal string. For example, module
            // "031" cell 7 returns true and cell 4 returns false. The result is the last argument
            // of loadImage.
            if("005".equals(moduleCode)){
                return false;
            }

            if("031".equals(moduleCode)) {
                return !("3".equals(cellCode) || "4".equals(cellCode) || "5".equals(cellCode) || "6".equals(cellCode));
            }

            return true;
        }

        /**
         * Order matters: the cell view gets its data first, then the poster and titles, the player
         * info, the click listener, the title views and finally the corner marks. A poster view
         * receives the single entry; a MainPageView receives the whole page instead.
         */
        @SuppressWarnings("VariableNotUsedInsideIf")
        final void bind(Object data, Page page, String moduleCode, String pageUUID, int position, boolean title, int menuStyle) {
            this.moduleCode = moduleCode;
            this.position = position;

            // Only "1" enables the recent message. Otherwise an empty string is passed to the
            // corner marks below.
            boolean hasRecentMsg = "1".equals(page.getHasRecentMsg());

            // The page ID, position, title flag and menu style are set before setData, so the view
            // can use them while it lays out the data.
            if (cellView instanceof BlockPosterView) {
                ((BlockPosterView)cellView).setPageUUID(pageUUID);
                ((BlockPosterView)cellView).setPosition(this.position);
                ((BlockPosterView)cellView).setHasModuleTitle(title);
                ((BlockPosterView)cellView).setMenuStyle(menuStyle);

                ((BlockPosterView) cellView).setData(data);
            } else if (cellView instanceof MainPageView) {
                ((MainPageView) cellView).onItemSelected(pageUUID, page.getBlockId(), moduleCode);
                ((MainPageView) cellView).setBlockBuilder(builder);

                // An EightBlock also needs the menu style and topic position, and these are set
                // before setData.
                if(cellView instanceof EightBlock){
                    ((EightBlock) ((MainPageView) cellView)).setMenuStyle(menuStyle);
                    ((EightBlock) ((MainPageView) cellView)).setTopicPosition(this.position);
                }

                ((MainPageView) cellView).setData(page);
            }

            // These stay null unless a known data type is bound below. mainTitle and recentMsg are
            // set on every branch so that they are definitely assigned.
            String subTitle = null;
            String grade = null;
            String cellCode = null;
            String recentMsg;
            String mainTitle;

            // Without a poster, or when the cell view is not a ViewGroup, no image loads and every
            // title stays null. The title text view is then cleared.
            if (poster != null && cellView instanceof ViewGroup) {
                if (data instanceof Program) {
                    ViewGroup cellGroup = (ViewGroup) cellView;
                    Program program = (Program) data;
                    // Computed once, so the ad path and its fallback load use the same flag.
                    boolean supported = isSupportedCode(this.moduleCode, Integer.toString(cellIndex));
                    // Only an isAd value of exactly 1 takes the ad path. The poster and the
                    // supported flag are then handed to the ad callback instead of being loaded
                    // here. Any exception from the remote lookup or request is caught: the program's
                    // image loads instead, and the titles below are still bound.
                    if (program.isAd() != 1) {
                        BaseBlockBuilder.loadImage(cellGroup, poster, program.getImg(), supported);
                    } else {
                        Log.e("CBoxTV", "block id : " + page.getBlockId() + ", cellcode : " + program.getCellCode()
                                + ", isAd : " + program.isAd());
                        if (poster != null && program != null && page != null) {
                            try {
                                // The ad service is fetched by name, so the cast fails inside the
                                // try if another type is registered under that name.
                                AdRemote remote = (AdRemote) MainPagePlugin.getInstance().getRemote("adRemote");
                                // Extra request parameters are collected as key/value pairs. The
                                // two panel IDs default to "" when the logger holds none, and tags
                                // is always empty.
                                StringBuilder extend = new StringBuilder();
                                StringUtils.addExtend(extend, "appversion",
                                        SystemUtils.getVersionName(com.qihoo360.replugin.c.b));
                                StringUtils.addExtend(extend, "panel",
                                        BaseBlockBuilder.getLoggerValue("firstLevelPanelID", ""));
                                StringUtils.addExtend(extend, "secondpanel",
                                        BaseBlockBuilder.getLoggerValue("secondLevelPanelID", ""));
                                StringUtils.addExtend(extend, "column", remote.getColumnId());
                                StringUtils.addExtend(extend, "secondcolumn", remote.getSecondColumnId());
                                StringUtils.addExtend(extend, "tags", "");
                                // The ad slot is the block ID and the program's cell code joined
                                // by "_". For example, block "B1" with cell "3" gives "B1_3".
                                remote.getAd("desk", "", "", page.getBlockId() + "_" + program.getCellCode(), "",
                                        extend.toString(),
                                        new BlockAdCallback(builder, this, extend, cellGroup, poster,
                                                program, supported));
                            } catch (Exception e) {
                                e.printStackTrace();
                                BaseBlockBuilder.loadImage(cellGroup, poster, program.getImg(), supported);
                            }
                        }
                    }
                    // Titles are read on both the image path and the ad path, so they show while
                    // the ad request is still running.
                    mainTitle = ((Program) data).getTitle();
                    subTitle = ((Program) data).getSubTitle();
                    recentMsg = ((Program) data).getRecentMsg();
                    grade = ((Program) data).getGrade();
                    cellCode = ((Program) data).getCellCode();
                } else if (data instanceof Row) {
                    // A Row carries no cell code, so a click on it records an empty sensor topic.
                    MainPageViewBinder.loadImage((ViewGroup) cellView, poster, ((Row) data).getVImage(),
                            isSupportedCode(this.moduleCode, Integer.toString(cellIndex)));
                    mainTitle = ((Row) data).getTitle();
                    subTitle = ((Row) data).getSubTitle();
                    recentMsg = ((Row) data).getRecentMsg();
                    grade = ((Row) data).getGrade();
                } else if (data instanceof AutoSuggest.DataBean) {
                    MainPageViewBinder.loadImage((ViewGroup) cellView, poster,
                            ((AutoSuggest.DataBean) data).getVImage(),
                            isSupportedCode(this.moduleCode, Integer.toString(cellIndex)));
                    mainTitle = ((AutoSuggest.DataBean) data).getTitle();
                    // An empty subtitle makes the subtitle view hide below.
                    subTitle = "";
                    recentMsg = ((AutoSuggest.DataBean) data).getRecentMsg();
                    grade = ((AutoSuggest.DataBean) data).getGrade();
                } else {
                    recentMsg = null;
                    mainTitle = null;
                }
            } else {
                recentMsg = null;
                mainTitle = null;
            }


            // The data is serialized as JSON with the Program type, whatever its actual class.
            if (player != null) {
                player.setProgramInfo(
                        GsonUtil.toJson(data, new com.google.gson.reflect.TypeToken<Program>() {
                        }.getType()));
                player.setPageUUID(pageUUID);
            }
            // A final copy, so the anonymous listener can read the cell code of this bind.
            final String cellCodeCopy = cellCode;

            // Each bind replaces the listener, so a click always uses the latest data and page.
            cellView.setOnClickListener(new ThrottleClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // cellCodeCopy is only non-empty for Program data that has a cell code.
                    if (page != null && !TextUtils.isEmpty(cellCodeCopy) && cellCodeCopy.length() > 0) {
                        // Only the cell's number, after the last "_", is sent. For example,
                        // "cell_031_12" reports "12".
                        String cellCodeParam = cellCodeCopy.substring(cellCodeCopy.lastIndexOf('_') + 1);
                        // When the page has no block title, its image URL is reported in its
                        // place.
                        String title = TextUtils.isEmpty(page.getBlockTitle()) ? page.getBlockImg() : page.getBlockTitle();
                        String blockPosition = "" + CellHolder.this.position;
                        LoggerMap.get().addSensorsTopic(new String[]{page.getBlockId(), title, cellCodeParam,
                                page.getLayoutCode(), blockPosition});
                        LoggerMap.get().put("topicPosition", CellHolder.this.position);
                        LogUtils.e("zsySensorTopic", "UniversalViewHolderV21......");
                    } else {
                        // An empty topic is still recorded, so no cell code is reported for this
                        // click.
                        LoggerMap.get().addSensorsTopic(new String[0]);
                        LogUtils.e("zsySensorTopic", "UniversalViewHolderV22......");
                    }
                    page.getBlockTitle();
                    String blockId = page.getBlockId();
                    // The sensor topic is recorded before this check, but when offline only a
                    // toast shows: the block click is not logged and nothing opens.
                    if (!NetworkManager.getInstance().isConnected()) {
                        Toast.makeText(cellRoot.getContext().getApplicationContext(), R.string.net_error,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        builder.logBlockClick(data, blockId, moduleCode);
                        // A video-type player takes the click first. Content opens only when
                        // jumpToAd returns false.
                        if (player != null && player.isVideoType()) {
                            player.dispatchClick(ActivityStacks.get().getCurrentActivity());
                        } else if (!MainPageViewBinder.jumpToAd(adBean)) {
                            builder.openContent(data);
                        }
                    }
                }
            });

            if (this.subTitle != null) {
                // A subtitle is shown only when it is non-empty and not the literal text "null".
                if (!TextUtils.isEmpty(subTitle) && !TextUtils.equals(subTitle, "null")) {
                    this.subTitle.setVisibility(View.VISIBLE);
                    this.subTitle.setText(subTitle);
                } else {
                    this.subTitle.setVisibility(View.GONE);
                }
            }
            if (this.mainTitle != null) {
                // Set even when null, which clears the text left by a previous bind.
                this.mainTitle.setText(mainTitle);
            }

            // The fallback title is used only when the cell has no main title view.
            if (this.mainTitle == null && !TextUtils.isEmpty(mainTitle) && !TextUtils.equals(mainTitle, "null")) {
                if (fallbackTitle != null) {
                    fallbackTitle.setVisibility(View.VISIBLE);
                }
                if (fallbackDivider != null) {
                    fallbackDivider.setVisibility(View.VISIBLE);
                }
                if (fallbackTitle != null) {
                    fallbackTitle.setText(mainTitle);
                }
            } else {
                if (fallbackTitle != null) {
                    fallbackTitle.setVisibility(View.GONE);
                }
                if (fallbackDivider != null) {
                    fallbackDivider.setVisibility(View.GONE);
                }
            }

            // In module 008 the divider follows whether a recent message exists, and the subtitle
            // view is kept visible but blank.
            if ("008".equals(this.moduleCode)) {
                if (fallbackDivider != null && this.subTitle != null) {
                    if (CBoxTextUtils.isEmptyOrNull(recentMsg)) {
                        fallbackDivider.setVisibility(View.GONE);
                    } else {
                        fallbackDivider.setVisibility(View.VISIBLE);
                    }
                    this.subTitle.setText("");
                    this.subTitle.setVisibility(View.VISIBLE);
                }
            }

            if (poster != null) {

                // The corner mark index is 1-based. A poster that is the third child of its parent
                // gives 3.
                int childPosition = ((ViewGroup) poster.getParent()).indexOfChild(poster);

                SuperScriptManager.getInstance().processSuperscript(com.qihoo360.replugin.c.a, moduleCode, childPosition + 1, data,
                        hasRecentMsg ? recentMsg : "", grade, subTitle, (ViewGroup) poster.getParent(), true);
            }
        }
    }

    /**
     * Returns true when either the whole-block view or the per-cell path took the data. An empty
     * or null list with no whole-block view returns false and leaves the cells as they were.
     */
    public final boolean bindSensorData(SensorAutoData autoData, Page page, int menuStyle) {
        int position = getAdapterPosition();

        // The title is updated first, because the per-cell binds read the title bar's visibility.
        updateTitle(page);

        List<SensorAutoData.DataBean> data = autoData.getData();
        byte bind = 0;

        if (itemView != null) {
            //尝试获取<root>_XX分组
            if (itemView.getTag() != null && !TextUtils.isEmpty(itemView.getTag().toString())) {
                // The root tag must be a String with at least one "_", since the second piece
                // becomes the module part. For example, "root_031" targets "cell_031_1".
                String tag = (String) itemView.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    tag = String.format("cell_%s_1", tag.split("_")[1]);
                    Log.e("CBoxTV", "root view tag : " + itemView.getTag().toString() + ", target : " + tag);
                    View view = itemView.findViewWithTag(tag);
                    // A MainPageView takes the whole data set; the per-cell path then does not
                    // run.
                    if (view instanceof MainPageView) {
                        if (view instanceof EightBlock) {
                            ((EightBlock) ((MainPageView) view)).setMenuStyle(menuStyle);
                            ((EightBlock) ((MainPageView) view)).setTopicPosition(getAdapterPosition());
                        }
                        ((MainPageView) view).setBlockBuilder(blockBuilder);
                        ((MainPageView) view).showSensorData(page, autoData);
                        bind = 1;
                    }
                }
            }

            if (bind == 0 && data != null && !data.isEmpty()) {

                // The keys are rebuilt as cell 1 to count, matching the gap-free numbering the
                // constructor used, so each lookup finds its holder.
                int count = cells.size();

                for (int i = 0; i < count; i++) {
                    String key = String.format(Locale.getDefault(), "cell_%s_%d", moduleCode, i + 1);
                    // a cell without an entry hides; the block shows the entries there are
                    View cell = cells.get(key).cellView;
                    // With 4 cells and 2 entries, entries 1 and 2 bind to cells 1 and 2, and cells
                    // 3 and 4 go GONE.
                    if (data.size() <= i) {
                        cell.setVisibility(View.GONE);
                    } else {
                        cell.setVisibility(View.VISIBLE);

                        SensorAutoData.DataBean row = data.get(i);
                        if (!TextUtils.isEmpty(key)) {
                            CellHolder holder = cells.get(key);
                            if (holder != null) {
                                // The title flag comes from the title bar's visibility, which
                                // updateTitle has just set.
                                holder.bind(row, page, moduleCode, pageUUID, position, titleBar.getVisibility() == View.VISIBLE, menuStyle);
                            }
                        }
                    }
                }
                bind = 1;
            }
        }

        return bind != 0;
    }

    /**
     * Works like bindSensorData, but the whole-block view receives the suggestion data through
     * showAutoSuggest.
     */
    final boolean bindAutoSuggest(AutoSuggest autoSuggest, Page page, int menuStyle) {
        int position = getAdapterPosition();

        updateTitle(page);
        List<AutoSuggest.DataBean> data = autoSuggest.getData();
        byte bind = 0;

        if (itemView != null) {
            //尝试获取<root>_XX分组
            if (itemView.getTag() != null && !TextUtils.isEmpty(itemView.getTag().toString())) {
                String tag = (String) itemView.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    tag = String.format("cell_%s_1", tag.split("_")[1]);
                    Log.e("CBoxTV", "root view tag : " + itemView.getTag().toString() + ", target : " + tag);
                    View view = itemView.findViewWithTag(tag);
                    if (view instanceof MainPageView) {
                        if (view instanceof EightBlock) {
                            ((EightBlock) ((MainPageView) view)).setMenuStyle(menuStyle);
                            ((EightBlock) ((MainPageView) view)).setTopicPosition(getAdapterPosition());
                        }
                        ((MainPageView) view).setBlockBuilder(blockBuilder);
                        ((MainPageView) view).showAutoSuggest(page, autoSuggest);
                        bind = 1;
                    }
                }
            }

            // Empty or null suggestion data with no whole-block view returns false and leaves the
            // cells unchanged.
            if (bind == 0 && data != null && !data.isEmpty()) {

                int count = cells.size();

                for (int i = 0; i < count; i++) {
                    String key = String.format(Locale.getDefault(), "cell_%s_%d", moduleCode, i + 1);
                    // a cell without an entry hides; the block shows the entries there are
                    View cell = cells.get(key).cellView;
                    if (data.size() <= i) {
                        cell.setVisibility(View.GONE);
                    } else {
                        cell.setVisibility(View.VISIBLE);

                        AutoSuggest.DataBean row = data.get(i);
                        if (!TextUtils.isEmpty(key)) {
                            CellHolder holder = cells.get(key);
                            if (holder != null) {
                                holder.bind(row, page, moduleCode, pageUUID, position, titleBar.getVisibility() == View.VISIBLE, menuStyle);
                            }
                        }
                    }
                }
                bind = 1;
            }
        }

        return bind != 0;
    }

    /**
     * The title bar is shown only when the page marks haveBlockTitle as "1" and the title is
     * non-empty. An icon URL takes precedence and hides the text.
     */
    final void updateTitle(Page page) {

        String blockTitle = page.getBlockTitle();
        Log.d("zsyTopicName", "upTitle: " + blockTitle);
        if (TextUtils.equals("1", page.getHaveBlockTitle()) && !TextUtils.isEmpty(blockTitle)) {
            if (titleBar != null) {
                titleBar.setVisibility(View.VISIBLE);
            }
            this.blockId = page.getBlockId();
            this.layoutCode = page.getLayoutCode();

            // This is the same value the click logger uses when a block has no title.
            final String iconUrl = page.getBlockImg();
            if (titleIcon != null) {
                if (!TextUtils.isEmpty(iconUrl)) {
                    if (titleText != null) {
                        titleText.setVisibility(View.GONE);
                    }
                    titleIcon.setVisibility(View.VISIBLE);

                    // The icon's tag holds the URL already requested, so a repeat bind with the
                    // same URL returns here.
                    if(iconUrl.equals(titleIcon.getTag())){
                        return;
                    }

                    // The image is cleared and the tag set before the asynchronous load, so a
                    // callback from an older request sees a different tag and is ignored.
                    titleIcon.setImageDrawable(null);
                    titleIcon.setTag(iconUrl);

                    // The icon's size limits come from dimension resources, in pixels.
                    int maxHeight = titleIcon.getContext().getResources().getDimensionPixelOffset(R.dimen.height_106px);
                    int maxWidth = titleIcon.getContext().getResources().getDimensionPixelOffset(R.dimen.width_318px);

                    this.blockTitle = iconUrl;

                    // No target size is given, so the bitmap comes back at its own size and is
                    // capped in the callback.
                    ImageLoader.loadBitmap(null, com.qihoo360.replugin.c.a, iconUrl, 0, 0, false, new LoadCallback<Bitmap>() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            // a late icon of a page this holder no longer shows
                            if (!iconUrl.equals(titleIcon.getTag())) {
                                return;
                            }
                            ViewGroup.LayoutParams layoutParams = titleIcon.getLayoutParams();
                            int[] size = new int[]{0, 0};
                            // Each side is capped at its maximum. For example, a 400x200
                            // bitmap with a 318x106 limit is laid out at 318x106.
                            if (bitmap.getHeight() >= maxHeight) {
                                size[1] = maxHeight;
                            }

                            if (bitmap.getWidth() >= maxWidth) {
                                size[0] = maxWidth;
                            }

                            // A side under its limit keeps the bitmap's own size. For example, a
                            // 200x50 bitmap stays 200x50.
                            if (size[0] == 0) {
                                size[0] = bitmap.getWidth();
                            }

                            if (size[1] == 0) {
                                size[1] = bitmap.getHeight();
                            }

                            layoutParams.width = size[0];
                            layoutParams.height = size[1];
                            titleIcon.setLayoutParams(layoutParams);
                            titleIcon.setImageDrawable(new BitmapDrawable(bitmap));
                        }

                        @Override
                        public void onFailed(Object path) {

                        }
                    });
                    // Returns so that the text branch, which would show the text again, is
                    // skipped.
                    return;
                } else {
                    // The tag is cleared as well, so a later bind with an icon URL is not skipped
                    // by the repeat check.
                    titleIcon.setImageDrawable(null);
                    titleIcon.setTag(null);
                    titleIcon.setVisibility(View.GONE);
                }
            }

            if (titleText != null) {
                // The text title replaces any icon URL stored earlier.
                this.blockTitle = page.getBlockTitle();
                titleText.setText(page.getBlockTitle());
                titleText.setVisibility(View.VISIBLE);
            }
        } else {
            // Hides all three title views, so a reused row shows no title left over from another
            // block.
            if (titleBar != null) {
                titleBar.setVisibility(View.GONE);
            }
            if (titleText != null) {
                titleText.setVisibility(View.GONE);
            }
            if (titleIcon != null) {
                titleIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Call this when the row is discarded. The root is refreshed, each cell's views are recycled
     * and their images cleared, and the binder references are dropped.
     */
    @SuppressWarnings("ConstantConditions")
    final void release() {
        if (itemView instanceof MainPageRefresher) {
            ((MainPageRefresher) itemView).refresh();
        }
        this.blockBuilder = null;
        if (cells != null) {
            for (CellHolder c : cells.values()) {
                CellHolder.recycleView(c.cellRoot);
                CellHolder.recycleView(c.cellView);
                CellHolder.recycleView(c.player);
                ImageLoader.clear(com.qihoo360.replugin.c.a, c.poster);
                c.builder = null;
                c.cellView.setOnClickListener(null);
            }
            // Empties the map, so a later per-cell bind on this holder finds no cells.
            cells.clear();
        }
    }
}
