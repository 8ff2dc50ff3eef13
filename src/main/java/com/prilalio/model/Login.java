/*
 * Maps a login reply whose data object carries the token read from the JSON key x-auth-token.
 */
package com.prilalio.model;

import com.google.gson.annotations.SerializedName;
import com.prilalio.base.BaseModel;

public class Login extends BaseModel{

    public DataBean data;

    public static class DataBean {

        @SerializedName("x-auth-token")
        public String xauthtoken;

    }
}
