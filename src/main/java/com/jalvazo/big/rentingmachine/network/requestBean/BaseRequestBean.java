/*
 * Field-based request base whose initializers fill the app version, token, a timestamp and two
 * fixed codes each time an instance is built.
 */
package com.jalvazo.big.rentingmachine.network.requestBean;

import com.jalvazo.big.rentingmachine.constant.Constant;
import com.jalvazo.big.rentingmachine.util.TimeUtil;
import com.jalvazo.big.rentingmachine.util.UserInfoUtil;

public class BaseRequestBean {

    public String appversion = Constant.VERSION_NAME;

    public String uuid = UserInfoUtil.getToken();

    /**
     * Taken at construction, to the minute.
     */
    public String onsitetime = TimeUtil.getCurrentTime("yyyy-MM-dd HH:mm");

    public String softType = "5";

    public String pmodel = "139";

}
