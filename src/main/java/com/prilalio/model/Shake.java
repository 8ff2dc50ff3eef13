/*
 * Holds a user entry whose avatar, gender and name are typed Object, so any JSON value parses.
 */
package com.prilalio.model;

public class Shake {

    public Object avatar;
    public Object gender;
    public int id;
    public boolean isVip;
    public Object name;
    public String region;
    public String word;

}
