/*
 * Holds a history query result: the query that produced it, the batch and year choices offered,
 * the historical entries and the user's own rank for a year.
 */
package com.prilalio.model;

import java.util.List;

public class PreviousYears {

    public QueryBean query;
    public SelectorBean selector;
    public List<HistoryBean> history;
    public MyRankBean myRank;

    public static class QueryBean {

        public String batch;
        public String standard;
        public int year;
    }

    public static class SelectorBean {
        public List<String> batch;
        /**
         * years is a list of strings while QueryBean.year is an int, so a chosen entry must be
         * parsed before it goes into a query.
         */
        public List<String> years;
    }

    public static class HistoryBean {

        public String id;
        public String majorId;
        public String majorName;
        public String name;
        /**
         * Typed Object, so any JSON value for pic is kept as parsed.
         */
        public Object pic;

    }


    public static class MyRankBean {

        public int aboveLineCount;
        public String course;
        public String id;
        public int rank;
        public double rate;
        public int score;
        public int stuCount;
        public String submitProvince;
        public int year;
    }
}
