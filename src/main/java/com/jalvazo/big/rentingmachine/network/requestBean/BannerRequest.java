/*
 * Banner request map holding only the optional uid and token entries.
 */
package com.jalvazo.big.rentingmachine.network.requestBean;

public class BannerRequest extends BaseMapRequest {

    public BannerRequest(boolean hasToken) {
        super(hasToken);
    }
}
