/*
 * Read-only holder for a single token string, with no setter.
 */
package com.prilalio.model.response;

/**
 * 修改用户信息后服务器发回的新 token
 */
public class ModelInfoUpdateResp {
    private String token;

    public String getToken() {
        return token;
    }
}
