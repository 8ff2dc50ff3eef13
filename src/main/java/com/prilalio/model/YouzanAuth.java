/*
 * Holds an access token, a cookie key and value, and a user id for a login. The fields are
 * package-private and read through the getters; each setter returns this, so all four can be set
 * in one chained call.
 */
package com.prilalio.model;

/**
 * 有赞登录类
 */
public class YouzanAuth {

    String accessToken;
    /**
     * cookieKey and cookieValue form one name-value pair, kept as two strings; nothing here joins
     * them.
     */
    String cookieKey;
    String cookieValue;
    String userId;
    public String getAccessToken() {
        return accessToken;
    }

    public String getCookieKey() {
        return cookieKey;
    }

    public String getCookieValue() {
        return cookieValue;
    }

    public String getUserId() {
        return userId;
    }

    public YouzanAuth setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public YouzanAuth setCookieKey(String cookieKey) {
        this.cookieKey = cookieKey;
        return this;
    }

    public YouzanAuth setCookieValue(String cookieValue) {
        this.cookieValue = cookieValue;
        return this;
    }

    public YouzanAuth setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
