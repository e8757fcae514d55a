/*
 * Generic reply shape: an int state, a message and a payload of type T, which is null when absent.
 */
package com.jalvazo.big.rentingmachine.bean;

public class BaseBean<T> {

    private int state;
    private String msg;
    private T data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
