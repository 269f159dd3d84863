/*
 * Maps CMS page entries to block view types, builds the matching view holders and fills them with
 * data. getViewType picks a type per page: 600 for the search bar, 0 for auto-filled blocks of
 * type 6 or 8, otherwise a number taken from the layout code. createViewHolder builds a holder for
 * that type, and bind later fills it, either by placing each program into a named cell or by
 * having an AutoBlockTypeV2 request its own data from a URL.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renrofen.cms.bean.Page;
import com.renrofen.cms.bean.Program;
import com.renrofen.cms.contract.DefaultConstract;
import com.renrofen.libs.util.LogUtils;
import com.qihoo360.replugin.RePlugin;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.newtv.cboxtv.views.PageManager;
import tv.newtv.plugin.mainpage.R;

/**
 * 首页Page层级的ViewHolder控制器
 */

public class MainPageViewBinder extends BaseBlockBuilder {
    public static final String TAG = MainPageViewBinder.class.getSimpleName();
    private boolean showTitle = false;
    public int position2 = 0;

    MainPageViewBinder() {
    }

    @Override
    public final void release() {
        super.release();
    }

    @Override
    public final void bind(Page page, UniversalViewHolder viewHolder, int position, int groupPos) {
        // Block types other than "0", "1", "6" and "8" are left untouched.
        if (page != null) {
            // Types 0 and 1 are static blocks whose programs go straight into the holder's cells;
            // type 1 also ignores each program's own cell code.
            if (TextUtils.equals("0", page.getBlockType()) || TextUtils.equals("1", page //单列数据，包括 Carousel 轮播数据
                    .getBlockType())) {
                boolean isOneBlock = "1".equals(page.getBlockType()); //是否是单图
                viewHolder.itemView.setPadding(0, 0, 0, 0);
                int layoutPosition = viewHolder.getAdapterPosition();

                //填充标题
                viewHolder.updateTitle(page);

                //填充数据
                List<Program> programs = page.getPrograms();
                if (programs != null && !programs.isEmpty()) {
                    // Walks every cell rather than every program, so programs beyond the cell
                    // count are dropped and surplus cells are hidden. Example: moduleCode M, three
                    // cells, two programs: indices 0 and 1 are bound, index 2 hides cell_M_3.
                    for (int i = 0; i < viewHolder.cells.size(); i++) { //填满UI
                        String hashKey;
                        if (programs.size() <= i) { //没有数据了
                            hashKey = String.format(Locale.getDefault(), "cell_%s_%d", viewHolder.moduleCode, i + 1);
                            // INVISIBLE rather than GONE keeps the empty cell's space in the
                            // layout.
                            viewHolder.cells.get(hashKey).cellRoot.setVisibility(View.INVISIBLE);
                        } else { //有数据
                            Program data = programs.get(i);
                            if (isOneBlock) { //单列数据，全部使用左上角的UI
                                hashKey = String.format(Locale.getDefault(), "cell_%s_%d", viewHolder.moduleCode, i + 1);
                            } else {
                                // Multi-cell blocks place each program by its own cell code, so
                                // list order does not decide placement, and a code with no
                                // matching cell is skipped.
                                hashKey = data.getCellCode();
                            }
                            if (!TextUtils.isEmpty(hashKey)) {
                                UniversalViewHolder.CellHolder cellHolder = viewHolder.cells.get(hashKey);
                                if (cellHolder != null) {
                                    cellHolder.cellRoot.setVisibility(View.VISIBLE);
                                    cellHolder.bind(data, page, viewHolder.moduleCode,
                                            viewHolder.pageUUID, viewHolder.getAdapterPosition(),
                                            (viewHolder.titleBar != null && viewHolder.titleBar.getVisibility() == View.VISIBLE),
                                            groupPos);
                                }
                            }
                        }
                    }
                }
            } else if (TextUtils.equals("6", page.getBlockType()) || TextUtils.equals("8", page.getBlockType())) {
                AutoBlockTypeV2 autoBlockType2 = (AutoBlockTypeV2) viewHolder.itemView;
                Log.d("AutoBlockTypeV2", "page: = " + page.toString());
                List<Program> programs = page.getPrograms();
                if (programs != null && programs.size() != 0) {
                    String uri;
                    // Only the first program's data URL is used; the page's AI flag reaches
                    // appendParams as a boolean.
                    if (TextUtils.equals("1", page.isAI())) {
                        uri = autoBlockType2.appendParams(page, programs.get(0)
                                .getDataUrl(), true);
                    } else {
                        uri = autoBlockType2.appendParams(page, programs.get(0)
                                .getDataUrl(), false);
                    }

                    Log.e("AutoBlockTypeV2", "build: url = " + uri);
                    // The tag holds the last URL requested for this view, so rebinding it with the
                    // same URL does not fetch again.
                    Object tag = autoBlockType2.getTag(R.id.auto_block_tag_id);
                    // 已按相同的url请求过，不再重复请求
                    if (tag instanceof String && TextUtils.equals(uri, (String) tag)) {
                        return;
                    }

                    // Old content is released and removed before the new request so cells from a
                    // previous page do not remain.
                    if (autoBlockType2.cellHolder != null) {
                        autoBlockType2.cellHolder.release();
                        autoBlockType2.cellHolder = null;
                    }

                    if (autoBlockType2.getChildCount() > 0) {
                        autoBlockType2.removeAllViews();
                    }

                    autoBlockType2.page = page;
                    autoBlockType2.position = groupPos;

                    // The presenter is created once per view, with the view passed to it, and
                    // reused across binds.
                    if (autoBlockType2.presenter == null) {
                        autoBlockType2.presenter = new DefaultConstract.DefaultPresenter(autoBlockType2.getContext(),
                                autoBlockType2);
                    }

                    Map<String, String> mtags = new HashMap<String, String>();
                    mtags.put("url", uri);
                    mtags.put("index", Integer.toString(0));
                    autoBlockType2.presenter.request(mtags.get("url"), mtags);

                    // The tag is recorded only after the request is issued; a bind with no
                    // programs leaves any earlier tag in place.
                    autoBlockType2.setTag(R.id.auto_block_tag_id, uri);
                }
            }
        }
    }

    public final UniversalViewHolder createBlockViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtils.e(TAG, "onCreateViewHolder viewType=" + viewType);
        UniversalViewHolder holder = null;
        // Zero and positive types get holders; a negative type, such as the -1 from getViewType,
        // falls through and returns null.
        if (viewType > 0) {
            if (viewType == 600) {
                // 搜索栏由search插件提供
                ClassLoader loader = RePlugin.fetchClassLoader("search");
                if (loader != null) {
                    try {
                        Class<?> clazz = loader.loadClass("com.renrofen.cboxtv.plugin.search.view.SearchEditView");
                        Constructor<?> ctor = clazz.getConstructor(android.content.Context.class);
                        Object obj = ctor.newInstance(RePlugin.fetchContext("search"));
                        holder = new UniversalViewHolder((View) obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // If the plugin, class or constructor cannot be obtained, an empty FrameLayout is
                // used so the adapter still gets a holder.
                if (holder == null) {
                    holder = new UniversalViewHolder(new FrameLayout(parent.getContext()));
                }
            } else {
                // Other positive types map to a layout resource through PageManager, and the
                // holder is given this binder and the source.
                int resId = PageManager.getInstance().getLayoutId(viewType);
                View root = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
                if (root instanceof ViewGroup) {
                    ((ViewGroup) root).setClipChildren(false);
                    ((ViewGroup) root).setClipToPadding(false);
                }
                holder = new UniversalViewHolder(root, this, viewType, source);
            }
        } else if (viewType == 0) {
            // Type 0 holds an auto-filled block whose content bind loads through a presenter.
            holder = new UniversalViewHolder(new AutoBlockTypeV2(parent.getContext(), this));
        }
        return holder;
    }

    @Override
    public final int getViewType(Page page) {
        //业务代码，选择页面ui
        if (page != null) {
            try {
                if ("search".equals(page.getBlockType())) {
                    return 600;
                } else if ("6".equals(page.getBlockType()) || "8".equals(page.getBlockType())) {
                    return 0;
                } else {
                    String layoutCode = page.getLayoutCode();
                    if (!TextUtils.isEmpty(layoutCode)) {
                        // The text after the first underscore is the view type: a layout code x_12
                        // gives 12. A code without an underscore is parsed whole, and a
                        // non-numeric rest, such as a_b_3 giving b_3, throws, is logged and yields
                        // -1.
                        String str = layoutCode.substring(layoutCode.indexOf("_") + 1);
                        return Integer.parseInt(str);
                    }
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
        // -1 covers a null page, an empty layout code and any parse failure.
        return -1;
    }

    @Override
    public final void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public final UniversalViewHolder createViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createBlockViewHolder(parent, viewType);
    }
}
