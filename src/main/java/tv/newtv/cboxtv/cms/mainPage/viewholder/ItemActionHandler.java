/*
 * ItemActionHandler implements the click side of ViewHolderDelegate as final methods, so
 * subclasses only supply view binding. openContent chooses its target from the runtime type of the
 * item: Program, Row, AutoSuggest.DataBean or SensorAutoData.DataBean. Any other object only
 * triggers the reset broadcast. The only instance state is position, set through setSpanCount and
 * read by the SensorAutoData branch, so it must be set before that item is opened. jumpToAd is
 * static and independent of any handler.
 */
package tv.newtv.cboxtv.cms.mainPage.viewholder;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.renrofen.cms.bean.Program;
import com.renrofen.cms.bean.Row;
import com.renrofen.host.libary.ActivityStacks;
import com.renrofen.libs.ad.AdEventContent;
import com.renrofen.libs.bean.AdBean;
import com.renrofen.libs.invoker.JumpScreenInvoker;
import com.renrofen.libs.invoker.LogUpLoadInvoker;
import com.renrofen.libs.util.GsonUtil;
import com.renrofen.logger.LoggerMap;
import com.renrofen.logger.util.SensorDataUtil;

import tv.newtv.cboxtv.MainActivity;
import tv.newtv.cboxtv.MainPagePlugin;
import tv.newtv.cboxtv.cms.mainPage.model.AutoSuggest;
import tv.newtv.cboxtv.cms.mainPage.model.SensorAutoData;

/**
 * Shared click handling for home-page cells. openContent sends a clicked item to its target screen,
 * and logBlockClick uploads the click log line. Subclasses bind views for holder type H.
 */
public abstract class ItemActionHandler<H> implements ViewHolderDelegate<H> {

    /**
     * Starts at 0, so an item opened before setSpanCount is reported as position "1".
     */
    private int position;

    // Builds the click log line for a Program or Row and uploads it.
    @Override
    public final void logBlockClick(Object data, String sectionId, String moduleId) {
        // When data is neither a Program nor a Row, the builder stays empty and an empty line is
        // still uploaded.
        StringBuilder sb = new StringBuilder(16);
        if (data instanceof Program) {
            // Example: section "s1", module "m2", cell "c3", id "7", type "PS", action "OPEN", uri
            // "u" give "0,s1+m2+c3,7,PS,OPEN,u". A null field is appended as the text "null".
            sb.append(0).append(",")
                    .append(sectionId).append("+").append(moduleId).append("+")
                    .append(((Program) data).getCellCode()).append(",")
                    .append(((Program) data).getL_id()).append(",")
                    .append(((Program) data).getL_contentType()).append(",")
                    .append(((Program) data).getL_actionType()).append(",")
                    .append(((Program) data).getL_actionUri())
                    .trimToSize();
        }

        if (data instanceof Row) {
            // Rows have no cell code, action type or URI, so those slots hold single spaces.
            // Example: "0,s1+m2+ ,42,PS, , ".
            sb.append(0).append(",")
                    .append(sectionId).append("+").append(moduleId).append("+")
                    .append(" ,")
                    .append(((Row) data).getContentId()).append(",")
                    .append(((Row) data).getContentType()).append(",")
                    .append(" ,")
                    .append(" ")
                    .trimToSize();
        }
        // Log type 18 is used for both item kinds.
        LogUpLoadInvoker.uploadLog(18, sb.toString());
    }

    @Override
    public final void openContent(Object data) {

        // playSource is overwritten only while MainActivity is on top. Otherwise the existing
        // value is left as it is.
        if (ActivityStacks.get().getCurrentActivity() instanceof MainActivity) {
            LoggerMap.get().put("playSource", "其他");
        }

        // The reset broadcast is sent for every call, whatever the data type, and before any jump.
        Intent intent = new Intent("com.renrofen.reset.outer");
        LocalBroadcastManager.getInstance(com.qihoo360.replugin.c.a).sendBroadcast(intent);
        if (data instanceof Program) {
            Program program = (Program) data;
            Bundle bundle = new Bundle();
            bundle.putString("content_type", program.getL_contentType());
            bundle.putString("content_uuid", program.getL_id());
            // page_uuid carries the same L_id as content_uuid.
            bundle.putString("page_uuid",program.getL_id());
            bundle.putString("action_type", program.getL_actionType());
            bundle.putString("action_uri", program.getL_actionUri());
            bundle.putString("default_uuid", program.getL_uuid());
            bundle.putString("focusParam", program.getL_focusParam());
            bundle.putString("content_child_uuid", program.getL_focusId());
            bundle.putString("title", program.getTitle());
            bundle.putBoolean("action_from", false);
            bundle.putBoolean("action_ad_entry", false);
            bundle.putString("apkParam", program.getApkParam());
            Log.d("zsySensorData","processOpenCell: "+program.toString());
            LoggerMap.get().setTypeAndId(program.getContentId(),program.getContentType(),program.getTitle());
            // The literal comes first, so a null content type simply skips this step.
            if("LV".equals(program.getContentType())){
                LoggerMap.get().put("channelID", program.getDataUrl());
            }
            // The type and id are written to LoggerMap first so that the content-click upload and
            // the jump can see them.
            SensorDataUtil.uploadContentClick();
            JumpScreenInvoker.activityJump(bundle);
        } else if (data instanceof Row) {
            Row row = (Row) data;
            // Rows and auto-suggest items open the details screen by content type and id only,
            // without touching LoggerMap or uploading a sensor event.
            JumpScreenInvoker.detailsJumpActivity(MainPagePlugin.getInstance().getContext(), row.getContentType(), row.getContentId());
        } else if (data instanceof AutoSuggest.DataBean) {
            AutoSuggest.DataBean suggest = (AutoSuggest.DataBean) data;
            JumpScreenInvoker.detailsJumpActivity(MainPagePlugin.getInstance().getContext(), suggest.getContentType(), suggest.getContentId());
        }else if(data instanceof SensorAutoData.DataBean){
            SensorAutoData.DataBean dataBean =(SensorAutoData.DataBean)data;
            // Here the jump is issued before LoggerMap is updated, the reverse of the Program
            // branch.
            JumpScreenInvoker.detailsJumpActivity(MainPagePlugin.getInstance().getContext(),dataBean.contentType,dataBean.contentId);
            LoggerMap.get().setTypeAndId(dataBean.contentId,dataBean.contentType,dataBean.title);
            // The LoggerMap values are concatenated with "", so a missing key is sent as the
            // string "null". The position is sent one-based: a stored 4 is sent as "5".
            SensorDataUtil.uploadItemClick(
                    dataBean.contentId,
                    dataBean.title,
                    dataBean.contentType,
                    "",
                    "",
                    LoggerMap.get().get("currentPageType")+"",
                    LoggerMap.get().get("section_id")+"",
                    LoggerMap.get().get("scene_id")+"",
                    dataBean.exp_id,
                    dataBean.strategy_id,
                    dataBean.retrieve_id,
                    dataBean.log_id,
                    (position+1)+"",
                    dataBean.weight+""
            );
        }
    }

    /**
     * Looks only at the first desk adspace and its first material. Returns true only when the
     * event content parses and a jump is issued. A missing level, empty eventContent or a parse
     * exception returns false with no jump.
     */
    public static boolean jumpToAd(AdBean adBean) {
        if (adBean != null &&
                adBean.adspaces != null &&
                adBean.adspaces.desk != null &&
                adBean.adspaces.desk.size() > 0) {
            AdBean.AdspacesItem adspacesItem = adBean.adspaces.desk.get(0);
            if (adspacesItem != null && adspacesItem.materials != null && adspacesItem.materials.size() > 0) {
                AdBean.Material material = adspacesItem.materials.get(0);
                if (!TextUtils.isEmpty(material.eventContent)) {
                    try {
                        AdEventContent adEventContent = GsonUtil.fromjson(material.eventContent, AdEventContent.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("action_type", adEventContent.actionType);
                        bundle.putString("content_type", adEventContent.contentType);
                        bundle.putString("action_uri", adEventContent.actionURI);
                        bundle.putString("content_uuid", adEventContent.contentUUID);
                        // The play time comes from the material, not from the parsed event
                        // content.
                        bundle.putInt("play_time", material.playTime);
                        // Placeholder id when the ad event carries no content uuid
                        if (TextUtils.isEmpty(adEventContent.contentUUID)) {
                            bundle.putString("content_uuid", "aaa");
                        }
                        bundle.putString("default_uuid", adEventContent.defaultUUID);
                        JumpScreenInvoker.activityJump(bundle);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return false;
    }

    // Stored index is reported one-based in item click reports.
    @Override
    public final void setSpanCount(int position) {
        this.position = position;
    }
}
