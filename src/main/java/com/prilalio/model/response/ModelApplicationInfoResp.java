/*
 * Read-only reply for one batch. colleges keeps its list order, which is the wish order, and it
 * stays null if the reply never sets it.
 */
package com.prilalio.model.response;

import com.prilalio.model.bean.Colleges;

import java.util.ArrayList;

/**
 * 一个批次的志愿表：批次名和按志愿顺序排列的院校（各带所选专业）
 */
public class ModelApplicationInfoResp {
    private String batch;
    private ArrayList<Colleges> colleges;

    public String getBatch() {
        return batch;
    }

    public ArrayList<Colleges> getColleges() {
        return colleges;
    }
}
