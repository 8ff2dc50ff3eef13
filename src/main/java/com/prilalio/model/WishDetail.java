/*
 * Holds a filed application: batch limits, student details and the chosen colleges, each with its
 * chosen majors. The nested beans implement Serializable so they can be passed on by Java
 * serialization, while WishDetail itself does not.
 */
package com.prilalio.model;

import java.io.Serializable;
import java.util.List;

public class WishDetail {

    public String applicationOrg;
    public String batch;
    public int maxColleges;
    public int maxMajors;

    public List<CollegesBean> colleges;
    public String course;
    public long fillPaperDate;
    /**
     * paperUrl, scoreAddItems, studentName and studentNo are typed Object, so whatever JSON value
     * arrives is kept as parsed.
     */
    public Object paperUrl;
    public String province;
    public Object scoreAddItems;
    public int scoreLine;
    public String studentDistrict;
    public Object studentName;
    public Object studentNo;
    public String studentScoreRate;
    public int userId;
    public int year;
    public static class CollegesBean implements Serializable {
        public boolean allowAdjust;
        public String code;
        public String color;

        public String id;
        public String majorDiff;
        /**
         * isEmpty here and isEmpty and isCheck in MajorsBean are plain flags with no logic in this
         * class; they default to false.
         */
        public boolean isEmpty;
        public List<MajorsBean> majors;
        public String name;
        public String pic;
        public String rank;
        public double myRate;
        public int submitCount;
        public String submitRule;
        public double rate;

        public static class MajorsBean implements Serializable {
            public String level;
            public String code;
            public String color;
            public int fee;
            public String id;
            public String smallIcon;

            public boolean isCheck;
            public boolean isEmpty;
            public String name;
            public String rank;
            public String rate;
            public int submitCount;
        }
    }
}
