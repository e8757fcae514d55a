/*
 * Unchecked BaseException subtype that only passes its message to the parent.
 */
package com.jalvazo.big.rentingmachine.exception;

public class ServerException extends BaseException{
    public ServerException(String message) {
        super(message);
    }
}
