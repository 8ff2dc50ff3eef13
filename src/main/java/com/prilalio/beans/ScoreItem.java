/*
 * Data holder for one row of past admission scores. score_min is an integer, while rate_min5 and
 * exceed are decimals. Every getter returns its field's Java default, 0 or null, until that field
 * is set.
 */
package com.prilalio.beans;

/**
 * 往年录取分数表的一行（ScoreAdapter）：年份、批次、最低分、最低分位次（近五年）、超过的比例。
 * 字段名与接口返回的 JSON 键相同。
 */
public class ScoreItem {
    private String year;
    private String batch;
    private int score_min;
    private double rate_min5;
    private double exceed;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public int getScore_min() {
        return score_min;
    }

    public void setScore_min(int score_min) {
        this.score_min = score_min;
    }

    public double getRate_min5() {
        return rate_min5;
    }

    public void setRate_min5(double rate_min5) {
        this.rate_min5 = rate_min5;
    }

    public double getExceed() {
        return exceed;
    }

    public void setExceed(double exceed) {
        this.exceed = exceed;
    }
}
