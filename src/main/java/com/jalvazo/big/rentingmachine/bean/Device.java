/*
 * Describes one device with typed values: prices as BigDecimal, quality as a nullable Integer and
 * date as a java.util.Date, alongside string identifiers and specification fields. Each accessor
 * pair stores and returns its field directly, with no checks and no copying. Only the default
 * constructor exists, so every field stays null until its setter runs.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.math.BigDecimal;
import java.util.Date;

public class Device {
    private String deviceId;

    private String deviceName;

    /**
     * BigDecimal keeps decimal values exact, so 0.1 plus 0.2 sums to exactly 0.3. Compare amounts
     * with compareTo rather than equals, because equals also checks scale and treats 1.0 and 1.00
     * as different.
     */
    private BigDecimal devicePrice;

    private String deviceImei;

    private String salespromotion;

    private String companyid;

    /**
     * Boxed Integer, so it can be null; unboxing a null into an int throws NullPointerException.
     */
    private Integer quality;

    /**
     * A java.util.Date is mutable and is kept by reference, so changing the Date passed to setDate
     * later also changes this record's value.
     */
    private Date date;

    private String typeid;

    private String cpu;

    private String deviceType;

    private String colour;

    private String sim;

    private String network;

    private String mobilesize;

    private String frontcamera;

    private String backcamera;

    private String resolution;

    private String core;

    /**
     * Has no counterpart among the fields of CartBean.DataBean.
     */
    private String deviceUserid;

    /**
     * A second BigDecimal amount, independent of devicePrice; nothing here derives one from the
     * other.
     */
    private BigDecimal deviceBuyPrice;

    /**
     * Kept as a String, so any set of allowed values is enforced elsewhere, if at all.
     */
    private String state;

    private String devicePicture;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * Returns null when never set, so callers need a null check before doing arithmetic on it.
     */
    public BigDecimal getDeviceBuyPrice() {
        return deviceBuyPrice;
    }

    public void setDeviceBuyPrice(BigDecimal deviceBuyPrice) {
        this.deviceBuyPrice = deviceBuyPrice;
    }

    public BigDecimal getDevicePrice() {
        return devicePrice;
    }

    public void setDevicePrice(BigDecimal devicePrice) {
        this.devicePrice = devicePrice;
    }

    public String getDeviceUserid() {
        return deviceUserid;
    }

    public void setDeviceUserid(String deviceUserid) {
        this.deviceUserid = deviceUserid;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns the stored Date object itself, so changes a caller makes to it show up in this
     * record.
     */
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getDevicePicture() {
        return devicePicture;
    }

    public void setDevicePicture(String devicePicture) {
        this.devicePicture = devicePicture;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }


    public String getSalespromotion() {
        return salespromotion;
    }

    public void setSalespromotion(String salespromotion) {
        this.salespromotion = salespromotion;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    /**
     * May return null; assigning the result straight to an int throws NullPointerException when
     * quality was never set.
     */
    public Integer getQuality() {
        return quality;
    }

    public void setQuality(Integer quality) {
        this.quality = quality;
    }

    public String getCpu() {
        return cpu;
    }

    public void setCpu(String cpu) {
        this.cpu = cpu;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getMobilesize() {
        return mobilesize;
    }

    public void setMobilesize(String mobilesize) {
        this.mobilesize = mobilesize;
    }

    public String getSim() {
        return sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getFrontcamera() {
        return frontcamera;
    }

    public void setFrontcamera(String frontcamera) {
        this.frontcamera = frontcamera;
    }

    public String getBackcamera() {
        return backcamera;
    }

    public void setBackcamera(String backcamera) {
        this.backcamera = backcamera;
    }

    public String getCore() {
        return core;
    }

    public void setCore(String core) {
        this.core = core;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
