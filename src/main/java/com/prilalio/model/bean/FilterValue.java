/*
 * Read-only holder; options stays one comma-joined string, so splitting it and treating the first
 * entry as the default is left to the caller.
 */
package com.prilalio.model.bean;

/**
 * 筛选条件的初始值（来自 R.string.filter_value）：请求参数名 key、显示名 name、以逗号分隔的选项 options，第一个选项为"不限"
 */
public class FilterValue {
    private String key;
    private String name;
    private String options;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getOptions() {
        return options;
    }
}
