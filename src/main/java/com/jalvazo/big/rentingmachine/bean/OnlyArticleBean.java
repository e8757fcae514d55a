/*
 * Holds a response with an int state, a message and a data object whose only field is an id
 * string; nothing here assigns them.
 */
package com.jalvazo.big.rentingmachine.bean;

public class OnlyArticleBean {

    private int state;
    private String msg;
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

        private String id;

        public String getId() {
            return id;
        }
    }
}
