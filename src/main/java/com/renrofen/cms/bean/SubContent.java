/*
 * Carries one search hit; only the content id and title can be read, through the two getters,
 * while the other fields have no accessors.
 */
package com.renrofen.cms.bean;

/** A content item of a cms search result. */
public class SubContent {
    private String contentId;
    private String contentType;
    private String title;
    private String vImage;
    private String videoType;
    private String videoClass;
    private String area;
    private String year;
    private String firstCategoryId;
    private String secondCategoryId;
    private String vipFlag;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }
}
