/*
 * Checked exception carrying only a message, with no status code or cause.
 */
package com.cat.http;

/**
 * A request the server answered with a failure; the message is shown to the user.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
