package com.jalvazo.big.rentingmachine.rxjava;

import io.reactivex.functions.Consumer;

/**
 * success when every requested permission was granted, failure otherwise.
 */
public abstract class RxPermissionConsumer implements Consumer<Boolean> {

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            success();
        } else {
            failure();
        }
    }

    public abstract void success();

    public abstract void failure();
}
