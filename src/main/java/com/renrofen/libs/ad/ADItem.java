package com.renrofen.libs.ad;

/** One ad to show: its ids for reports, its image, its time in seconds and its click content. */
public class ADItem {
    public String mid;
    public String aid;
    public String id;
    public String AdUrl;
    public String RequestUrl;
    public int PlayTime;
    public String eventContent;
}
