package com.rennevan.utils.okgo.response;

/**
 * The server's reply envelope {code, msg, data}: code 0 means success, data is the payload.
 */
public class HttpResponse<T> {
    public int code;
    public String msg;
    public T data;
}
