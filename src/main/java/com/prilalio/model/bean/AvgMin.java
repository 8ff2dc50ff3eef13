/*
 * Pairs a rate_min and a rate_avg double, set through the two-argument constructor or the setters;
 * the no-argument constructor leaves both at 0.0.
 */
package com.prilalio.model.bean;

public class AvgMin {
    private double rate_min;
    private double rate_avg;
    public AvgMin(){}

    public AvgMin(double rate_min, double rate_avg) {
        this.rate_min = rate_min;
        this.rate_avg = rate_avg;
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

    /**
     * Wraps each double in single quotes as if it were text, so 1.5 prints as rate_min='1.5'.
     */
    @Override
    public String toString() {
        return "AvgMin{" +
                "rate_min='" + rate_min + '\'' +
                ", rate_avg='" + rate_avg + '\'' +
                '}';
    }
}
