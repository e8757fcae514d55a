/*
 * Wraps a single city string three levels deep, result then addressComponent then city, with no
 * state or message fields.
 */
package com.jalvazo.big.rentingmachine.bean;

public class BaiduAddress {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private AddressComponentBean addressComponent;

        public AddressComponentBean getAddressComponent() {
            return addressComponent;
        }

        public static class AddressComponentBean {

            private String city;

            /**
             * Callers reaching city must null-check result and addressComponent first.
             */
            public String getCity() {
                return city;
            }
        }
    }
}
