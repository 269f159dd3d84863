/*
 * Contract a page binder fulfils for a list adapter: it maps a page to a view type, creates
 * holders of type H for those types, binds pages into them, opens and logs clicked content, and
 * manages title, span count and release.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.renrofen.cms.bean.Page;

public interface ViewHolderDelegate<H> {

    void release();

    void setSpanCount(int spanCount);

    void bind(Page page, H holder, int position, int groupPos);

    void openContent(Object data);

    void logBlockClick(Object data, String sectionId, String moduleId);

    void setTitle(String title);

    void setShowTitle(boolean showTitle);

    int getViewType(Page page);

    H createViewHolder(@NonNull ViewGroup parent, int viewType);

}
