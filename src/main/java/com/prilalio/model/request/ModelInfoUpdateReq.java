/*
 * Write-only request body with setters and no getters, so a caller fills it one field at a time.
 * Any int left unset stays 0, and any string left unset stays null.
 */
package com.prilalio.model.request;

import java.io.Serializable;

/**
 * /rest/app/user/info/update：省份、分数、高考年份、城市、选考科目（以","分隔）
 */
public class ModelInfoUpdateReq implements Serializable {
    private String province;
    private int score;
    private int cee_year;
    private String city;
    private String subjects;

    public void setProvince(String province) {
        this.province = province;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setCee_year(int cee_year) {
        this.cee_year = cee_year;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }
}
