/*
 * Holds one yearly row of figures: year, subjects and batch labels, and min, avg and max values
 * for score, rate and rank, each in a plain and a "5" variant. Scores and ranks are ints and rates
 * are floats, unlike MajorTrends, which stores scores and rates as doubles and has no rank fields.
 * It has no comparator and computes nothing, so ordering is left to the caller; because year is a
 * String, sorting it as text gives year order only when every value has the same number of digits.
 */
package com.prilalio.model.bean;

public class Trends {

    /**
     * Stored as text; nothing here parses or checks it.
     */
    private String year;
    private String subjects;
    private String batch;
    /**
     * Scores are ints, so fractions cannot be stored; a caller setting one from a double must
     * cast, which truncates toward zero, e.g. 512.7 becomes 512.
     */
    private int score_min5;
    private int score_avg5;
    private int score_max5;
    private int score_min;
    private int score_avg;
    private int score_max;
    /**
     * Rates are floats with about seven significant decimal digits; string concatenation prints
     * them through Float.toString, so 0.35f shows as 0.35.
     */
    private float rate_min5;
    private float rate_avg5;
    private float rate_max5;
    private float rate_min;
    private float rate_avg;
    private float rate_max;
    /**
     * Rank fields read 0 when never set, the same as an explicit zero.
     */
    private int rank_min5;
    private int rank_avg5;
    private int rank_max5;
    private int rank_min;
    private int rank_avg;
    private int rank_max;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public int getScore_min5() {
        return score_min5;
    }

    public void setScore_min5(int score_min5) {
        this.score_min5 = score_min5;
    }

    public int getScore_avg5() {
        return score_avg5;
    }

    public void setScore_avg5(int score_avg5) {
        this.score_avg5 = score_avg5;
    }

    public int getScore_max5() {
        return score_max5;
    }

    public void setScore_max5(int score_max5) {
        this.score_max5 = score_max5;
    }

    public int getScore_min() {
        return score_min;
    }

    public void setScore_min(int score_min) {
        this.score_min = score_min;
    }

    public int getScore_avg() {
        return score_avg;
    }

    public void setScore_avg(int score_avg) {
        this.score_avg = score_avg;
    }

    public int getScore_max() {
        return score_max;
    }

    public void setScore_max(int score_max) {
        this.score_max = score_max;
    }

    public float getRate_min5() {
        return rate_min5;
    }

    public void setRate_min5(float rate_min5) {
        this.rate_min5 = rate_min5;
    }

    public float getRate_avg5() {
        return rate_avg5;
    }

    public void setRate_avg5(float rate_avg5) {
        this.rate_avg5 = rate_avg5;
    }

    public float getRate_max5() {
        return rate_max5;
    }

    public void setRate_max5(float rate_max5) {
        this.rate_max5 = rate_max5;
    }

    public float getRate_min() {
        return rate_min;
    }

    public void setRate_min(float rate_min) {
        this.rate_min = rate_min;
    }

    public float getRate_avg() {
        return rate_avg;
    }

    public void setRate_avg(float rate_avg) {
        this.rate_avg = rate_avg;
    }

    public float getRate_max() {
        return rate_max;
    }

    public void setRate_max(float rate_max) {
        this.rate_max = rate_max;
    }

    public int getRank_min5() {
        return rank_min5;
    }

    public void setRank_min5(int rank_min5) {
        this.rank_min5 = rank_min5;
    }

    public int getRank_avg5() {
        return rank_avg5;
    }

    public void setRank_avg5(int rank_avg5) {
        this.rank_avg5 = rank_avg5;
    }

    public int getRank_max5() {
        return rank_max5;
    }

    public void setRank_max5(int rank_max5) {
        this.rank_max5 = rank_max5;
    }

    public int getRank_min() {
        return rank_min;
    }

    public void setRank_min(int rank_min) {
        this.rank_min = rank_min;
    }

    public int getRank_avg() {
        return rank_avg;
    }

    public void setRank_avg(int rank_avg) {
        this.rank_avg = rank_avg;
    }

    public int getRank_max() {
        return rank_max;
    }

    public void setRank_max(int rank_max) {
        this.rank_max = rank_max;
    }

    @Override
    public String toString() {
        // Prints all twenty-one fields; unset year, subjects or batch show as 'null' inside quotes
        // and unset numbers as 0 or 0.0.
        return "Trends{" +
                "year='" + year + '\'' +
                ", subjects='" + subjects + '\'' +
                ", batch='" + batch + '\'' +
                ", score_min5=" + score_min5 +
                ", score_avg5=" + score_avg5 +
                ", score_max5=" + score_max5 +
                ", score_min=" + score_min +
                ", score_avg=" + score_avg +
                ", score_max=" + score_max +
                ", rate_min5=" + rate_min5 +
                ", rate_avg5=" + rate_avg5 +
                ", rate_max5=" + rate_max5 +
                ", rate_min=" + rate_min +
                ", rate_avg=" + rate_avg +
                ", rate_max=" + rate_max +
                ", rank_min5=" + rank_min5 +
                ", rank_avg5=" + rank_avg5 +
                ", rank_max5=" + rank_max5 +
                ", rank_min=" + rank_min +
                ", rank_avg=" + rank_avg +
                ", rank_max=" + rank_max +
                '}';
    }
}
