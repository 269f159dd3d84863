package com.renrofen.cms.bean;

import java.io.Serializable;
import java.util.List;

/** A navigation entry of the cms: a page (contentID) with a title, focus art and child navs. */
public class Nav implements Serializable {
    private String id;
    private String title;
    private String contentID;
    private String focusIcon;
    private List<Nav> child;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContentID() {
        return contentID;
    }

    public String getFocusIcon() {
        return focusIcon;
    }

    public List<Nav> getChild() {
        return child;
    }
}
