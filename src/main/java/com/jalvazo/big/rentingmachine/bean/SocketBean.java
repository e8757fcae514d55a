/*
 * Holds one message with type, id, uid, touid and info strings, each with a getter and a setter.
 * It implements Serializable, and its setters store values unchecked, so null or empty strings
 * pass through. All fields are Strings, so an instance can be serialized whole.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.io.Serializable;

public class SocketBean implements Serializable {

    private String type;
    private String id;
    private String uid;
    private String touid;
    private String info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTouid() {
        return touid;
    }

    public void setTouid(String touid) {
        this.touid = touid;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
