/*
 * Holds the student details sent for real-name verification: class, exam number, high school,
 * identity number, name and phone. The fields are package-private and are read through the
 * getters. Each setter returns this, so a request can be built in one chained expression.
 */
package com.prilalio.model;

/**
 * 实名认证类
 */
public class RealNameAuth {

    String classes;
    String examNo;
    String highSchool;
    /**
     * Kept as a String, so leading zeros and letters in the number survive.
     */
    String identifyNo;
    String name;
    /**
     * The phone number that the exam authority holds for the student.
     */
    String phone;

    public String getClasses() {
        return classes;
    }

    public String getExamNo() {
        return examNo;
    }

    public String getHighSchool() {
        return highSchool;
    }

    public String getIdentifyNo() {
        return identifyNo;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Setters keep each value as given, with no trimming, format check or null check.
     */
    public RealNameAuth setClasses(String classes) {
        this.classes = classes;
        return this;
    }

    public RealNameAuth setExamNo(String examNo) {
        this.examNo = examNo;
        return this;
    }

    public RealNameAuth setHighSchool(String highSchool) {
        this.highSchool = highSchool;
        return this;
    }

    public RealNameAuth setIdentifyNo(String identifyNo) {
        this.identifyNo = identifyNo;
        return this;
    }

    public RealNameAuth setName(String name) {
        this.name = name;
        return this;
    }

    public RealNameAuth setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
