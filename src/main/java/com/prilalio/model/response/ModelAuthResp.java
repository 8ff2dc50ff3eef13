/*
 * Holds a single token string; it stays null until setToken is called.
 */
package com.prilalio.model.response;

public class ModelAuthResp {
    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "ModelAuthResp{" +
                "token='" + token + '\'' +
                '}';
    }

    public void setToken(String token) {
        this.token = token;
    }
}
