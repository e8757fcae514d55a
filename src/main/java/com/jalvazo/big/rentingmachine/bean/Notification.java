/*
 * Models a reply with an int state, a message and a list of records holding id, remark1, remark3,
 * merchant, responseTitle, response and createtime, all strings.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class Notification {

    private int state;
    private String msg;
    /**
     * Null, not an empty list, when the source has no data.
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
        private String remark1;
        private String remark3;
        private String merchant;
        private String responseTitle;
        private String response;
        /**
         * createtime is raw text, so ordering by it compares characters unless it is parsed first.
         */
        private String createtime;

        public String getId() {
            return id;
        }

        public String getRemark1() {
            return remark1;
        }

        public String getRemark3() {
            return remark3;
        }

        public String getMerchant() {
            return merchant;
        }

        public String getResponseTitle() {
            return responseTitle;
        }

        public String getResponse() {
            return response;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
