package com.renrofen.cms.bean;

import java.util.List;

/** The answer of an automatic block's data URL: its rows. */
public class AutoBlock {
    private List<Row> rows;

    public List<Row> getRows() {
        return rows;
    }
}
