/*
 * Holds a String state, a message and untyped data in public fields. Its toString quotes the first
 * two and prints data through data's own toString, or "null".
 */
package com.jalvazo.big.rentingmachine.bean;

public class ResObject {
    public String state;
    public String msg;
    public Object data;

    @Override
    public String toString() {
        return "ResObject{" +
                "state='" + state + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
