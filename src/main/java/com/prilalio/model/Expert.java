/*
 * Carries an expert's profile, contact details, price and rating totals, and implements
 * Serializable so an Expert can pass through Java serialization.
 */
package com.prilalio.model;

import java.io.Serializable;

public class Expert implements Serializable{

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
     * removing or retyping a field changes it and stops older serialized forms from being read
     * back.
     */
    public double applauseRate;
    public int attitude;
    public String avatar;
    public int basicSkill;
    public String city;
    public String degree;
    public String district;
    public String email;
    public String evaluate;
    public int expensive;
    public String experience;
    public int express;
    public boolean gold;
    public long id;
    public String introduce;
    public String name;
    public String phone;
    public int price;
    public String province;
    public String region;
    public String remark;
    public String scope;
    public double star;
    public String tag;
    public String imAccid;
    public int totalConsult;
    public int totalEvaluate;
    public int trustworthy;
    public String university;
    public int unworthy;
    public String username;
    public int view;
    public String weixin;

}
