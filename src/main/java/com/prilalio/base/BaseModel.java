/*
 * Serializable base carrying a numeric status and a string code.
 */
package com.prilalio.base;

import java.io.Serializable;

public class BaseModel implements Serializable {

    public int status;
    public String code;
}
