/*
 * Models a response listing comments, each with id, commentid and userid, the poster's headpath
 * and nickname, a second nickname1, the text in context, and a date string. Every field is a
 * String read through a getter, so none is parsed, and each is null when absent.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class TwohandCommentBean {

    private int state;
    private String msg;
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
        private String commentid;
        private String userid;
        private String headpath;
        private String nickname;
        private String nickname1;
        private String context;
        /**
         * Kept as raw text; parse it before sorting by time, since string order need not match
         * time order.
         */
        private String date;

        public String getId() {
            return id;
        }

        public String getCommentid() {
            return commentid;
        }

        public String getUserid() {
            return userid;
        }

        public String getHeadpath() {
            return headpath;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNickname1() {
            return nickname1;
        }

        public String getContext() {
            return context;
        }

        public String getDate() {
            return date;
        }
    }
}
