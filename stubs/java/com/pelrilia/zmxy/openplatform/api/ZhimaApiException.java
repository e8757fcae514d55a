// Stand-in for the Zhima credit SDK's checked exception for failed calls.
package com.pelrilia.zmxy.openplatform.api;

public class ZhimaApiException extends Exception {

    public ZhimaApiException(String message) {
        super(message);
    }
}
