/*
 * Serializable holder of a key, a path and int page and number values, with a toString that lists
 * all four.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.io.Serializable;

public class BannerDataBean implements Serializable{

    public String key;
    public String path;
    public int page;
    public int number;

    @Override
    public String toString() {
        return "BannerDataBean{" +
                "key='" + key + '\'' +
                ", path='" + path + '\'' +
                ", page=" + page +
                ", number=" + number +
                '}';
    }
}
