/*
 * Write-only request body filled through setters. It has no getters and no constructor arguments,
 * so a field that is never set keeps its default: 0 for the ints and null for the strings.
 */
package com.prilalio.model.request;

import java.io.Serializable;

/**
 * /rest/app/score/rate：某省某年某科类考到 score 分的排名；subjects 多科时为"六选三"
 */
public class ModelScoreRateReq implements Serializable {
    private String province;
    private int score;
    private int year;
    private String subjects;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }
}
