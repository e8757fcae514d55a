/*
 * Models a reply with a string state, a message and a data object holding only a userid.
 */
package com.jalvazo.big.rentingmachine.bean;

public class ConcernUserBean {

    /**
     * A String, so compare it with equals.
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

        private String userid;

        public String getUserid() {
            return userid;
        }
    }
}
