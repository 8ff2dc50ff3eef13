/*
 * Holds a course type's mark score, rate and score and student count arrays.
 */
package com.prilalio.model;

public class ScoreStep {

    public String courseType;
    public String markRate;
    public int markScore;
    public int[] score;
    public int[] studentCount;
    public String title = "";
}
