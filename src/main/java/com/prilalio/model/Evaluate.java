/*
 * Holds one rating of an expert for a consult: a star score plus six yes-or-no impressions.
 */
package com.prilalio.model;

public class Evaluate {
    public long consultId;
    public long expertId;
    //评分
    public int star;

    public boolean trustworthy;
    public boolean express;
    public boolean attitude;
    public boolean basicSkill;
    public boolean expensive;
    public boolean unworthy;
}
