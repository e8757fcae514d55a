/*
 * Unchecked BaseException subtype that only passes its message to the parent.
 */
package com.jalvazo.big.rentingmachine.exception;

public class UrlNullException extends BaseException {
    public UrlNullException(String message) {
        super(message);
    }
}
