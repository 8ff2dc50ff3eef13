/*
 * Holds one year's score record: score, rank, rate, cohort size, course and submitting province.
 */
package com.prilalio.model;

public class Score {

    public int aboveLineCount;
    public String course;
    public int rank;
    public double rate;
    public int score;
    public int stuCount;
    public String submitProvince;
    public int year;

}
