/*
 * Plain data holder for an agent's contact details and a default flag.
 */
package com.prilalio.model;

public class Agent {
    public long id;
    public String name;
    public String remark;
    public String phone;
    public String weixin;
    public String city;
    public boolean isDefault;
}
