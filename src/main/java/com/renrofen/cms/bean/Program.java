/*
 * Describes one cell of a block; with no setters or constructor, its fields can only be filled by
 * reflection such as JSON deserialization, and otherwise read as null, or 0 for isAd.
 */
package com.renrofen.cms.bean;

/** A program (cell) of a block: what it shows, and where a click leads (the l_ fields). */
public class Program {
    /**
     * The content id is also the key that SuperScriptManager uses to look up this cell's corner
     * items.
     */
    private String contentId;
    private String contentType;
    private String title;
    private String subTitle;
    private String img;
    private String cellCode;
    private String recentMsg;
    private String grade;
    private String dataUrl;
    private String apkParam;
    /**
     * The l_ fields describe the click target separately from the displayed content fields above.
     */
    private String l_id;
    private String l_uuid;
    private String l_contentType;
    private String l_actionType;
    private String l_actionUri;
    private String l_focusId;
    private String l_focusParam;
    private int isAd;

    public String getContentId() {
        return contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getImg() {
        return img;
    }

    public String getCellCode() {
        return cellCode;
    }

    public String getRecentMsg() {
        return recentMsg;
    }

    public String getGrade() {
        return grade;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public String getApkParam() {
        return apkParam;
    }

    public String getL_id() {
        return l_id;
    }

    public String getL_uuid() {
        return l_uuid;
    }

    public String getL_contentType() {
        return l_contentType;
    }

    public String getL_actionType() {
        return l_actionType;
    }

    public String getL_actionUri() {
        return l_actionUri;
    }

    public String getL_focusId() {
        return l_focusId;
    }

    public String getL_focusParam() {
        return l_focusParam;
    }

    /**
     * Returns the raw int, not a boolean; callers decide which values count as an ad.
     */
    public int isAd() {
        return isAd;
    }
}
