// Stand-in for the Zhima credit SDK's client: builds the certification page URL; no network, nothing is certified.
package com.pelrilia.zmxy.openplatform.api;

import com.pelrilia.zmxy.openplatform.api.request.ZhimaCustomerCertificationCertifyRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DefaultZhimaClient {

    private final String serverUrl;
    private final String appId;

    /** The keys would sign the request; this stand-in signs nothing. */
    public DefaultZhimaClient(String serverUrl, String appId, String privateKey, String zhimaPublicKey) {
        this.serverUrl = serverUrl;
        this.appId = appId;
    }

    public String generatePageRedirectInvokeUrl(ZhimaCustomerCertificationCertifyRequest request) throws ZhimaApiException {
        try {
            return serverUrl + "?app_id=" + URLEncoder.encode(appId, "UTF-8")
                    + "&method=zhima.customer.certification.certify"
                    + "&platform=" + URLEncoder.encode(request.getPlatform(), "UTF-8")
                    + "&biz_no=" + URLEncoder.encode(request.getBizNo(), "UTF-8")
                    + "&return_url=" + URLEncoder.encode(request.getReturnUrl(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new ZhimaApiException(e.getMessage());
        }
    }
}
