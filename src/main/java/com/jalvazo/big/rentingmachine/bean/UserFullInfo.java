/*
 * Models a response with one user's details: nickname, signature, mobile, headpath, a string
 * state, remark1, name and idcard. The envelope's state is also a String, so both levels are
 * compared as text.
 */
package com.jalvazo.big.rentingmachine.bean;

public class UserFullInfo {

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

        private String nickname;
        private String signature;
        private String mobile;
        private String headpath;
        /**
         * A second state inside data, separate from the envelope's state; this class does not link
         * the two.
         */
        private String state;
        private String remark1;
        private String name;
        private String idcard;

        public String getNickname() {
            return nickname;
        }

        public String getSignature() {
            return signature;
        }

        public String getMobile() {
            return mobile;
        }

        public String getHeadpath() {
            return headpath;
        }

        public String getState() {
            return state;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }
    }
}
