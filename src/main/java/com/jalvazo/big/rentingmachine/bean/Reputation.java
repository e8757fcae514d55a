/*
 * Models a response with a single user profile: id and userid, nickname, headpath, signature, two
 * remarks, two date strings, and int reputation, follow and fans counts. Its DataBean is reused as
 * a base class by ReputationConcernUserBean, allTypeInfo and articleBean, so a field added here
 * appears in all of them.
 */
package com.jalvazo.big.rentingmachine.bean;

public class Reputation {

    /**
     * Unlike most envelopes in this package, state is a String here, so it must be compared as
     * text.
     */
    private String state;
    private String msg;
    private DataBean data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String id;
        private String userid;
        private String nickname;
        private String headpath;
        private String signature;
        private String remark1;
        private String remark2;
        /**
         * Dates are kept as raw strings; no parsing happens here.
         */
        private String date;
        private String updatedate;
        private int reputation;
        private int follow;
        private int fans;

        public String getId() {
            return id;
        }

        public String getUserid() {
            return userid;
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

        public String getRemark1() {
            return remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public String getDate() {
            return date;
        }

        public String getUpdatedate() {
            return updatedate;
        }

        public int getReputation() {
            return reputation;
        }

        public int getFollow() {
            return follow;
        }

        public int getFans() {
            return fans;
        }
    }
}
