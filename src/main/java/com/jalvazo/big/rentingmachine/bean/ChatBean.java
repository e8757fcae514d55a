/*
 * Models a reply with an int state, a message and a list of entries, each with senduserid, type,
 * text and createdate, all as strings.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class ChatBean {

    private int state;
    private String msg;
    /**
     * Null rather than an empty list when the source has no data.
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

        private String senduserid;
        private String type;
        private String text;
        /**
         * createdate is plain text; any ordering or date math needs it parsed first.
         */
        private String createdate;

        public String getSenduserid() {
            return senduserid;
        }

        public String getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getCreatedate() {
            return createdate;
        }
    }
}
