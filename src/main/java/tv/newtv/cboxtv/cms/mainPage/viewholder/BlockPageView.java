/*
 * Contract for a view that renders a list of pages, takes a UUID and toggles its first-row title.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import com.renrofen.cms.bean.Page;

import java.util.List;

public interface BlockPageView {

    void update(List<Page> pages);

    void destroy();

    String getFirstViewId();

    void setUUID(String uuid);

    void showFirstLineTitle(boolean isShow);
}
