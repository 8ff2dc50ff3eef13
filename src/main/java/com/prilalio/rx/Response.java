/*
 * Carries every API reply as a status code, a message and a typed payload; the setters return the
 * same instance, so a reply can be built in one chained expression.
 */
package com.prilalio.rx;

/**
 * 接口返回的统一格式：status为1表示成功，401表示未登录
 */
public class Response<T> {
    public static final int SUCCESS = 1;
    public static final int NOT_LOGIN = 401;

    public int status;
    public String message;
    public T data;

    /**
     * Only an exact 1 is success; 401 and every other code are not.
     */
    public boolean success() {
        return status == SUCCESS;
    }

    public boolean notLogin() {
        return status == NOT_LOGIN;
    }

    public Response<T> setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public Response<T> setMessage(String message) {
        this.message = message;
        return this;
    }

    public T getData() {
        return data;
    }

    public Response<T> setData(T data) {
        this.data = data;
        return this;
    }
}
