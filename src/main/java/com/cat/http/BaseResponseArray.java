/*
 * Carries just the code and message of a list answer, each read through its own getter.
 */
package com.cat.http;

/**
 * Like BaseResponse, for answers whose data is a list.
 */
public class BaseResponseArray<T> {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
