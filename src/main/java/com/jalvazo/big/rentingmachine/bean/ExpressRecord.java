/*
 * Models a reply with an int state, a message and a single string as data, like CompanyAddress.
 */
package com.jalvazo.big.rentingmachine.bean;

public class ExpressRecord {

    private int state;
    private String msg;
    private String data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
