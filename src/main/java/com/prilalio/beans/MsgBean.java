/*
 * Response wrapper read from JSON. isSuccess and isLogout each test the code against one constant,
 * so any other code makes both false.
 */
package com.prilalio.beans;

/**
 * 接口返回的外壳：{code, msg, data}。code 200 为成功，401 为登录已失效（token 缺失或被顶掉）
 */
public class MsgBean<T> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_LOGOUT = 401;

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public boolean isLogout() {
        return code == CODE_LOGOUT;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
