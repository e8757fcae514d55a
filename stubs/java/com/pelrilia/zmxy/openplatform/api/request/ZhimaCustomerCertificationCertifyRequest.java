// Stand-in for the Zhima credit SDK's certification request: the values the redirect URL carries.
package com.pelrilia.zmxy.openplatform.api.request;

public class ZhimaCustomerCertificationCertifyRequest {

    private String platform;
    private String bizNo;
    private String returnUrl;

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getBizNo() {
        return bizNo;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
