package com.renrofen.cms.bean;

/** A program (cell) of a block. */
public class Program {
    private String contentId;
    private String title;
    private String img;
    private String dataUrl;

    public String getContentId() {
        return contentId;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getDataUrl() {
        return dataUrl;
    }
}
