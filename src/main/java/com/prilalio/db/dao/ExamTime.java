/*
 * One EXAM_TIME row. id is null until the row is inserted, after which the DAO fills it in; city
 * and time are set only through the full constructor.
 */
package com.prilalio.db.dao;

import java.util.Date;

/**
 * 各省新高考（选科）开始的考试时间
 */
public class ExamTime {
    private Long id;
    private String city;
    private Date time;

    public ExamTime() {
    }

    public ExamTime(Long id, String city, Date time) {
        this.id = id;
        this.city = city;
        this.time = time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public Date getTime() {
        return time;
    }
}
