/*
 * Models a response carrying one topic rather than a list; its DataBean adds nothing to
 * TTopicBean.DataBean and inherits all its getters.
 */
package com.jalvazo.big.rentingmachine.bean;

public class SingleTopicBean {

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

    public static class DataBean extends TTopicBean.DataBean {
    }
}
