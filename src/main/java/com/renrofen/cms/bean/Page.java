package com.renrofen.cms.bean;

import java.util.List;

/** A block of a cms page: its layout, title and programs. */
public class Page {
    private String blockId;
    private String blockTitle;
    private String blockType;
    private String blockImg;
    private String layoutCode;
    private String haveBlockTitle;
    private String hasRecentMsg;
    private String isAI;
    private List<Program> programs;

    public String getBlockId() {
        return blockId;
    }

    public String getBlockTitle() {
        return blockTitle;
    }

    public String getBlockType() {
        return blockType;
    }

    public String getBlockImg() {
        return blockImg;
    }

    public String getLayoutCode() {
        return layoutCode;
    }

    public String getHaveBlockTitle() {
        return haveBlockTitle;
    }

    public String getHasRecentMsg() {
        return hasRecentMsg;
    }

    public String isAI() {
        return isAI;
    }

    public List<Program> getPrograms() {
        return programs;
    }
}
