/*
 * Response shape with a state code, a message and a list of pictures, each a path and a sort
 * number. The outer fields have setters, and the picture entries only have getters.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class devicePic {

    private int state;
    private String msg;
    private List<DataBean> data;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String path;
        /**
         * Kept as received. Nothing in this class orders the list by it.
         */
        private int sort;

        public String getPath() {
            return path;
        }

        public int getSort() {
            return sort;
        }
    }
}
