/*
 * Plain data holders for a college and its list of majors, filled field by field, presumably by
 * JSON parsing; all fields are public with no logic or defaults beyond Java's (null, 0, false).
 */
package com.prilalio.model.wish;

import java.io.Serializable;
import java.util.List;

public class MajorList {

    public CollegeInfoBean collegeInfo;
    public List<MajorsBean> majors;

    /**
     * The two nested beans implement Serializable, while the outer MajorList holder does not.
     */
    public static class CollegeInfoBean implements Serializable{

        public String id;
        public String name;
        public String level;
        public String rank;
        public String submitRule;
        public int submitCount;
        public double rate;
        public double myRate;
        public String majorDiff;
        public String pic;
        public String info;
        public String color;
    }

    public static class MajorsBean implements Serializable{

        public String id;
        public String name;
        public String level;
        public String rank;
        public int fee;
        public double rate;
        public String color;
        public String smallIcon;
        /**
         * A mutable flag kept on each major entry, false until some caller sets it.
         */
        public boolean isCheck;

        public int submitCount;
    }
}
