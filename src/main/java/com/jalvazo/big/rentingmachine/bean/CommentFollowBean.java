/*
 * Models a reply with an int state, a message and a flat list of records. Each record holds id,
 * articleid, userid, touserid, nickname, nickname1, headpath, context and likeamount, all strings.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class CommentFollowBean {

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
        private String articleid;
        private String userid;
        private String touserid;
        private String nickname;
        private String nickname1;
        private String headpath;
        private String context;
        /**
         * likeamount is text; parse it before doing arithmetic and expect non-numeric values to
         * fail parsing.
         */
        private String likeamount;

        public String getId() {
            return id;
        }

        public String getArticleid() {
            return articleid;
        }

        public String getUserid() {
            return userid;
        }

        public String getTouserid() {
            return touserid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getNickname1() {
            return nickname1;
        }

        public String getHeadpath() {
            return headpath;
        }

        public String getContext() {
            return context;
        }

        public String getLikeamount() {
            return likeamount;
        }
    }
}
