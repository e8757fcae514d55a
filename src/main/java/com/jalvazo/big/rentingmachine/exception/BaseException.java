/*
 * Unchecked exception holding only a message; the other exception types here extend it.
 */
package com.jalvazo.big.rentingmachine.exception;

public class BaseException extends RuntimeException {
    public BaseException(String message) {
        super(message);
    }
}
