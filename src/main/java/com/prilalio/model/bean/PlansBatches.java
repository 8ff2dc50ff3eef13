/*
 * Read-only batch record. It is Serializable, so it can travel in an Intent or Bundle, and every
 * field is a String or int, which keeps that serialization working.
 */
package com.prilalio.model.bean;

import java.io.Serializable;

/**
 * 招生计划批次：批次名、每批可填院校数和专业数、批次线
 */
public class PlansBatches implements Serializable {
    private String batch;
    private int majors;
    private int colleges;
    private int score_line;
    private String province;
    private String subject;
    private String year;
    /**
     * state is an opaque string here; nothing in this class interprets it.
     */
    private String state;

    public String getBatch() {
        return batch;
    }

    public int getMajors() {
        return majors;
    }

    public int getColleges() {
        return colleges;
    }

    public int getScore_line() {
        return score_line;
    }

    public String getProvince() {
        return province;
    }

    public String getSubject() {
        return subject;
    }

    public String getYear() {
        return year;
    }

    public String getState() {
        return state;
    }
}
