/*
 * Reply envelope whose data stays an untyped Object, so callers cast or convert it themselves.
 */
package com.prilalio.model;

/**
 * 接口返回的统一格式：code、msg、data
 */
public class ModelResponse {
    private int code;
    private String msg;
    private Object data;

    public ModelResponse() {
    }

    /**
     * Builds a reply from a message alone; code stays 0 and data stays null.
     */
    public ModelResponse(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
