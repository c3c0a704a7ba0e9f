/*
 * Immutable API response envelope holding a code, a message, a server time string and a typed
 * payload, all set once in the constructor.
 */
package com.base.base;

/**
 * Response envelope of the API: code 0 means success.
 */
public class ResultMy<T> {
    private final int code;
    private final String message;
    private final String time;
    private final T data;

    public ResultMy(int code, String message, String time, T data) {
        this.code = code;
        this.message = message;
        this.time = time;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public T getData() {
        return data;
    }

    /**
     * Success depends on code alone; data may still be null when code is 0.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
