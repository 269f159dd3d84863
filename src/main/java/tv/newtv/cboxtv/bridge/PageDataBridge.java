/*
 * Serves the ILayoutRemote binder interface from the navigation data held by the PageManager
 * singleton. It uses navIndexMap for positions, childNavIds for parent-to-child ids and navMap for
 * existence checks. getNavUrl parses a JSON page list and delegates to the static
 * PageManager.getNavUrl. refresh is forwarded to the manager.
 */
package tv.newtv.cboxtv.bridge;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.renrofen.cms.bean.Page;
import com.renrofen.libs.util.GsonUtil;

import java.util.List;

import tv.newtv.cboxtv.ILayoutRemote;
import tv.newtv.cboxtv.views.PageManager;

public final class PageDataBridge extends ILayoutRemote.Stub {

    @Override
    public List getNavList(String id) {
        return PageManager.getInstance().getNavList(id);
    }

    @Override
    public int getNavCount(int section) {
        return PageManager.getInstance().getNavCount(section);
    }

    @Override
    public String getNavId(int section) {
        return "";
    }

    @Override
    public int getNavIndex(String id) {
        // -1: no nav has this id
        Integer index = PageManager.getInstance().navIndexMap.get(id);
        return index == null ? -1 : index;
    }

    /**
     * True only when id is in the child list stored for parentId. A null map, an unknown parent or
     * an empty list gives false.
     */
    @Override
    public boolean updateNav(String parentId, String id) {
        PageManager manager = PageManager.getInstance();
        if (manager.childNavIds != null) {
            List<String> ids = manager.childNavIds.get(parentId);
            if (ids != null && ids.size() > 0) {
                for (String item : ids) {
                    if (TextUtils.equals(item, id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean hasNav(String id) {
        PageManager manager = PageManager.getInstance();
        // An empty id, a null or empty navMap, or no entry for id gives false.
        return !TextUtils.isEmpty(id) && manager.navMap != null && manager.navMap.size() != 0
                && manager.navMap.get(id) != null;
    }

    @Override
    public String getNavUrl(String navs) {
        // A null or empty JSON string returns "" without parsing or calling PageManager.
        String url = "";
        if (!TextUtils.isEmpty(navs)) {
            List<Page> pages = (List<Page>) GsonUtil.fromjson(navs,
                    new TypeToken<List<Page>>(){}.getType());
            PageManager.getInstance();
            url = PageManager.getNavUrl(pages);
        }
        return url;
    }

    @Override
    public void refresh() {
        PageManager.getInstance().refresh();
    }
}
