/*
 * Holds one college's comparison data as titled categories of key/value attributes, from which
 * attribute(key) extracts a single value.
 */
package com.prilalio.model;

import java.util.List;

public class CollegeCompareInfo {
    /**
     * id : 1
     * name : 清华大学
     * pic : 清华大学
     */

    public String id;
    public String name;
    public String pic;
    public List<Category> info;

    /**
     * Walks the categories in order and returns the first attribute whose key matches, ignoring
     * case. Duplicate keys, such as the repeated "是否985" in the sample, therefore give the earlier
     * value. Returns "" when nothing matches. A null info list or a null attribute list throws.
     */
    public String attribute(String key) {
        for (Category category : info) {
            for (Category.Attribute attribute : category.attribute) {
                if (attribute.key.equalsIgnoreCase(key)) {
                    return attribute.value;
                }
            }
        }
        return "";
    }

    public static class Category {
        /**
         * title : 大学概况
         * attribute : [{"key":"办学性质","value":"公办"},{"key":"办学层次","value":"本科层次"},{"key":"是否985","value":"本科层次"},{"key":"是否985","value":"是"},{"key":"是否211","value":"是"},{"key":"双一流","value":"列入双一流建设计划"},{"key":"学校主管部门","value":"教育部"}]
         */

        public String title;
        public List<Attribute> attribute;


        public static class Attribute {
            /**
             * key : 办学性质
             * value : 公办
             */
            public String key;
            public String value;
        }
    }
}
