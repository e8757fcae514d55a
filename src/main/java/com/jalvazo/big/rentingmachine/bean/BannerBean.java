/*
 * Holds a response with an int state and a message, plus a nested DataBean that carries a status,
 * page and number ints, picture strings, a Devicetype list and a Device list. Every field is
 * public, so callers read and assign them directly.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class BannerBean {

    public int state;
    public String msg;
    public DataBean data;

    @Override
    public String toString() {
        // Wraps state in quotes even though it is an int, so a state of 0 prints as state='0'.
        return "BannerBean{" +
                "state='" + state + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        public String status;
        public int page;
        public int number;
        public List<String> picList;
        public List<Devicetype> deviceTypes;
        public List<Device> data;

        @Override
        public String toString() {
            // Prints only page, number and picList; status, deviceTypes and data are left out of
            // the output.
            return "DataBean{" +
                    "page=" + page +
                    ", number=" + number +
                    ", picList=" + picList +
                    '}';
        }
    }
}
