/*
 * Holds a list of exams with one entrance exam kept apart from the rest, and each Exam records
 * whether it was added by hand.
 */
package com.prilalio.model;

import java.util.List;

public class ExamData {

    public Exam collegeEntranceExam;
    public List<Exam> examList;

    public static class Exam {
        public String id;
        public String name;
        public String peopleCount;
        public double rate;
        public String time;
        /**
         * 是否手动添加
         */
        public boolean manulAdd = false;
    }

}
