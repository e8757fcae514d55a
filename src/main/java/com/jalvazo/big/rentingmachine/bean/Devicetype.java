/*
 * Holds id, name and logo as public fields with no getters, matching DeviceTypeBean.DataBean.
 */
package com.jalvazo.big.rentingmachine.bean;

public class Devicetype {

    public String id;
    public String name;
    public String logo;
}
