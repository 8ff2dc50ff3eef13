/*
 * Holds the criteria of a recommendation query, which is Serializable; the five weights start at
 * 50 and the score range spans 0 to 100.
 */
package com.prilalio.model;

import java.io.Serializable;

public class Intelligent implements Serializable {
    public String risk;//风险系数
    public String batch;
    public int convenient = 50;
    public int collegeReputation = 50;
    public int majorReputation = 50;
    public int futureSalary = 50;
    public int cityPotential = 50;
    public float[] scoreRange={0,100};
}
