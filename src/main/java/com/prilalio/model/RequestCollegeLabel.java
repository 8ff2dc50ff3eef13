/*
 * Query body for a college label search; provinces start empty and the rate range spans 0 to 100.
 */
package com.prilalio.model;

import java.util.ArrayList;
import java.util.List;

public class RequestCollegeLabel {

    public String collegeLabel;
    public String batch;
    public List<String> collegeProv=new ArrayList<>();
    public float[] scoreRateRange={0,100};
}
