/*
 * Data of a suggestion block's answer: a list of items, each with a content id and type, a title,
 * a vImage, a recent message and a grade. The class has only getters and sets nothing itself, so
 * the fields are filled from outside, for example by parsing JSON whose keys match the field
 * names.
 */
package tv.newtv.cboxtv.cms.mainPage.model;

import java.util.List;

/** The answer of a suggestion block (block type 8, not AI): its items. */
public class AutoSuggest {
    /**
     * Left null when the answer carries no data, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One suggestion. */
    public static class DataBean {
        private String contentId;
        private String contentType;
        private String title;
        private String vImage;
        private String recentMsg;
        private String grade;

        public String getContentId() {
            return contentId;
        }

        public String getContentType() {
            return contentType;
        }

        public String getTitle() {
            return title;
        }

        public String getVImage() {
            return vImage;
        }

        public String getRecentMsg() {
            return recentMsg;
        }

        public String getGrade() {
            return grade;
        }
    }
}
