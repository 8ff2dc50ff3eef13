/*
 * No getters are defined, so toString is the one method that reads the fields, e.g.
 * Power{subject='X', grade='A+', rank=3, colleges=120}.
 */
package com.prilalio.model.bean;

/**
 * 院校的强势学科（ModelCollegeInfoResp.powers 的一项）：学科门类、评级、排名、参与排名的院校数
 */
public class Power {
    private String subject;
    private String grade;
    private int rank;
    private int colleges;

    @Override
    public String toString() {
        return "Power{subject='" + subject + "', grade='" + grade + "', rank=" + rank + ", colleges=" + colleges + '}';
    }
}
