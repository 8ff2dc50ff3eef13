/*
 * Carries an update request made of one batch string and a list of ApplicationRequest entries,
 * both filled through setters with no checks.
 */
package com.prilalio.model.request;

import com.prilalio.model.bean.ApplicationRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelApplicationUpdateReq implements Serializable {
    private String batch;
    /**
     * Stored by reference and null until setColleges is called, so edits made to the list after
     * setting show up here.
     */
    private ArrayList<ApplicationRequest> colleges;

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public ArrayList<ApplicationRequest> getColleges() {
        return colleges;
    }

    public void setColleges(ArrayList<ApplicationRequest> colleges) {
        this.colleges = colleges;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which calls each ApplicationRequest's
        // toString.
        return "ModelApplicationUpdateReq{" +
                "batch='" + batch + '\'' +
                ", colleges=" + colleges +
                '}';
    }
}
