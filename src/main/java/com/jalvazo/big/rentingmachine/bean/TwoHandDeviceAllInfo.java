/*
 * Models a nested, serializable result: an integer state and a message at the top, then a data
 * holder with one device record and a list of entries, each carrying an id, a device id, a path, a
 * sort value and a date. Every level is a plain getter/setter bean with no logic, so values pass
 * through exactly as set, with no validation, defaulting or copying. The nested classes are
 * static, so each can be built and serialized without an instance of its enclosing class.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Only this outer class fixes serialVersionUID. The nested classes use the computed default, which
 * changes whenever their fields or members change, so an altered DeviceBean or ListBean cannot
 * read streams written in its old shape.
 */
public class TwoHandDeviceAllInfo  implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive, so an unset state reads as 0 and cannot be told apart from an explicit 0, while
     * msg and data start as null.
     */
    private int state;
    private String msg;
    /**
     * Null until set, so a caller reading getData().getDevice() or getData().getList() must check
     * each level for null.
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Writing an outer instance with non-null data also writes this holder, so it must stay
     * Serializable or that write fails with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private DeviceBean device;
        /**
         * Declared as the List interface, which is not itself Serializable, so serialization works
         * only when the list placed here is a serializable implementation whose elements are all
         * serializable.
         */
        private List<ListBean> list;

        public DeviceBean getDevice() {
            return device;
        }

        public void setDevice(DeviceBean device) {
            this.device = device;
        }

        /**
         * Returns the stored reference itself, so changes a caller makes to the list show up in
         * this bean, and an unset list comes back as null rather than empty.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A flat record of mostly String fields. Reputation and quality are ints and the two price
         * fields are doubles, so those four read as 0 or 0.0 when unset, while the strings read as
         * null.
         */
        public static class DeviceBean implements Serializable {

            private String date;
            private String frontcamera;
            private String concernuser;
            private int reputation;
            private String device_type;
            private String concerndevice;
            private String resolution;
            private String headpath;
            private String network;
            /**
             * Held as a binary double, so a decimal amount such as 0.1 is stored approximately,
             * and sums or equality checks on prices need rounding or a tolerance.
             */
            private double device_price;
            private String device_name;
            private String companyid;
            private String device_imei;
            private String sim;
            private String mobileSize;
            private String device_userid;
            private String backcamera;
            private String nickname;
            private String typeid;
            /**
             * Unlike the outer class's int state, this state is a String. The two are separate
             * values that share a name, and comparing them needs a conversion.
             */
            private String state;
            private String device_picture;
            private String device_id;
            private String zhima;
            private String cpu;
            private String twohandtypename;
            private int quality;
            private String core;
            private String colour;
            private String salesPromotion;
            private double device_buy_price;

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

            public String getConcernuser() {
                return concernuser;
            }

            public void setConcernuser(String concernuser) {
                this.concernuser = concernuser;
            }

            public int getReputation() {
                return reputation;
            }

            public void setReputation(int reputation) {
                this.reputation = reputation;
            }

            /**
             * Accessor names keep the field's underscore, as in getDevice_type, so bean
             * introspection reports the property as device_type, and renaming either the field or
             * the accessor changes that property name.
             */
            public String getDevice_type() {
                return device_type;
            }

            public void setDevice_type(String device_type) {
                this.device_type = device_type;
            }

            public String getConcerndevice() {
                return concerndevice;
            }

            public void setConcerndevice(String concerndevice) {
                this.concerndevice = concerndevice;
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

            public String getTwohandtypename() {
                return twohandtypename;
            }

            public void setTwohandtypename(String twohandtypename) {
                this.twohandtypename = twohandtypename;
            }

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

            public double getDevice_buy_price() {
                return device_buy_price;
            }

            public void setDevice_buy_price(double device_buy_price) {
                this.device_buy_price = device_buy_price;
            }
        }

        /**
         * Every field here, sort included, is a String, so any ordering by sort done on these
         * values is lexicographic: "10" comes before "9" unless it is converted to a number first.
         */
        public static class ListBean implements Serializable {

            private String id;
            /**
             * Kept apart from the device record's device_id, and nothing here ties the two
             * together or checks that they match.
             */
            private String deviceId;
            private String path;
            private String sort;
            private String date;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getDeviceId() {
                return deviceId;
            }

            public void setDeviceId(String deviceId) {
                this.deviceId = deviceId;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
