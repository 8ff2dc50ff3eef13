/*
 * Wraps a list of SubjectMajors in one object. The list is stored and returned by reference and
 * stays null until setList is called.
 */
package com.prilalio.model.response;

import com.prilalio.model.bean.SubjectMajors;

import java.io.Serializable;
import java.util.ArrayList;

public class ModelSubjectSubListResp implements Serializable {
    private ArrayList<SubjectMajors> list;

    public ArrayList<SubjectMajors> getList() {
        return list;
    }

    public void setList(ArrayList<SubjectMajors> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // The list prints through its own toString, which calls each SubjectMajors' toString.
        return "ModelSubjectSubListResp{" +
                "list=" + list +
                '}';
    }
}
