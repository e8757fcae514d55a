/*
 * Models a response whose data is a bare int, which reads as 0 when absent.
 */
package com.jalvazo.big.rentingmachine.bean;

public class RewardCound {

    private int state;
    private String msg;
    private int data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
