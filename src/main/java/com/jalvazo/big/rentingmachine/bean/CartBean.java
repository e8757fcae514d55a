/*
 * Wraps a list of item records in an envelope with an int state and a message, each reached
 * through a getter and setter. Each DataBean holds one item's attributes: both prices as double,
 * quality as an int, and every other attribute as a String. No method validates or converts
 * anything. A setter stores exactly what it receives and a getter returns that same reference, so
 * the data list is shared with whoever set it.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.util.List;

public class CartBean {

    /**
     * The envelope's numeric state; it reads as 0 until setState runs, and it is separate from the
     * String state inside each DataBean.
     */
    private int state;
    private String msg;
    /**
     * Null until setData is called, so code that loops over getData must check for null first.
     */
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

    /**
     * Per-item record whose accessor names keep the underscores of the fields, for example
     * getDevice_id and getDevice_buy_price.
     */
    public static class DataBean {

        private String device_id;
        private String device_name;
        /**
         * Stored as double, so sums carry binary rounding: 0.1 plus 0.2 gives 0.30000000000000004,
         * which matters if prices are totalled.
         */
        private double device_price;
        private String device_imei;
        private String salesPromotion;
        private String companyid;
        /**
         * Primitive int, so an unset value reads as 0 and cannot be told apart from a real 0.
         */
        private int quality;
        /**
         * Plain text; nothing in this class parses it or checks its format.
         */
        private String date;
        private String typeid;
        private String cpu;
        private String colour;
        private String sim;
        private String network;
        private String mobileSize;
        private String frontcamera;
        private String backcamera;
        private String resolution;
        private String core;
        /**
         * A second double, independent of device_price; both read 0.0 until set, and nothing here
         * relates the two.
         */
        private double device_buy_price;
        /**
         * Item state as text, not the int state held by the outer CartBean.
         */
        private String state;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getFrontcamera() {
            return frontcamera;
        }

        public void setFrontcamera(String frontcamera) {
            this.frontcamera = frontcamera;
        }

        /**
         * Declared between accessor pairs; where a field sits in the class body has no effect on
         * behaviour.
         */
        private String device_picture;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getCpu() {
            return cpu;
        }

        public void setCpu(String cpu) {
            this.cpu = cpu;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        /**
         * Declared after its own getter and setter, which Java allows because fields are visible
         * throughout the class body.
         */
        private String device_type;

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        /**
         * Returns 0 when setQuality was never called.
         */
        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        /**
         * Returns 0.0 when setDevice_price was never called.
         */
        public double getDevice_price() {
            return device_price;
        }

        public void setDevice_price(double device_price) {
            this.device_price = device_price;
        }

        public String getCore() {
            return core;
        }

        public void setCore(String core) {
            this.core = core;
        }

        public String getDevice_name() {
            return device_name;
        }

        public void setDevice_name(String device_name) {
            this.device_name = device_name;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getDevice_imei() {
            return device_imei;
        }

        public void setDevice_imei(String device_imei) {
            this.device_imei = device_imei;
        }

        public String getSim() {
            return sim;
        }

        public void setSim(String sim) {
            this.sim = sim;
        }

        public String getSalesPromotion() {
            return salesPromotion;
        }

        public void setSalesPromotion(String salesPromotion) {
            this.salesPromotion = salesPromotion;
        }

        public String getMobileSize() {
            return mobileSize;
        }

        public void setMobileSize(String mobileSize) {
            this.mobileSize = mobileSize;
        }

        public String getBackcamera() {
            return backcamera;
        }

        public void setBackcamera(String backcamera) {
            this.backcamera = backcamera;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public double getDevice_buy_price() {
            return device_buy_price;
        }

        public void setDevice_buy_price(double device_buy_price) {
            this.device_buy_price = device_buy_price;
        }

        /**
         * Returns the item's String state, not the envelope's int code from the outer getState.
         */
        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getDevice_picture() {
            return device_picture;
        }

        public void setDevice_picture(String device_picture) {
            this.device_picture = device_picture;
        }
    }
}
