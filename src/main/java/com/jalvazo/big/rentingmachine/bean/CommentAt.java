/*
 * Models a reply with an int state, a message and a list of records that tie an article id and a
 * comment id to a userid, a title, context, a cover picture, a date and a block of fields prefixed
 * with u. Every field is a string except the three u-prefixed int counters.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class CommentAt {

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

        /**
         * id, articleid and commentid are separate strings; equality checks must use equals.
         */
        private String id;
        private String articleid;
        private String commentid;
        private String userid;
        private String title;
        private String context;
        private String coverPic;
        private String remark3;
        /**
         * date is kept as raw text, not parsed.
         */
        private String date;
        private String unickname;
        private String uheadpath;
        private String usignature;
        private String uremark1;
        private String uremark2;
        /**
         * These ints default to 0 when missing from the source.
         */
        private int ureputation;
        private int ufans;
        private int ufollow;

        public String getId() {
            return id;
        }

        public String getArticleid() {
            return articleid;
        }

        public String getCommentid() {
            return commentid;
        }

        public String getUserid() {
            return userid;
        }

        public String getTitle() {
            return title;
        }

        public String getContext() {
            return context;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public String getRemark3() {
            return remark3;
        }

        public String getDate() {
            return date;
        }

        public String getUnickname() {
            return unickname;
        }

        public String getUheadpath() {
            return uheadpath;
        }

        public String getUsignature() {
            return usignature;
        }

        public String getUremark1() {
            return uremark1;
        }

        public String getUremark2() {
            return uremark2;
        }

        public int getUreputation() {
            return ureputation;
        }

        public int getUfans() {
            return ufans;
        }

        public int getUfollow() {
            return ufollow;
        }
    }
}
