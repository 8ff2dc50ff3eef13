/*
 * Request body set once through the constructor. The fields are private and have no getters, so
 * they can only be reached through reflection, for example by a JSON serializer.
 */
package com.prilalio.model.request;

import java.io.Serializable;

/**
 * /rest/app/college/enrolls：type 为批次，province 处调用方传排序方式（rate、rank、score），year 为年份
 */
public class ModelCollegeEnrollsReq implements Serializable {
    private String type;
    private String province;
    private int year;

    public ModelCollegeEnrollsReq(String type, String province, int year) {
        this.type = type;
        this.province = province;
        this.year = year;
    }
}
