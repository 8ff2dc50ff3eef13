/*
 * Maps a reply whose data payload is one string.
 */
package com.prilalio.model;

import com.prilalio.base.BaseModel;

public class VerifyCode extends BaseModel{

    public String data;

}
