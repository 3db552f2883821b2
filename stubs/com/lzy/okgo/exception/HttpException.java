// Stand-in for OkGo's HttpException (com.lzy.okgo.exception): a reply with a non-2xx HTTP status.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
