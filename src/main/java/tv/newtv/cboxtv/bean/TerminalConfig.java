/*
 * Gson model of a terminal config reply whose data object holds an APP_LANGUAGE item: id, title,
 * value and two images.
 */
package tv.newtv.cboxtv.bean;

import com.google.gson.annotations.SerializedName;

public class TerminalConfig {

    public Data data;

    public class Data {
        @SerializedName("APP_LANGUAGE")
        public Item appLanguage;
    }

    public class Item {
        public String id;
        public String title;
        public String value;
        public String image1;
        public String image2;
    }
}
