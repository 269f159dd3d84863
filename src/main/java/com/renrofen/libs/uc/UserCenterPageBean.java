/*
 * Holds watch records from the user center; each Bean has no setters or constructor, so only
 * reflection fills it and absent fields read as null.
 */
package com.renrofen.libs.uc;

/** A page of user-center records. */
public class UserCenterPageBean {
    /** One watch record: the content, its type and title, and how far it was watched (ms). */
    public static class Bean {
        /**
         * Underscore-prefixed fields sit beside plain ones such as contentId, and each getter
         * keeps the underscore, as in get_contentuuid.
         */
        private String _contentuuid;
        private String _contenttype;
        private String _actiontype;
        private String _title_name;
        private String contentId;
        private String videoType;
        /**
         * Position and duration stay strings, so callers parse them as numbers themselves.
         */
        private String playPosition;
        private String duration;

        public String get_contentuuid() {
            return _contentuuid;
        }

        public String get_contenttype() {
            return _contenttype;
        }

        public String get_actiontype() {
            return _actiontype;
        }

        public String get_title_name() {
            return _title_name;
        }

        public String getContentId() {
            return contentId;
        }

        public String getVideoType() {
            return videoType;
        }

        public String getPlayPosition() {
            return playPosition;
        }

        public String getDuration() {
            return duration;
        }
    }
}
