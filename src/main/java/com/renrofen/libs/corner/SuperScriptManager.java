/*
 * A single shared instance serves every caller; each call fetches the cms service anew and asks it
 * for corner items, and unlike the presenters it requests no token.
 */
package com.renrofen.libs.corner;

import android.content.Context;
import android.view.ViewGroup;

import com.renrofen.cms.bean.Program;
import com.renrofen.cms.bean.Row;
import com.renrofen.libs.BasePlugin;
import com.renrofen.libs.PluginLib;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.plugin.cms.CmsRemote;
import com.renrofen.plugin.cms.bean.CornerItem;

import java.util.List;

import tv.newtv.cboxtv.util.CreateCornerUtil;

/**
 * Puts the corner marks of a cell's content on its poster: the cms's corner items for the content
 * id, the recent message, the grade and the subtitle, through CreateCornerUtil.
 */
public final class SuperScriptManager {
    private static final SuperScriptManager INSTANCE = new SuperScriptManager();

    public static SuperScriptManager getInstance() {
        return INSTANCE;
    }

    public void processSuperscript(Context context, String layoutCode, int position, Object data,
                                   String recentMsg, String grade, String subTitle, ViewGroup viewGroup,
                                   boolean flag) {
        String corners = null;
        // Only Program and Row supply a content id; any other data object skips the cms lookup.
        String contentId = data instanceof Program ? ((Program) data).getContentId()
                : data instanceof Row ? ((Row) data).getContentId() : null;
        if (contentId != null) {
            try {
                CmsRemote cms = PluginLib.get().getPlugin().getRemote(BasePlugin.BINDER_CMS_REMOTE);
                List<CornerItem> items = cms.getCornerItems(contentId);
                // A null item list stays null instead of becoming the JSON of an empty list.
                corners = items == null ? null : GsonUtil.toJson(items);
            } catch (Exception e) {
                // Any exception, including a missing cms plug-in, is printed and leaves corners
                // null.
                e.printStackTrace();
            }
        }
        // CreateCornerUtil is called even when corners is null, so the recent message, grade and
        // subtitle are still passed on.
        CreateCornerUtil.processSuperscript(context, corners, layoutCode, position, recentMsg, grade, subTitle,
                viewGroup, flag);
    }
}
