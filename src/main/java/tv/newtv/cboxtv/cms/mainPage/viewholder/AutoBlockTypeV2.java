/*
 * Shows one auto-filled block in a vertical LinearLayout that sits as a RecyclerView item. Data
 * comes through the DefaultConstract.View callback onResult, which parses the JSON according to
 * the page's block type: "6" yields AutoBlock rows, and "8" yields SensorAutoData when the page is
 * AI or AutoSuggest otherwise. It then asks the MainPageViewBinder for a view-type-8 holder, binds
 * the data, and adds the holder's view at the requested index or at the end. appendParams extends
 * request URLs for type "8" blocks and records scene and section ids in LoggerMap. refresh
 * releases the binder, presenter and holder, so any onResult that arrives later does nothing.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.renrofen.cms.bean.AutoBlock;
import com.renrofen.cms.bean.Page;
import com.renrofen.cms.bean.Row;
import com.renrofen.cms.contract.DefaultConstract;
import com.renrofen.libs.Constant;
import com.renrofen.libs.Libs;
import com.renrofen.libs.util.DeviceUtil;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.libs.util.SPrefUtils;
import com.renrofen.logger.LoggerMap;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.newtv.cboxtv.cms.mainPage.MainPageRefresher;
import tv.newtv.cboxtv.cms.mainPage.MainPageView;
import tv.newtv.cboxtv.cms.mainPage.menu.MenuController;
import tv.newtv.cboxtv.cms.mainPage.model.AutoSuggest;
import tv.newtv.cboxtv.cms.mainPage.model.SensorAutoData;
import tv.newtv.cboxtv.v2.widget.block.eight.EightBlock;

public class AutoBlockTypeV2 extends LinearLayout implements DefaultConstract.View, MainPageRefresher {

    /**
     * Holder built by the latest onResult; each result replaces it, and refresh releases it.
     */
    UniversalViewHolder cellHolder;

    /**
     * Set to null by refresh; each onResult branch checks it before building a holder, so results
     * after teardown are dropped.
     */
    private MainPageViewBinder blockFactory;
    /**
     * page and position are read by onResult, so page must be set before any result arrives;
     * position is passed through to the cell binding.
     */
    Page page;
    int position;

    /**
     * Destroyed and cleared in refresh.
     */
    DefaultConstract.Presenter presenter;

    public AutoBlockTypeV2(@NonNull Context context, MainPageViewBinder blockFactory) {
        super(context, null, 0);
        this.blockFactory = blockFactory;
        // Clipping is off for both children and padding, so child views may draw outside this
        // layout's bounds.
        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        // Width fills the RecyclerView and height wraps whatever holder view onResult adds.
        RecyclerView.LayoutParams layoutParams =
                new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
    }

    @Override
    public final void refresh() {
        Log.d("AutoBlockTypeV2", "destroy()");
        if (blockFactory != null) {
            blockFactory.release();
            blockFactory = null;
        }
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (cellHolder != null) {
            cellHolder.release();
            cellHolder = null;
        }
        this.removeAllViews();
    }

    /**
     * Only block type "8" changes the URL; any other type returns it unchanged. Every parameter is
     * appended with "&", so the URL must already carry a query.
     */
    final String appendParams(Page page, String url, boolean withVersion) {
        if ("8".equals(page.getBlockType())) {
            Map<String, String> stringStringMap = LoggerMap.urlSplit(url);
            Log.d("AutoBlockTypeV2", "build: " + stringStringMap.toString());
            String seatIndex = "";
            // Only the "sceneType" key has an effect. Its value becomes scene_id, and the section
            // id is its value prefixed with "search_" or "content_".
            for (String key : stringStringMap.keySet()) {
                if (TextUtils.equals("sceneType", key)) {
                    String siteID = stringStringMap.get(key);
                    LoggerMap.get().put("scene_id", siteID);
                    // Example: sceneType=12 on the page titled "搜索" gives section_id "search_12";
                    // any other title gives "content_12".
                    if (TextUtils.equals(MenuController.getInstance().getPageTitle(), "搜索")) {
                        Log.d("AutoBlockTypeV2", "build: pageTitle = " + MenuController.getInstance().getPageTitle());
                        LoggerMap.get().put("currentPageType", "搜索");
                        LoggerMap.get().put("section_id", "search_" + siteID);
                        seatIndex = "search_" + siteID;
                    } else {
                        LoggerMap.get().put("currentPageType", "推荐位");
                        LoggerMap.get().put("section_id", "content_" + siteID);
                        seatIndex = "content_" + siteID;
                    }
                }

            }


            StringBuilder builder = new StringBuilder(url);
            // The versioned form sends version, uuid, channel and the section id as field; the
            // other form sends only the app key and channel.
            if (withVersion) {
                builder.append("&version=").append(DeviceUtil.getAppVersion(getContext()));
                builder.append("&uuid=").append((String) SPrefUtils.getValue(Constant.UUID_KEY, ""));
                builder.append("&channelCode=").append(Libs.get().getChannelId());
                builder.append("&field=").append(seatIndex);
            } else {
                builder.append("&appKey=").append(Libs.get().getAppKey());
                builder.append("&channelCode=").append(Libs.get().getChannelId());
            }
            url = builder.toString();
        }
        return url;
    }

    @Override
    public void onError(@NonNull Context context, @NonNull String url, @Nullable String msg) {

    }

    @Override
    public void onResult(@NonNull String result, @Nullable HashMap<?, ?> ext) {
        // -1 means the holder view is appended at the end. An "index" entry must be a String of
        // decimal digits, or the cast or parseInt throws.
        int index = -1;
        if (ext != null && ext.containsKey("index")) {
            index = Integer.parseInt((String) ext.get("index"));
        }
        if ("6".equals(page.getBlockType())) {//6、自动条目数据块
            AutoBlock autoBlock = GsonUtil.fromjson(result, AutoBlock.class);
            if (autoBlock == null) {
                return;
            }
            if (blockFactory == null)
                return;
            // Both block types build the same view type 8 holder; only the binding differs.
            cellHolder = blockFactory.createBlockViewHolder(AutoBlockTypeV2.this, 8);
            cellHolder.updateTitle(page);
            //自动条目列表
            List<Row> rows = autoBlock.getRows();
            // If neither the builder path nor the row path applies, the holder view is never
            // added.
            boolean needBind = false;
            if (cellHolder.itemView != null) {
                // 找到首个 MainPageView 时只交给它处理，不再逐行绑定
                boolean builderSet = false;
                // A root tag such as "layout_005" targets the child tagged "cell_005_1". If that
                // child is a MainPageView, it takes the block builder (an EightBlock also the rows)
                // and no cells are bound row by row.
                if (cellHolder.itemView.getTag() != null && !TextUtils.isEmpty(cellHolder.itemView.getTag().toString())) {
                    String rootTag = (String) cellHolder.itemView.getTag();
                    if (!TextUtils.isEmpty(rootTag)) {
                        // The root tag needs an underscore; the part after the first one picks the
                        // module, so "layout_005" gives "005".
                        String listView = rootTag.split("_")[1];
                        String tag = String.format("cell_%s_1", listView);
                        Log.e("CBoxTV", "root view tag : " + rootTag + ", target : " + tag);
                        View view = cellHolder.itemView.findViewWithTag(tag);
                        if (view instanceof MainPageView) {
                            ((MainPageView) view).setBlockBuilder(cellHolder.blockBuilder);
                            if (view instanceof EightBlock) {
                                ((EightBlock) view).showRows(page, rows);
                            }
                            builderSet = true;
                        }

                    }

                }
                if (builderSet) {
                    needBind = true;
                } else if (rows != null && !rows.isEmpty()) {
                    needBind = true;
                    // Example: module "005" with three cells and two rows binds cell_005_1 and
                    // cell_005_2 and hides cell_005_3. Each generated tag must exist in cells.
                    for (int i = 0; i < cellHolder.cells.size(); i++) {
                        String cellTag = String.format(Locale.getDefault(), "cell_%s_%d", cellHolder.moduleCode, i + 1);
                        // a cell without a row hides; the block shows the rows there are
                        View cell = cellHolder.cells.get(cellTag).cellView;
                        if (rows.size() <= i) {
                            cell.setVisibility(View.GONE);
                        } else {
                            cell.setVisibility(View.VISIBLE);
                            Row row = rows.get(i);
                            if (!TextUtils.isEmpty(cellTag)) {
                                UniversalViewHolder.CellHolder holder = cellHolder.cells.get(cellTag);
                                if (holder != null) {
                                    // Each row binds to its cell with the holder's module, page
                                    // uuid, adapter position, whether the title bar shows, and
                                    // this block's position.
                                    holder.bind(row, page, cellHolder.moduleCode, cellHolder.pageUUID, cellHolder.getAdapterPosition(), cellHolder.titleBar.getVisibility() == VISIBLE, position);
                                }
                            }
                        }
                    }
                }
            }

            // The view goes in at the index from ext, if one was given, so blocks that arrive out
            // of order keep their slots.
            if (needBind) {
                if (index != -1) {
                    addView(cellHolder.itemView, index);
                } else {
                    addView(cellHolder.itemView);
                }
            }

        } else if ("8".equals(page.getBlockType())) {
            // isAI "1" selects the sensor payload; any other value is parsed as AutoSuggest.
            if (TextUtils.equals(page.isAI(), "1")) {

                Log.e("AutoBlockTypeV2", "onResult: layoutCode = " + page.getLayoutCode() + " ,sensorResult" + result);


                SensorAutoData autoData = GsonUtil.fromjson(result, SensorAutoData.class);
                if (autoData == null) {
                    return;
                }
                if (blockFactory == null)
                    return;
                cellHolder = blockFactory.createBlockViewHolder(AutoBlockTypeV2.this, 8);
                // The holder reports whether it bound anything, and only then is its view added.
                boolean bound = cellHolder.bindSensorData(autoData, page, position);
                if (bound) {
                    if (index != -1) {
                        addView(cellHolder.itemView, index);
                    } else {
                        addView(cellHolder.itemView);
                    }
                }

            } else {
                AutoSuggest autoSuggest = GsonUtil.fromjson(result, AutoSuggest.class);
                if (autoSuggest == null) {
                    return;
                }
                if (blockFactory == null)
                    return;
                cellHolder = blockFactory.createBlockViewHolder(AutoBlockTypeV2.this, 8);
                boolean bound = cellHolder.bindAutoSuggest(autoSuggest, page, position);
                if (bound) {
                    if (index != -1) {
                        addView(cellHolder.itemView, index);
                    } else {
                        addView(cellHolder.itemView);
                    }
                }
            }
        }

    }

    public void tip(@NonNull Context context, @NonNull String message) {

    }
}
