/*
 * Read-only province record. hasWenke and hasLike search the raw subjects string, so any entry
 * containing the text matches, and both return false when the string is null.
 */
package com.prilalio.model.bean;

/**
 * 某省的高考科目（以逗号分隔）和须选几科；含"文科"/"理科"的省份按文理分科
 */
public class Subjects {
    private String province;
    private String subjects;
    private int select;

    public String getProvince() {
        return province;
    }

    public String getSubjects() {
        return subjects;
    }

    public int getSelect() {
        return select;
    }

    public boolean hasWenke() {
        return subjects != null && subjects.contains("文科");
    }

    public boolean hasLike() {
        return subjects != null && subjects.contains("理科");
    }
}
