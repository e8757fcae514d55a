/*
 * Serializable envelope with an int state, a message and a list of DataBean records that store
 * every attribute as a String. Prices, quality and date are text here, unlike the double, int and
 * BigDecimal forms in the other device records. Callers therefore parse them before doing
 * arithmetic and must handle null or non-numeric text. Both classes implement Serializable but
 * declare no serialVersionUID, so the runtime computes one from the class shape and any change to
 * the fields changes that value.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceBeanNew implements Serializable {

    /**
     * Int code for the whole response; each DataBean carries its own separate String state.
     */
    private int state;
    private String msg;
    /**
     * Serializing the outer object also writes this list, which works because DataBean is
     * Serializable and the list class itself must be too.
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
     * Must be Serializable, because instances sit inside the outer object's list when that object
     * is serialized.
     */
    public static class DataBean implements Serializable {

        private String device_id;
        private String device_name;
        /**
         * Text, so a value such as "12.50" has to be parsed, for example with new BigDecimal,
         * before comparing or adding. That constructor throws NullPointerException on null and
         * NumberFormatException on blank text.
         */
        private String device_price;
        private String device_imei;
        private String salesPromotion;
        private String companyid;
        /**
         * Text rather than int, so a missing value is null instead of 0, and it must be parsed
         * before any numeric comparison.
         */
        private String quality;
        /**
         * Unparsed text; no format is checked or enforced here.
         */
        private String date;
        private String typeid;
        private String cpu;
        private String colour;
        private String network;
        private String mobileSize;
        private String frontcamera;
        private String backcamera;
        private String resolution;
        private String core;
        /**
         * Also present in Device as deviceUserid, but absent from CartBean.DataBean.
         */
        private String device_userid;
        private String device_buy_price;
        private String state;
        private String device_picture;
        private String sim;
        /**
         * First of four extra strings, with nickname, reputation and zhima, that
         * DeviceFromOrderBean.DataBean shares but CartBean.DataBean and Device lack.
         */
        private String headpath;
        private String nickname;
        /**
         * Held as a String, so ordering or comparing values numerically needs parsing first.
         */
        private String reputation;
        private String zhima;
        /**
         * Declared last while its accessor pair sits mid-class; the order of fields and methods in
         * Java has no effect.
         */
        private String device_type;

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

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getZhima() {
            return zhima;
        }

        public void setZhima(String zhima) {
            this.zhima = zhima;
        }

        public String getReputation() {
            return reputation;
        }

        public void setReputation(String reputation) {
            this.reputation = reputation;
        }

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public String getHeadpath() {
            return headpath;
        }

        public void setHeadpath(String headpath) {
            this.headpath = headpath;
        }

        /**
         * Returns the raw string, or null when unset, with no trimming or conversion.
         */
        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        /**
         * Returns the stored text as-is; a caller that needs a number must parse it and handle
         * failure.
         */
        public String getDevice_price() {
            return device_price;
        }

        public void setDevice_price(String device_price) {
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

        public String getSim() {
            return sim;
        }

        public void setSim(String sim) {
            this.sim = sim;
        }

        public String getMobileSize() {
            return mobileSize;
        }

        public void setMobileSize(String mobileSize) {
            this.mobileSize = mobileSize;
        }

        public String getDevice_userid() {
            return device_userid;
        }

        public void setDevice_userid(String device_userid) {
            this.device_userid = device_userid;
        }

        public String getBackcamera() {
            return backcamera;
        }

        public void setBackcamera(String backcamera) {
            this.backcamera = backcamera;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Same as getDevice_price: raw text that must be parsed before any arithmetic.
         */
        public String getDevice_buy_price() {
            return device_buy_price;
        }

        public void setDevice_buy_price(String device_buy_price) {
            this.device_buy_price = device_buy_price;
        }

        public String getDevice_picture() {
            return device_picture;
        }

        public void setDevice_picture(String device_picture) {
            this.device_picture = device_picture;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getDevice_imei() {
            return device_imei;
        }

        public void setDevice_imei(String device_imei) {
            this.device_imei = device_imei;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getCpu() {
            return cpu;
        }

        public void setCpu(String cpu) {
            this.cpu = cpu;
        }

        public String getSalesPromotion() {
            return salesPromotion;
        }

        public void setSalesPromotion(String salesPromotion) {
            this.salesPromotion = salesPromotion;
        }
    }
}
