/*
 * Raw HashMap base for request parameters, seeded with the stored login credentials when
 * requested.
 */
package com.jalvazo.big.rentingmachine.network.requestBean;

import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

import java.util.HashMap;

public class BaseMapRequest extends HashMap {

    public BaseMapRequest(boolean hasToken){

        if (hasToken){
            // With no stored user info or data, the map starts empty even when hasToken is true.
            if (UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().data !=null){
                put("uid",UserInfoUtil.getUserInfo().data.uid);
                put("token",UserInfoUtil.getUserInfo().data.token);
            }
        }
    }


}
