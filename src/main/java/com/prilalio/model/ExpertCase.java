/*
 * Links a student and course to a college, a score and a star rating, and to an expert through a
 * boxed, nullable expertId.
 */
package com.prilalio.model;

public class ExpertCase {

    public String collegeLogo;
    public String collegeName;
    public Long expertId;
    public long id;
    public int score;
    public int star;
    public String studentCourse;
    public String studentName;
}
