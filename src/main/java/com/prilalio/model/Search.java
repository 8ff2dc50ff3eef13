package com.prilalio.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class Search {

    public List<COLLEGEBean> COLLEGE;

    /**
     * MAJOR reuses COLLEGEBean; the upper-case field names are the JSON keys.
     */
    public List<COLLEGEBean> MAJOR;

    public static class COLLEGEBean extends SectionEntity {
        public String pic;
        public String word;
        public String id;
        public String name;

        /**
         * isHeader marks a section heading row, and header is its text.
         */
        public COLLEGEBean(boolean isHeader, String header) {
            super(isHeader, header);

        }

        /** For the JSON parser: with only the constructor above, fastjson fills no other field. */
        public COLLEGEBean() {
            super(false, null);
        }
    }
}
