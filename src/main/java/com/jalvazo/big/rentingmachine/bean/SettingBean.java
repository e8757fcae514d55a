/*
 * Models a response whose data object holds two strings, a and b, read through getA and getB; both
 * are null when absent, since only getters exist.
 */
package com.jalvazo.big.rentingmachine.bean;

public class SettingBean {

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

        private String a;
        private String b;

        public String getA() {
            return a;
        }

        public String getB() {
            return b;
        }
    }
}
