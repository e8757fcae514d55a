/*
 * Models a reply with an int state, a message and a list of device entries. Each entry has id,
 * name, price, picture, resolution and colour as strings, plus an int quality.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class DeviceBeanTwohands {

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

        private String deviceId;
        private String deviceName;
        /**
         * devicePrice is text, so sorting or summing prices needs parsing; compared as text, "100"
         * comes before "20".
         */
        private String devicePrice;
        private String devicePicture;
        private String resolution;
        private String colour;
        /**
         * quality is an int that defaults to 0 when absent.
         */
        private int quality;

        public String getDeviceId() {
            return deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDevicePrice() {
            return devicePrice;
        }

        public String getDevicePicture() {
            return devicePicture;
        }

        public String getResolution() {
            return resolution;
        }

        public String getColour() {
            return colour;
        }

        public int getQuality() {
            return quality;
        }
    }
}
