/*
 * Models a reply with an int state, a message and a list of entries, each with string id, title,
 * coverpic and havevideo.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class ArticleRelativeBean {

    private int state;
    private String msg;
    /**
     * Null, not an empty list, when the source has no data list.
     */
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String coverpic;
        /**
         * A string rather than a boolean, so callers must compare its text.
         */
        private String havevideo;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverpic() {
            return coverpic;
        }

        public String getHavevideo() {
            return havevideo;
        }
    }
}
