/*
 * Holds a service response made of an error code, an error message and a list of content items,
 * each a DataBean. Fields are public and also reachable through plain getters and setters, so
 * callers may use either; nothing here checks or copies the values.
 */
package tv.newtv.cboxtv.cms.mainPage.model;

import java.util.List;

public class SensorAutoData {

    /**
     * Kept as a String, not a number, so any check against a success code has to compare strings.
     */
    public String errorCode;
    public String errorMessage;
    /**
     * May be null if never set; getData hands back this same list reference, so changes made
     * through it show up in this object.
     */
    public List<DataBean> data;

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One content entry; the int fields default to 0 when never assigned, so a 0 in realExclusive,
     * movieLevel, weight, vipFlag or isUpload cannot be told apart from a missing value.
     */
    public static class DataBean {

        public String log_id;
        public String exp_id;
        public String retrieve_id;
        public int realExclusive;
        public int movieLevel;
        public String hImage;
        public String title;
        public String contentId;
        public String vImage;
        public String highLightName;
        public String grade;
        public String contentType;
        public String subTitle;
        public String contentUUID;
        public String strategy_id;
        public String drm;
        public int weight;
        public int vipFlag;
        public String recentMsg;
        public int isUpload;

        /**
         * Builds a debug string from the fields; a null string prints inside its quotes, so an
         * unset title shows as title='null'.
         */
        @Override
        public String toString() {
            return "DataBean{" +
                    "log_id='" + log_id + '\'' +
                    ", exp_id='" + exp_id + '\'' +
                    ", retrieve_id='" + retrieve_id + '\'' +
                    ", realExclusive=" + realExclusive +
                    ", movieLevel=" + movieLevel +
                    ", hImage='" + hImage + '\'' +
                    ", title='" + title + '\'' +
                    ", contentId='" + contentId + '\'' +
                    ", vImage='" + vImage + '\'' +
                    ", highLightName='" + highLightName + '\'' +
                    ", grade='" + grade + '\'' +
                    ", contentType='" + contentType + '\'' +
                    ", subTitle='" + subTitle + '\'' +
                    ", contentUUID='" + contentUUID + '\'' +
                    ", strategy_id='" + strategy_id + '\'' +
                    ", drm='" + drm + '\'' +
                    ", weight=" + weight +
                    ", vipFlag=" + vipFlag +
                    ", recentMsg='" + recentMsg + '\'' +
                    '}';
        }
    }
}
