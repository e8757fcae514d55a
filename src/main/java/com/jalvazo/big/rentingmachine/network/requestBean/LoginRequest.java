/*
 * Login request map, seeded with uid and token when hasToken holds.
 */
package com.jalvazo.big.rentingmachine.network.requestBean;

public class LoginRequest extends BaseMapRequest {

    public String userName;
    public String userPasswd;
    public LoginRequest(boolean hasToken) {
        super(hasToken);
    }
}
