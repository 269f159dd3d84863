package tv.newtv.cboxtv.cms.mainPage.menu;

import android.text.TextUtils;
import android.view.View;

import com.renrofen.cms.bean.Nav;

import java.util.List;

import tv.newtv.cboxtv.v2.widget.menu.MenuAdapterContract;
import tv.newtv.cboxtv.v2.widget.menu.MenuItemViewHolder;
import tv.newtv.plugin.mainpage.R;

/**
 * Feeds a MenuBar a list of navs: the top menu (level 1) or a nav's children (level 2). The
 * selected nav goes to the listener; getInstance is the controller of the home screen's top menu.
 */
public final class MenuController implements MenuAdapterContract<Nav, MenuItemViewHolder> {

    public interface OnNavSelectedListener {
        void onNavSelected(Nav nav, int position);
    }

    private static MenuController instance;

    private final int level;
    private final List<Nav> navs;
    private final int selected;
    private final View contentRoot;
    private final OnNavSelectedListener listener;
    private String pageTitle;

    /** selected: the index shown first; contentRoot: where DOWN moves focus */
    public MenuController(int level, List<Nav> navs, int selected, View contentRoot,
                          OnNavSelectedListener listener) {
        this.level = level;
        this.navs = navs;
        this.selected = selected;
        this.contentRoot = contentRoot;
        this.listener = listener;
        if (level == 1) {
            instance = this;
        }
    }

    public static MenuController getInstance() {
        return instance;
    }

    /** the title of the nav shown now */
    public String getPageTitle() {
        return pageTitle;
    }

    @Override
    public int getLevel() {
        return level;
    }

    /** viewType 2: a nav with a focus icon; otherwise a title */
    @Override
    public int getLayoutIdAt(int viewType) {
        if (viewType == 2) {
            return level == 1 ? R.layout.top_menu_item_icon : R.layout.child_menu_item_icon;
        }
        return level == 1 ? R.layout.top_menu_item_text : R.layout.child_menu_item_text;
    }

    @Override
    public MenuItemViewHolder createHolder(View itemView) {
        return new MenuItemViewHolder(itemView);
    }

    @Override
    public void bindDataAt(Nav nav, int position) {
        pageTitle = nav.getTitle();
        listener.onNavSelected(nav, position);
    }

    @Override
    public void bindHolder(Nav nav, MenuItemViewHolder holder) {
        if (!TextUtils.isEmpty(nav.getFocusIcon())) {
            holder.loadIcon(nav.getFocusIcon());
        }
        if (holder.titleText != null) {
            holder.titleText.setText(nav.getTitle());
        }
    }

    @Override
    public void setHolderSelected(MenuItemViewHolder holder, boolean selected) {
        holder.itemView.setSelected(selected);
    }

    @Override
    public List<Nav> getDataList() {
        return navs;
    }

    /** the index selected first (MenuBar selects and scrolls to it) */
    @Override
    public int getSelectedPosition() {
        return selected;
    }

    @Override
    public View getRootView() {
        return contentRoot;
    }
}
