// Stand-in for the Youzan SDK's YouzanToken: the login token and cookie handed to the shop page.
package com.youzan.androidsdk;

public class YouzanToken {
    private String accessToken, cookieKey, cookieValue;

    public void setAccessToken(String v) { accessToken = v; }
    public void setCookieKey(String v) { cookieKey = v; }
    public void setCookieValue(String v) { cookieValue = v; }
    public String getAccessToken() { return accessToken; }
    public String getCookieKey() { return cookieKey; }
    public String getCookieValue() { return cookieValue; }
}
