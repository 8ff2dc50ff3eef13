/*
 * Holds one year's figures for a major: year and batch labels, comment and requirement text, and
 * min, max and avg values for the score and rate fields, each in a plain and a "5" variant, plus
 * score_min4 and score_max4. Values go in through setters and come out through getters; nothing is
 * computed from them. The only behavior is the natural ordering in compareTo, which parses year as
 * an integer, so rows can be sorted with Collections.sort or Arrays.sort only when every row has a
 * numeric year.
 */
package com.prilalio.model.bean;

/**
 * Implements the raw Comparable type, so compareTo receives Object and the compiler checks
 * nothing; passing anything other than a MajorTrends to it fails at run time with
 * ClassCastException.
 */
public class MajorTrends implements Comparable{
    /**
     * Kept as a String but must hold a base-10 integer such as "2020" for compareTo to work; null
     * or non-digit text makes Integer.parseInt throw NumberFormatException in the middle of a
     * sort.
     */
    private String year;
    private String batch;
    private String major_comments;
    private String requires;
    /**
     * Numeric fields are primitive doubles, so a value never set reads as 0.0 rather than null and
     * cannot be told apart from a real zero.
     */
    private double score_min4;
    private double score_max4;
    private double score_min5;
    private double score_max5;
    private double score_avg5;
    private double score_min;
    private double score_max;
    private double score_avg;
    private double rate_min5;
    private double rate_avg5;
    private double rate_max5;
    private double rate_min;
    private double rate_avg;
    private double rate_max;


    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getMajor_comments() {
        return major_comments;
    }

    public void setMajor_comments(String major_comments) {
        this.major_comments = major_comments;
    }

    public String getRequires() {
        return requires;
    }

    public void setRequires(String requires) {
        this.requires = requires;
    }

    public double getScore_min4() {
        return score_min4;
    }

    public void setScore_min4(double score_min4) {
        this.score_min4 = score_min4;
    }

    public double getScore_max4() {
        return score_max4;
    }

    public void setScore_max4(double score_max4) {
        this.score_max4 = score_max4;
    }

    public double getScore_min() {
        return score_min;
    }

    public void setScore_min(double score_min) {
        this.score_min = score_min;
    }

    public double getScore_max() {
        return score_max;
    }

    public void setScore_max(double score_max) {
        this.score_max = score_max;
    }

    public double getRate_min5() {
        return rate_min5;
    }

    public void setRate_min5(double rate_min5) {
        this.rate_min5 = rate_min5;
    }

    public double getRate_avg5() {
        return rate_avg5;
    }

    public void setRate_avg5(double rate_avg5) {
        this.rate_avg5 = rate_avg5;
    }

    public double getRate_max5() {
        return rate_max5;
    }

    public void setRate_max5(double rate_max5) {
        this.rate_max5 = rate_max5;
    }

    public double getRate_min() {
        return rate_min;
    }

    public void setRate_min(double rate_min) {
        this.rate_min = rate_min;
    }

    public double getRate_avg() {
        return rate_avg;
    }

    public void setRate_avg(double rate_avg) {
        this.rate_avg = rate_avg;
    }

    public double getRate_max() {
        return rate_max;
    }

    public void setRate_max(double rate_max) {
        this.rate_max = rate_max;
    }

    public double getScore_min5() {
        return score_min5;
    }

    public void setScore_min5(double score_min5) {
        this.score_min5 = score_min5;
    }

    public double getScore_max5() {
        return score_max5;
    }

    public void setScore_max5(double score_max5) {
        this.score_max5 = score_max5;
    }

    public double getScore_avg5() {
        return score_avg5;
    }

    public void setScore_avg5(double score_avg5) {
        this.score_avg5 = score_avg5;
    }

    public double getScore_avg() {
        return score_avg;
    }

    public void setScore_avg(double score_avg) {
        this.score_avg = score_avg;
    }

    @Override
    public String toString() {
        // Lists every field, with string fields quoted; an unset string prints as 'null' inside
        // quotes and an unset number as 0.0.
        return "MajorTrends{" +
                "year='" + year + '\'' +
                ", batch='" + batch + '\'' +
                ", major_comments='" + major_comments + '\'' +
                ", requires='" + requires + '\'' +
                ", score_min4=" + score_min4 +
                ", score_max4=" + score_max4 +
                ", score_min5=" + score_min5 +
                ", score_max5=" + score_max5 +
                ", score_avg5=" + score_avg5 +
                ", score_min=" + score_min +
                ", score_max=" + score_max +
                ", score_avg=" + score_avg +
                ", rate_min5=" + rate_min5 +
                ", rate_avg5=" + rate_avg5 +
                ", rate_max5=" + rate_max5 +
                ", rate_min=" + rate_min +
                ", rate_avg=" + rate_avg +
                ", rate_max=" + rate_max +
                '}';
    }

    // Orders by year, newest first
    @Override
    public int compareTo(Object o) {
        // Unchecked cast that the raw Comparable signature needs; a non-MajorTrends argument
        // throws here.
        MajorTrends m=(MajorTrends)o;
        // Either parse can throw, and the exception aborts the whole sort rather than skipping one
        // row.
        int thiyear=Integer.parseInt(getYear());
        // Worked example: this year "2019" and other year "2021" give 2021 - 2019 = 2, which is
        // positive, so this row sorts after the 2021 row; equal years give 0 and keep their input
        // order under a stable sort such as Collections.sort.
        return
        Integer.parseInt(m.getYear())-thiyear;

    }
}
