package com.prilalio.model;

import com.prilalio.base.BaseModel;

public class CollegeLabel extends BaseModel {


    /**
     * type : region
     * label : 北京市
     * count : 92
     * collegesName : 北京大学,北方工业大学,首都师范大学等
     */

    public String type;
    public String label;
    public int count;
    /**
     * collegesName is one comma-joined string, not a list.
     */
    public String collegesName;
}
