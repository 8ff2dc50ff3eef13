/*
 * Read-only pair; cities stays one joined string that the caller has to split.
 */
package com.prilalio.model.response;

/**
 * 省份和它的城市（以逗号分隔）
 */
public class ModelProvinceCitiesResp {
    private String province;
    private String cities;

    public String getProvince() {
        return province;
    }

    public String getCities() {
        return cities;
    }
}
