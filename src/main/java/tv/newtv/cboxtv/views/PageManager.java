package tv.newtv.cboxtv.views;

import com.renrofen.cms.bean.Nav;
import com.renrofen.cms.bean.Page;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The cms nav tree of the home page, as other plug-ins ask for it through the layout remote. */
public final class PageManager {
    private static PageManager instance;

    /** top-level navs, in order */
    private final List<Nav> navs = new ArrayList<>();
    /** nav id to its index among its siblings */
    public final Map<String, Integer> navIndexMap = new HashMap<>();
    /** nav id to the ids of its children */
    public final Map<String, List<String>> childNavIds = new HashMap<>();
    /** nav id to nav, at every level */
    public final Map<String, Nav> navMap = new HashMap<>();

    public static synchronized PageManager getInstance() {
        if (instance == null) {
            instance = new PageManager();
        }
        return instance;
    }

    /** the children of the nav id, or the top-level navs for an empty id */
    public List<Nav> getNavList(String id) {
        if (id == null || id.isEmpty()) {
            return navs;
        }
        Nav nav = navMap.get(id);
        return nav == null || nav.getChild() == null ? new ArrayList<Nav>() : nav.getChild();
    }

    public int getNavCount(int section) {
        return navs.size();
    }

    public static String getNavUrl(List<Page> pages) {
        return "";
    }

    public void refresh() {
    }
}
