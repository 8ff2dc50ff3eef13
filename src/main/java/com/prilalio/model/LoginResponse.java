/*
 * Holds the credentials returned at login: an IM account id and token plus an auth token.
 */
package com.prilalio.model;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
    String imAccId;
    String imToken;
    /**
     * Gson reads this field from the key x-auth-token, which cannot be written as a Java name.
     */
    @SerializedName("x-auth-token")
    String xAuthToken;


    public String getImAccId() {
        return imAccId;
    }

    public String getImToken() {
        return imToken;
    }

    public String getxAuthToken() {
        return xAuthToken;
    }

    public LoginResponse setImAccId(String imAccId) {
        this.imAccId = imAccId;
        return this;
    }

    public LoginResponse setImToken(String imToken) {
        this.imToken = imToken;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot be chained.
     */
    public void setxAuthToken(String xAuthToken) {
        this.xAuthToken = xAuthToken;
    }
}
