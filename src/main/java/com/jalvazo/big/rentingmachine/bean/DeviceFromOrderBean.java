/*
 * Wraps a single DataBean record, not a list, in an envelope with an int state and a message. The
 * record mixes types: both prices are double and quality is an int, while the date and all
 * remaining attributes are strings, including nickname, headpath, reputation and zhima. Accessors
 * move values in and out with no checks. When data is never set, getData returns null; an item
 * never filled in reads 0 for its numbers and null for its strings.
 */
package com.jalvazo.big.rentingmachine.bean;

/**
 * Does not implement Serializable, unlike DeviceBeanNew, so Java object serialization of it throws
 * NotSerializableException.
 */
public class DeviceFromOrderBean {

    /**
     * The response's int code, distinct from the String state on the nested record.
     */
    private int state;
    private String msg;
    /**
     * One object rather than the list held by CartBean and DeviceBeanNew; code written against a
     * list does not compile with getData here.
     */
    private DataBean data;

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

    /**
     * Returns null until setData runs, so callers must check before reading the record's fields.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Uses the same field names as DeviceBeanNew.DataBean, but prices and quality are numeric
     * here. Converting from that class needs parsing, for example Double.parseDouble("12.5") for a
     * price.
     */
    public static class DataBean {

        private String device_id;
        private String device_name;
        /**
         * Double, so 19.99 is stored as the nearest binary value; BigDecimal.valueOf gives a
         * decimal copy when exact sums are needed.
         */
        private double device_price;
        private String device_imei;
        private String salesPromotion;
        private String companyid;
        /**
         * Primitive int with no null, so an absent value and a real 0 look the same.
         */
        private int quality;
        /**
         * Text rather than a Date; nothing here parses or validates it.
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
         * Reads 0.0 until set and is kept independently of device_price.
         */
        private double device_buy_price;
        /**
         * Item state as text, separate from the envelope's int state.
         */
        private String state;
        private String device_picture;
        /**
         * Start of the four strings headpath, nickname, reputation and zhima, which
         * DeviceBeanNew.DataBean also has.
         */
        private String headpath;
        private String nickname;
        private String reputation;
        private String zhima;
        private String sim;
        /**
         * Last field declared; its getter and setter sit near the top of the class, which Java
         * permits.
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

        public String getReputation() {
            return reputation;
        }

        public void setReputation(String reputation) {
            this.reputation = reputation;
        }

        public String getDevice_type() {
            return device_type;
        }

        public void setDevice_type(String device_type) {
            this.device_type = device_type;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getDevice_picture() {
            return device_picture;
        }

        public void setDevice_picture(String device_picture) {
            this.device_picture = device_picture;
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

        public String getCpu() {
            return cpu;
        }

        public void setCpu(String cpu) {
            this.cpu = cpu;
        }

        /**
         * Returns 0 when never set, the same as a quality genuinely set to 0.
         */
        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public String getCore() {
            return core;
        }

        public void setCore(String core) {
            this.core = core;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getSalesPromotion() {
            return salesPromotion;
        }

        public void setSalesPromotion(String salesPromotion) {
            this.salesPromotion = salesPromotion;
        }

        /**
         * Returns 0.0 when never set.
         */
        public double getDevice_buy_price() {
            return device_buy_price;
        }

        public void setDevice_buy_price(double device_buy_price) {
            this.device_buy_price = device_buy_price;
        }
    }
}
