/*
 * Query body for one major's ranking; provinces start empty and the score range defaults to 0 to
 * 100.
 */
package com.prilalio.model;

import java.util.ArrayList;
import java.util.List;

public class RequestMajorRanking {

    public String batch;
    public String majorId;
    public List<String> collegeProv=new ArrayList<>();
    public float[] scoreRange={0,100};
}
