/*
 * Holds a live refresh result: when it was last refreshed, how many refreshes remain, and
 * per-batch lists of colleges with counts, colour and the user's rank.
 */
package com.prilalio.model;

import java.util.List;

public class RealTime {

    /**
     * A raw string; nothing here parses it.
     */
    public String lastRefreshTime;
    public int remainRefCount;

    public List<DataBean> data;

    public static class DataBean {
        public String batch;

        public List<CollegesBean> colleges;

        public static class CollegesBean {
            public int appCount;
            public String color;
            public String id;
            public int myRank;
            public String name;
            public String pic;

            public int submitCount;
        }
    }
}
