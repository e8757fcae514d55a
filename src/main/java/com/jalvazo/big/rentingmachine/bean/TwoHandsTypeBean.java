/*
 * Models a response listing categories, each with id, name, logo and remark1 strings. All fields
 * are read through getters only, so each reads null when absent, and the list itself is null when
 * none was sent.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class TwoHandsTypeBean {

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

    public static class DataBean {

        private String id;
        private String name;
        private String logo;
        private String remark1;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getRemark1() {
            return remark1;
        }
    }
}
