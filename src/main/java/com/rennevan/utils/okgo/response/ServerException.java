package com.rennevan.utils.okgo.response;

/**
 * A reply whose envelope code is not 0; the message is the server's msg.
 */
public class ServerException extends RuntimeException {
    public final int code;

    public ServerException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
