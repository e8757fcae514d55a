/*
 * Models a response nested two levels deep: data is a DataBeanX whose own data is a list of
 * entries holding only a colour string. Entries are reached through getData().getData(), so each
 * level needs a null check.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class SearchDevices {

    private int state;
    private String msg;
    private DataBeanX data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String colour;

            public String getColour() {
                return colour;
            }
        }
    }
}
