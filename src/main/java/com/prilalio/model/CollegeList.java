/*
 * One row in a college list, with its rates, rank and colour.
 */
package com.prilalio.model;

import com.prilalio.utils.StrUtils;

public class CollegeList {

    /**
     * collegeId : 7628318574911488
     * name : 上海海洋大学
     * level : 一本
     * rate : 0.5562
     * id : 7628318574911488
     * rateAvg : 0.5369
     * rank : 0
     * color : #FF1E488F
     */

    public String collegeId;
    public String pic;
    public String name;
    public String level;
    public double rate;
    public String id;
    public double rateAvg;
    public String rank;
    public String color;

    /**
     * Prefers collegeId and falls back to id when collegeId is null or blank. Rows that fill only
     * id still yield an identifier; in the sample both hold the same value.
     */
    public String collegeId() {
        if (StrUtils.isBlank(collegeId))
            return id;
        return collegeId;
    }
}
