/*
 * Holds the values of a recommendation request: five int fields and one string, city_from. They
 * are filled either all at once through the full constructor or one by one through the setters,
 * and none of them is checked.
 */
package com.prilalio.model.request;

import java.io.Serializable;

public class ModelCollegeRecommendsReq implements Serializable {
    private int college;
    private int major;
    private int city;
    private int salary;
    private int trip;
    private String city_from;

    /**
     * Leaves college, major, city, salary and trip at 0 and city_from null, so each value a caller
     * needs must be set afterwards.
     */
    public ModelCollegeRecommendsReq() {
    }

    /**
     * Arguments follow field order. Swapping two int arguments, say major and city, still compiles
     * but stores the wrong values.
     */
    public ModelCollegeRecommendsReq(int college, int major, int city, int salary, int trip, String city_from) {
        this.college = college;
        this.major = major;
        this.city = city;
        this.salary = salary;
        this.trip = trip;
        this.city_from = city_from;
    }

    public int getCollege() {
        return college;
    }

    public void setCollege(int college) {
        this.college = college;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }

    public int getTrip() {
        return trip;
    }

    public void setTrip(int trip) {
        this.trip = trip;
    }

    public String getCity_from() {
        return city_from;
    }

    public void setCity_from(String city_from) {
        this.city_from = city_from;
    }

    @Override
    public String toString() {
        // Only city_from is wrapped in quotes, for example college=3, major=0, …, city_from='x'.
        return "ModelCollegeRecommendsReq{" +
                "college=" + college +
                ", major=" + major +
                ", city=" + city +
                ", salary=" + salary +
                ", trip=" + trip +
                ", city_from='" + city_from + '\'' +
                '}';
    }
}
