/*
 * Register request map, seeded with uid and token when hasToken holds.
 */
package com.jalvazo.big.rentingmachine.network.requestBean;

public class RegisterRequest extends BaseMapRequest {
    public RegisterRequest(boolean hasToken) {
        super(hasToken);
    }


}
