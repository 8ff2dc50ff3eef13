/*
 * Carries a subject, a sub-subject and two independent flags. They are set through the full
 * constructor or the setters, and no combination is checked.
 */
package com.prilalio.model.request;

import java.io.Serializable;

public class ModelSubjectMajorsReq implements Serializable {
    private String subject;
    private String sub_subject;
    private boolean undergraduate; //本科
    private boolean specialty;//专科

    /**
     * Leaves both strings null and both flags false.
     */
    public ModelSubjectMajorsReq() {
    }

    /**
     * The two booleans are not tied together, so both may be true or both false.
     */
    public ModelSubjectMajorsReq(String subject, String sub_subject, boolean undergraduate, boolean specialty) {
        this.subject = subject;
        this.sub_subject = sub_subject;
        this.undergraduate = undergraduate;
        this.specialty = specialty;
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

    /**
     * The boolean getters use the is prefix, so JavaBeans-based tools see properties named
     * undergraduate and specialty.
     */
    public boolean isUndergraduate() {
        return undergraduate;
    }

    public void setUndergraduate(boolean undergraduate) {
        this.undergraduate = undergraduate;
    }

    public boolean isSpecialty() {
        return specialty;
    }

    public void setSpecialty(boolean specialty) {
        this.specialty = specialty;
    }

    @Override
    public String toString() {
        // The strings are quoted and the flags are not, and a null string prints as 'null'.
        return "ModelSubjectMajorsReq{" +
                "subject='" + subject + '\'' +
                ", sub_subject='" + sub_subject + '\'' +
                ", undergraduate=" + undergraduate +
                ", specialty=" + specialty +
                '}';
    }
}
