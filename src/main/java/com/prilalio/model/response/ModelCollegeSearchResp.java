/*
 * Search reply holding two independent lists, colleges and majors. Either list is null until it is
 * set, and each setter stores the list it is given rather than a copy.
 */
package com.prilalio.model.response;

import com.prilalio.model.bean.Colleges;
import com.prilalio.model.bean.Majors;

import java.util.ArrayList;

/**
 * 院校、专业搜索结果
 */
public class ModelCollegeSearchResp {
    private ArrayList<Colleges> colleges;
    private ArrayList<Majors> majors;

    public ArrayList<Colleges> getColleges() {
        return colleges;
    }

    public void setColleges(ArrayList<Colleges> colleges) {
        this.colleges = colleges;
    }

    public ArrayList<Majors> getMajors() {
        return majors;
    }

    public void setMajors(ArrayList<Majors> majors) {
        this.majors = majors;
    }
}
