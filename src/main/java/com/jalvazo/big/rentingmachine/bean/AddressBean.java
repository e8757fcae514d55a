/*
 * Models a reply with an int state, a message and a data object holding a list of address records
 * whose fields are all strings. No code here assigns any field, so values missing from the source
 * stay null, and state stays 0.
 */
package com.jalvazo.big.rentingmachine.bean;

import java.io.Serializable;
import java.util.List;

public class AddressBean {

    private int state;
    private String msg;
    private DataBean data;

    public int getState() {
        return state;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<OBean> o;

        public List<OBean> getO() {
            return o;
        }

        /**
         * Only this record type implements Serializable; AddressBean and DataBean do not, so
         * records can be serialized one by one but the whole reply cannot.
         */
        public static class OBean implements Serializable {

            /**
             * id and type are strings, so compare them with equals, not ==.
             */
            private String id;
            private String recevice;
            private String recevicemobile;
            private String province;
            private String city;
            private String district;
            private String address;
            private String type;

            public String getId() {
                return id;
            }

            public String getRecevice() {
                return recevice;
            }

            public String getRecevicemobile() {
                return recevicemobile;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getAddress() {
                return address;
            }

            public String getType() {
                return type;
            }
        }
    }
}
