/*
 * Models a response whose data object holds a mobile and a password string; with getters only,
 * either one reads null when the source left it out.
 */
package com.jalvazo.big.rentingmachine.bean;

public class SignInBean {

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

        private String mobile;
        private String password;

        public String getMobile() {
            return mobile;
        }

        public String getPassword() {
            return password;
        }
    }
}
