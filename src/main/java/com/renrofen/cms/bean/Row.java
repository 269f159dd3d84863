/*
 * One row of an automatic block's answer, read only through getters; its content id, like a
 * Program's, drives the corner lookup in SuperScriptManager.
 */
package com.renrofen.cms.bean;

/** One row of an automatic block (block type 6). */
public class Row {
    private String contentId;
    private String contentType;
    private String title;
    private String subTitle;
    private String vImage;
    private String recentMsg;
    private String grade;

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

    /**
     * The getter keeps the field's capital V as getVImage.
     */
    public String getVImage() {
        return vImage;
    }

    public String getRecentMsg() {
        return recentMsg;
    }

    public String getGrade() {
        return grade;
    }
}
