package com.prilalio.beans;

/**
 * 不带 data 的返回外壳：{code, msg}，code 与 MsgBean 相同
 */
public class SimpleBean {
    private int code;
    private String msg;

    public boolean isSuccess() {
        return code == MsgBean.CODE_SUCCESS;
    }

    public String getMsg() {
        return msg;
    }
}
