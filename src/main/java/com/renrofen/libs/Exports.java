/*
 * Central list of export keys, and the reader side of AbstractPluginApplication.export. getParams
 * reads the shared-preference value stored under a key and splits "plugin|class" on the bar.
 * createIntent passes those two parts to a_2.a. Both return null when nothing usable is stored, so
 * callers must check for null.
 */
package com.renrofen.libs;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.renrofen.libs.util.SPrefUtils;
import com.qihoo360.replugin.a_2;

public final class Exports {

    private static final String TAG = "Exports";

    /**
     * Keys under which plugins store "plugin|class" strings; writer and reader must use the same
     * constant, since lookup is an exact, case-sensitive preference key.
     */
    public static final String EXPORT_ALTERNATE_DETAIL = "alternateDetail";
    public static final String EXPORT_COLUMN_PAGE_DETAIL = "columnPageDetail";
    public static final String EXPORT_COLLECTION_DETAIL = "collectionDetail";
    public static final String EXPORT_SERIES_VARIETY_DETAIL = "seriesAndVarietyDetail";
    public static final String EXPORT_PERSON_DETAIL = "personDetail";
    public static final String EXPORT_TENCENT_DETAIL = "tencentDetail";
    public static final String EXPORT_SINGLE_DETAIL = "singleDetail";

    public static final String EXPORT_SCREENING_ACTIVITY = "screeningActivity";

    public static final String EXPORT_SEARCH_ACTIVITY = "searchActivity";

    public static final String EXPORT_SPECIAL_ACTIVITY = "specialActivity";

    public static final String EXPORT_FILTER_ACTIVITY = "filterActivity";

    //*****播放器
    public static final String EXPORT_PLAYER_ACTIVITY = "playerActivity";

    //*****用户中心
    public static final String EXPORT_UC_LOGIN_ACTIVITY = "ucLoginActivity";

    public static final String EXPORT_UC_PAY_ORDER_ACTIVITY = "ucPayOrderActivity";

    public static final String EXPORT_UC_PAY_CHANNEL_ACTIVITY = "ucPayChannelActivity";

    public static final String EXPORT_UC_BIND_ACTIVITY = "ucBindActivity";

    public static final String EXPORT_UC_RECORD_MANAGER = "ucRecordManager";
    //会员中心
    public static final String EXPORT_UC_MEMBER_CENTER_ACTIVITY = "MemberCenterActivity";
    //券兑换
    public static final String EXPORT_UC_ADD_COUPON_ACTIVITY = "AddCouponActivity";
    //券中心
    public static final String EXPORT_UC_TICKET_SUM_ACTIVITY = "TicketSumActivity";

    //工具类
    public static final String EXPORT_UC_UTILS = "ucUtils";

    /**
     * 播放器库
     */
    public static final String EXPORT_PLAYER_LIBRARY = "PlayerLibrary";
    /**
     * 视频播放View
     */
    public static final String EXPORT_VIDEO_PLAYER_VIEW = "VideoPlayerView";
    /**
     * 直播播放View
     */
    public static final String EXPORT_LIVE_PLAY_VIEW = "LivePlayView";
    /**
     * 广告播放View
     */
    public static final String EXPORT_AD_PLAYER_VIEW = "adPlayerView";

    /**
     * 播放页广告
     */
    public static final String EXPORT_VIDEO_AD_ACTIVITY = "videoAdActiviy";

    /**
     * 用户中心
     */
    public static final String EXPORT_UC_FRAGMENT = "usercenterFragment";

    /**
     * 智能推荐
     */
    public static final String EXPORT_AI_TV_FRAGMENT="AiTvFragment";


    /**
     * 搜索
     */
    public static final String EXPORT_SEARCH_FRAGMENT="searchFragment";


    @Nullable
    public static Intent createIntent(String name){
        String[] params = getParams(name);
        // Needs both parts: "search|a.b.SearchActivity" gives a_2.a("search",
        // "a.b.SearchActivity"), while a value with no bar makes getParams return null and so this
        // returns null.
        if (params != null && params.length > 1){
            return a_2.a(params[0], params[1]);
        }
        return null;
    }

    @Nullable
    public static String[] getParams(String name) {

        // Assumes the value under this key is a String; keys never written come back as "".
        String result = (String) SPrefUtils.getValue(name, "");
        Log.d(TAG,String.format("[ get export %s = %s ]", name, result));
        if (!TextUtils.isEmpty(result)){
            // A non-empty value without a bar still returns null.
            if (result.contains("|")){
                // split takes a regular expression, hence the escaped bar. Trailing empty parts
                // are dropped, so "search|" yields one element and createIntent returns null;
                // extra parts beyond two are ignored by createIntent.
                String[] params = result.split("\\|");
                if(params.length > 1){
                    Log.d(TAG, String.format("[ plugin = %s   class = %s ]", params[0], params[1]));
                }
                return params;
            }
        }

        return null;
    }
}
