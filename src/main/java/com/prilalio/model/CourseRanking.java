/*
 * Filter values for a course ranking: batch, college label, college province and course type as
 * strings, plus a score range. The fields are public and also have getters and setters.
 */
package com.prilalio.model;

import java.util.List;

public class CourseRanking {
    public String batch;
    public String collegeLabel;
    public String collegeProv;
    public String courseType;
    /**
     * A raw List, so its element type is set only by the code that fills it.
     */
    public List scoreRange;

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getCollegeLabel() {
        return collegeLabel;
    }

    public void setCollegeLabel(String collegeLabel) {
        this.collegeLabel = collegeLabel;
    }

    public String getCollegeProv() {
        return collegeProv;
    }

    public void setCollegeProv(String collegeProv) {
        this.collegeProv = collegeProv;
    }

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public List getScoreRange() {
        return scoreRange;
    }

    public void setScoreRange(List scoreRange) {
        this.scoreRange = scoreRange;
    }
}
