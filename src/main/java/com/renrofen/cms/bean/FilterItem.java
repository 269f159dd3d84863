package com.renrofen.cms.bean;

import java.util.List;

/** A filter of a category: its key, title and the values to choose from. */
public class FilterItem {
    private String key;
    private String title;
    private List<String> values;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getValues() {
        return values;
    }
}
