/*
 * Holds one block of a cms page exactly as its constructor received it; the getters hand each
 * value back unchanged, including the flags, which stay strings.
 */
package com.renrofen.cms.bean;

import java.util.List;

/** A block of a cms page: its layout, title and programs. */
public class Page {
    private String blockId;
    private String blockTitle;
    private String blockType;
    private String blockImg;
    private String layoutCode;
    /**
     * The flags are kept as raw strings, and nothing here turns them into booleans, so callers
     * compare the text themselves.
     */
    private String haveBlockTitle;
    private String hasRecentMsg;
    private String isAI;
    private List<Program> programs;
    private String id;
    private String blockDesc;
    private String blockBg;
    private String rowNum;
    private String colNum;

    /**
     * The arguments run programs, then id, then the block fields, in an order unlike the field
     * declarations, and most are Strings, so a swapped argument still compiles; match positions
     * with care.
     */
    public Page(List<Program> programs, String id, String blockId, String blockTitle, String blockImg,
                String haveBlockTitle, String hasRecentMsg, String blockType, String layoutCode, String isAI,
                String blockDesc, String blockBg, String rowNum, String colNum) {
        this.programs = programs;
        this.id = id;
        this.blockId = blockId;
        this.blockTitle = blockTitle;
        this.blockImg = blockImg;
        this.haveBlockTitle = haveBlockTitle;
        this.hasRecentMsg = hasRecentMsg;
        this.blockType = blockType;
        this.layoutCode = layoutCode;
        this.isAI = isAI;
        this.blockDesc = blockDesc;
        this.blockBg = blockBg;
        this.rowNum = rowNum;
        this.colNum = colNum;
    }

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

    /**
     * Returns the stored string flag, not a boolean, despite the is prefix.
     */
    public String isAI() {
        return isAI;
    }

    public List<Program> getPrograms() {
        return programs;
    }
}
