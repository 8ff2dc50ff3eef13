/*
 * Holds search criteria (college name, group code, selection and subject filters, major name and a
 * dataType number) that a caller sets and reads back unchanged; toString is its only logic.
 */
package com.prilalio.model.bean;

public class SearchCollege {
    private String college_name;
    private String group_code;
    private String selected;
    private String subject;
    private String sub_subject;
    private String major_name;
    /**
     * An int, so an unset dataType reads 0 while unset String fields read null; a reader cannot
     * tell "not given" from an explicit 0.
     */
    private int dataType;

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSub_subject() {
        return sub_subject;
    }

    public void setSub_subject(String sub_subject) {
        this.sub_subject = sub_subject;
    }

    public String getMajor_name() {
        return major_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public String toString() {
        // Unset strings appear as 'null' inside quotes, so a missing filter is visible when the
        // object is logged.
        return "SearchCollege{" +
                "college_name='" + college_name + '\'' +
                ", group_code='" + group_code + '\'' +
                ", selected='" + selected + '\'' +
                ", subject='" + subject + '\'' +
                ", sub_subject='" + sub_subject + '\'' +
                ", major_name='" + major_name + '\'' +
                ", dataType=" + dataType +
                '}';
    }
}
