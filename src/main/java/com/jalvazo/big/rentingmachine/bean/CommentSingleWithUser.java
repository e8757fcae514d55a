/*
 * Models a reply whose data is one record, not a list. The record holds cid, articleid, userid,
 * context, picture, likeamount and zhima together with nickname, headpath, signature, three int
 * counters and three remarks. No code here assigns the fields, so absent ones stay null or 0.
 */
package com.jalvazo.big.rentingmachine.bean;

public class CommentSingleWithUser {

    /**
     * state is an int here, unlike the String state in CommentBean.
     */
    private int state;
    private String msg;
    /**
     * A single object, so getData returns null rather than an empty list when the source has none.
     */
    private DataBean data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cid;
        private String articleid;
        private String userid;
        private String context;
        private String picture;
        /**
         * likeamount is text; parse it before counting.
         */
        private String likeamount;
        private String zhima;
        private String nickname;
        private String headpath;
        private String signature;
        /**
         * reputation, fans and follow default to 0 when absent.
         */
        private int reputation;
        private int fans;
        private int follow;
        private String remark1;
        private String remark2;
        private String remark3;

        public String getCid() {
            return cid;
        }

        public String getArticleid() {
            return articleid;
        }

        public String getUserid() {
            return userid;
        }

        public String getContext() {
            return context;
        }

        public String getPicture() {
            return picture;
        }

        public String getLikeamount() {
            return likeamount;
        }

        public String getZhima() {
            return zhima;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadpath() {
            return headpath;
        }

        public String getSignature() {
            return signature;
        }

        public int getReputation() {
            return reputation;
        }

        public int getFans() {
            return fans;
        }

        public int getFollow() {
            return follow;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public String getRemark3() {
            return remark3;
        }
    }
}
