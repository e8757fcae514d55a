/*
 * Holds a response with public fields: an int state, msg, and data with uid and token.
 */
package com.jalvazo.big.rentingmachine.bean;

public class UserInfo {

    public int state;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String uid;
        public String token;
    }
}
