/*
 * Holds one admission record and rates it in getRateColorType by comparing cee_rate with the
 * major's five-year average and minimum rates.
 */
package com.prilalio.model.bean;

/**
 * 往年去向：某年某院校某专业的录取情况
 */
public class CollegeEnrolls {
    private String college_name;
    private String major_name;
    private String batch;
    private String group_code;
    private String year;
    private double major_rate_avg5;
    private double major_rate_min5;
    private double cee_rate;

    public String getCollege_name() {
        return college_name;
    }

    public String getMajor_name() {
        return major_name;
    }

    public String getBatch() {
        return batch;
    }

    public String getGroup_code() {
        return group_code;
    }

    public String getYear() {
        return year;
    }

    /**
     * 同CollegeRecommends：-1灰色未知，1绿色安全，2黄色，3红色
     */
    public int getRateColorType() {
        // A colour is known only when all three rates are positive and the average is not below
        // the minimum; otherwise the result is gray. For example, with an average of 70 and a
        // minimum of 60, cee 80 gives green, 65 gives yellow and 60 gives red, because ties fall
        // to the lower colour.
        if (cee_rate > 0 && major_rate_avg5 >= major_rate_min5 && major_rate_min5 > 0) {
            if (cee_rate > major_rate_avg5) {
                return CollegeRecommends.RATE_COLOR_TYPE_GREEN;
            } else if (cee_rate > major_rate_min5) {
                return CollegeRecommends.RATE_COLOR_TYPE_YELLOW;
            } else {
                return CollegeRecommends.RATE_COLOR_TYPE_RED;
            }
        }
        return CollegeRecommends.RATE_COLOR_TYPE_UNKONW_GRAY;
    }
}
