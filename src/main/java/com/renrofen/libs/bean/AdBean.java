package com.renrofen.libs.bean;

import java.util.List;

/** The ad service's answer: the ad spaces asked for, each with its materials. */
public class AdBean {
    public Adspaces adspaces;

    public static class Adspaces {
        public List<AdspacesItem> desk;
        public List<AdspacesItem> popup;
    }

    public static class AdspacesItem {
        public String mid;
        public String aid;
        public List<Material> materials;
    }

    /** One image of an ad: where it is, how long it shows, and where a click leads. */
    public static class Material {
        public String id;
        public String filePath;
        public int playTime;
        public String eventContent;
    }
}
