/*
 * Models a response listing user profiles; each entry inherits every Reputation.DataBean field and
 * getter and adds one string, f, read with getF.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class ReputationConcernUserBean {

    private int state;
    private String msg;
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

    public static class DataBean extends Reputation.DataBean {
        private String f;

        public String getF() {
            return f;
        }
    }
}
