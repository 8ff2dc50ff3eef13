/*
 * Query body for a course-type ranking; collegeProv starts as an empty list and scoreRange as 0 to
 * 100.
 */
package com.prilalio.model;

import java.util.ArrayList;
import java.util.List;

public class RequestMajorCourseTypeRanking {

    public String batch;
    public String courseType;
    public List<String> collegeProv=new ArrayList<>();
    public float[] scoreRange={0,100};
}
