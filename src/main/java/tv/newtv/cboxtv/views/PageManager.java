package tv.newtv.cboxtv.views;

import android.content.Context;
import android.text.TextUtils;

import com.renrofen.cms.bean.Nav;
import com.renrofen.cms.bean.Page;
import com.renrofen.cms.bean.Program;
import com.renrofen.cms.contract.NavContract;
import com.renrofen.libs.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cms nav tree of the home page, loaded through NavContract when first asked for and again on
 * refresh; other plug-ins read it through the layout remote.
 */
public final class PageManager implements NavContract.View {
    private static PageManager instance;

    private final NavContract.Presenter presenter;
    /** top-level navs, in order */
    private final List<Nav> navs = new ArrayList<>();
    /** nav id to its index among its siblings */
    public final Map<String, Integer> navIndexMap = new HashMap<>();
    /** nav id to the ids of its children */
    public final Map<String, List<String>> childNavIds = new HashMap<>();
    /** nav id to nav, at every level */
    public final Map<String, Nav> navMap = new HashMap<>();

    private PageManager() {
        presenter = new NavContract.NavPresenter(com.qihoo360.replugin.c.a, this);
        presenter.requestNav();
    }

    public static synchronized PageManager getInstance() {
        if (instance == null) {
            instance = new PageManager();
        }
        return instance;
    }

    /** the children of the nav id, or the top-level navs for an empty id */
    public List<Nav> getNavList(String id) {
        if (TextUtils.isEmpty(id)) {
            return navs;
        }
        Nav nav = navMap.get(id);
        return nav == null || nav.getChild() == null ? new ArrayList<Nav>() : nav.getChild();
    }

    /** the number of navs at a level of the tree, 0 being the top */
    public int getNavCount(int section) {
        List<Nav> level = navs;
        for (int i = 0; i < section; i++) {
            List<Nav> next = new ArrayList<>();
            for (Nav nav : level) {
                if (nav.getChild() != null) {
                    next.addAll(nav.getChild());
                }
            }
            level = next;
        }
        return level.size();
    }

    /** the data URL of the first program that has one, or "" */
    public static String getNavUrl(List<Page> pages) {
        if (pages != null) {
            for (Page page : pages) {
                if (page.getPrograms() == null) {
                    continue;
                }
                for (Program program : page.getPrograms()) {
                    if (!TextUtils.isEmpty(program.getDataUrl())) {
                        return program.getDataUrl();
                    }
                }
            }
        }
        return "";
    }

    /** the module layout of a block view type: layout_module_<viewType>_v2, or 0 when there is none */
    public int getLayoutId(int viewType) {
        return ResourceUtil.getLayoutId("mainpage", "layout_module_" + viewType + "_v2");
    }

    public void refresh() {
        presenter.requestNav();
    }

    @Override
    public void onNavResult(Context context, List<Nav> navList) {
        navs.clear();
        navIndexMap.clear();
        childNavIds.clear();
        navMap.clear();
        navs.addAll(navList);
        index(navList);
    }

    private void index(List<Nav> list) {
        for (int i = 0; i < list.size(); i++) {
            Nav nav = list.get(i);
            navIndexMap.put(nav.getId(), i);
            navMap.put(nav.getId(), nav);
            if (nav.getChild() != null && !nav.getChild().isEmpty()) {
                List<String> ids = new ArrayList<>();
                for (Nav child : nav.getChild()) {
                    ids.add(child.getId());
                }
                childNavIds.put(nav.getId(), ids);
                index(nav.getChild());
            }
        }
    }
}
