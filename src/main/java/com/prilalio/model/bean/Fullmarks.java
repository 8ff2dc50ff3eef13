/*
 * Read-only pair: a province name and that province's full score as an int.
 */
package com.prilalio.model.bean;

/**
 * 某省高考满分
 */
public class Fullmarks {
    private String province;
    private int fullmark;

    public String getProvince() {
        return province;
    }

    public int getFullmark() {
        return fullmark;
    }
}
