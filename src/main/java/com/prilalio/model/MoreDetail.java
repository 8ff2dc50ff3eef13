/*
 * Holds extra detail tied to colleges: a major difference note, submission hints and rules, and a
 * list of course-type power rankings.
 */
package com.prilalio.model;

import java.util.List;

public class MoreDetail {

    public String majorDiff;
    //专业实力
    public List<PowerBean> power;
    //投档提示
    public String submitComment;
    //投档规则
    public String submitRule;

    public static class PowerBean {

        public String collegeId;
        public String courseType;
        public String id;
        /**
         * Typed Object, so the parser keeps whatever JSON value arrives here.
         */
        public Object level;
        public int rank;
        public int sameCourseCount;
    }
}
