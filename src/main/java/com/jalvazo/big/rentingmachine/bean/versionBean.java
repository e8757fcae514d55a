/*
 * Holds version and download details as a plain getter/setter bean, and unlike the device beans it
 * does not implement Serializable.
 */
package com.jalvazo.big.rentingmachine.bean;

public class versionBean {

    /**
     * Field names start with a capital, so bean introspection sees properties such as msg and
     * versionCode, while field-based tools see Msg and VersionCode.
     */
    private String Msg;
    /**
     * VersionCode, UpdateStatus and Code are primitive ints, so an unset value reads as 0.
     */
    private int VersionCode;
    private int UpdateStatus;
    private double ApkSize;
    private String ApkMd5;
    private String ModifyContent;
    private String VersionName;
    private int Code;
    private String DownloadUrl;

    public String getMsg() {
        return Msg;
    }

    /**
     * The parameter shadows the field of the same name, so the this. qualifier is what makes the
     * assignment reach the field.
     */
    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public int getVersionCode() {
        return VersionCode;
    }

    public void setVersionCode(int VersionCode) {
        this.VersionCode = VersionCode;
    }

    public int getUpdateStatus() {
        return UpdateStatus;
    }

    public void setUpdateStatus(int UpdateStatus) {
        this.UpdateStatus = UpdateStatus;
    }

    public double getApkSize() {
        return ApkSize;
    }

    public void setApkSize(double ApkSize) {
        this.ApkSize = ApkSize;
    }

    public String getApkMd5() {
        return ApkMd5;
    }

    public void setApkMd5(String ApkMd5) {
        this.ApkMd5 = ApkMd5;
    }

    public String getModifyContent() {
        return ModifyContent;
    }

    public void setModifyContent(String ModifyContent) {
        this.ModifyContent = ModifyContent;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setVersionName(String VersionName) {
        this.VersionName = VersionName;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getDownloadUrl() {
        return DownloadUrl;
    }

    public void setDownloadUrl(String DownloadUrl) {
        this.DownloadUrl = DownloadUrl;
    }
}
