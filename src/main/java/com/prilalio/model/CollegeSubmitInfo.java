/*
 * Submission statistics for a college: batchAll lists the batch labels, and data holds one
 * DataBean per year and batch row. Each row carries minimum, maximum and average scores and rates,
 * plus a parallel set of figures whose names end in 4.
 */
package com.prilalio.model;

import java.util.List;

public class CollegeSubmitInfo {

    /**
     * data : [{"minRate4":4,"maxScore":673,"maxRate":0.89,"avgScore":673,"majorComment":"","myScore":0,"collegeId":"228","video":"https://v-cdn.zjol.com.cn/276988.mp4","majorIntroduce":"","avgRate4":4,"collegeIntroduce":"","batch":"2021一批","scoreLine":673,"year":2021,"maxRate4":4,"maxScore4":673,"chooseCourses":"","minScore":673,"minRate":0.89,"avgRate":0.89,"minScore4":673,"avgScore4":673},{"minRate4":0,"maxScore":673,"maxRate":0,"avgScore":673,"majorComment":"","myScore":0,"collegeId":"228","video":"","majorIntroduce":"","avgRate4":0,"collegeIntroduce":"","batch":"2021一批","scoreLine":673,"year":2022,"maxRate4":0,"maxScore4":0,"chooseCourses":"[{\"name\":\"新披露6\",\"min\":\"35分\"},{\"name\":\"新披露7\",\"min\":\"40分\"},{\"name\":\"新披露8\",\"min\":\"45分\"},{\"name\":\"物理\",\"min\":\"50分\"},{\"name\":\"新披露4\",\"min\":\"不限\"},{\"name\":\"新披露5\",\"min\":\"30分\"}]","minScore":673,"minRate":0,"avgRate":0,"minScore4":0,"avgScore4":0}]
     * batchAll : ["2021一批","2022一批"]
     */

    public List<String> batchAll;
    public List<DataBean> data;

    public static class DataBean {
        /**
         * minRate4 : 4.0
         * maxScore : 673
         * maxRate : 0.89
         * avgScore : 673
         * majorComment :
         * myScore : 0
         * collegeId : 228
         * video : https://v-cdn.zjol.com.cn/276988.mp4
         * majorIntroduce :
         * avgRate4 : 4.0
         * collegeIntroduce :
         * batch : 2021一批
         * scoreLine : 673
         * year : 2021
         * maxRate4 : 4.0
         * maxScore4 : 673
         * chooseCourses :
         * minScore : 673
         * minRate : 0.89
         * avgRate : 0.89
         * minScore4 : 673
         * avgScore4 : 673
         */

        public double minRate4;
        public int maxScore;
        public double maxRate;
        public int avgScore;
        public String majorComment;
        /**
         * A String, although the sample shows the number 0 here.
         */
        public String myScore;
        public String collegeId;
        public String video;
        public String majorIntroduce;
        public double avgRate4;
        public String collegeIntroduce;
        public String batch;
        public int scoreLine;
        public int year;
        public double maxRate4;
        public int maxScore4;
        /**
         * Holds a JSON array as text, with objects that have "name" and "min" fields. It is an
         * empty string in the 2021 sample row, so a consumer must parse it and handle "".
         */
        public String chooseCourses;
        public int minScore;
        public double minRate;
        public double avgRate;
        public int minScore4;
        public int avgScore4;
    }
}
