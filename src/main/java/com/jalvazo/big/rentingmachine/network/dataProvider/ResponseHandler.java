/*
 * Callback that AsyncHttpUtils invokes on the main thread with a non-null response body.
 */
package com.jalvazo.big.rentingmachine.network.dataProvider;

public interface ResponseHandler {

    public void onSuccess(byte[] response);
}
