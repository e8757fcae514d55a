/*
 * Models a reply with a string state, a message and a list of records holding userid, nickname,
 * headpath, signature, two remarks, response, createTime and three int counters.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class ChatInfo {

    /**
     * Unlike ChatBean, state is a String here, so it must be compared with equals rather than ==.
     */
    private String state;
    private String msg;
    private List<DataBean> data;

    public String getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userid;
        private String nickname;
        private String headpath;
        private String signature;
        /**
         * reputation, follow and fans are ints that read 0 when the source lacks them, so a 0
         * cannot be told apart from a missing value.
         */
        private int reputation;
        private String remark1;
        private String remark2;
        private int follow;
        private int fans;
        private String response;
        private String createTime;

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

        public int getReputation() {
            return reputation;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getRemark2() {
            return remark2;
        }

        public int getFollow() {
            return follow;
        }

        public int getFans() {
            return fans;
        }

        public String getResponse() {
            return response;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
