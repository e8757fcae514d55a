/*
 * Exposes the service base address and the version-check address as shared constants.
 */
package com.jalvazo.big.rentingmachine.constant;

public class URLs {

    public static final String BASE_URL = "http://www.rental-service.example/";
    public static final String CHECK_VERSION_URL = "https://203.0.113.10/";

}
