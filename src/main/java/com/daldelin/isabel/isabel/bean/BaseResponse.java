package com.daldelin.isabel.isabel.bean;

/**
 * The envelope of every API answer: the payload and the server's message.
 */
public class BaseResponse<T> {
    /**
     * The type is chosen by the caller. Null when the answer carries no data.
     */
    private T data;
    private String message;

    public T getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
