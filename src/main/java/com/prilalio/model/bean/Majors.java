/*
 * Carries one major's listing data: identifiers, name, year, enrolment-plan and fee text,
 * string-valued rate and rank figures, subject fields, and two separate flags for selection and
 * favorite state. Instances can be serialized under a fixed serialVersionUID and shallow-copied
 * with clone, so a caller can duplicate an entry and change the flags on the copy without touching
 * the source. Figures such as rate_min5 are kept as strings, so any arithmetic on them needs
 * parsing by the caller.
 */
package com.prilalio.model.bean;

import java.io.Serializable;

/**
 * Implementing Cloneable is what lets super.clone() in clone() return a copy instead of throwing.
 */
public class Majors implements Serializable,Cloneable {
    /**
     * Fixed value keeps serialized instances matching this class after compatible edits; changing
     * it makes earlier serialized objects fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 2825540667523341538L;
    /**
     * 专业id
     */
    private String major_id;
    /**
     * 专业名称
     */
    private String major_name;

    private String major_name_id;

    /**
     * rank and colleges are ints and read 0 when never set.
     */
    private int rank;

    private int colleges;

    private String major_comments;
    /**
     * An int here, unlike the String year in MajorTrends and Trends, so no parsing is needed to
     * compare it.
     */
    private int year;
    private String logo;
    private String languages;
    private String code;
    /**
     * Rate and rank figures are stored as text exactly as set and default to null, not zero.
     */
    private String rate_min5;
    private String rate_avg5;
    private String rank_min5;
    private String rank_avg5;
    private String plan_enrols;
    private String fee;
    private String grade;
    private String major_index;
    private String subject;
    private String sub_subject;
    /**
     * The String selected and the boolean isSelected are separate fields behind an overloaded
     * setSelected; the argument type picks which one is written, e.g. setSelected("1") changes
     * only selected while setSelected(true) changes only isSelected.
     */
    private String selected;
    private boolean isSelected;

    /**
     * Read through isFavorite() and written through setFavorite(boolean), so the JavaBeans
     * property name is favorite.
     */
    private boolean isFavorite;
    private String batch;

    public String getMajor_name() {
        return major_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public String getMajor_id() {
        return major_id;
    }

    public void setMajor_id(String major_id) {
        this.major_id = major_id;
    }

    public String getMajor_name_id() {
        return major_name_id;
    }

    public void setMajor_name_id(String major_name_id) {
        this.major_name_id = major_name_id;
    }

    public String getMajor_comments() {
        return major_comments;
    }

    public void setMajor_comments(String major_comments) {
        this.major_comments = major_comments;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLanguages() {
        return languages;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRate_min5() {
        return rate_min5;
    }

    public void setRate_min5(String rate_min5) {
        this.rate_min5 = rate_min5;
    }

    public String getRate_avg5() {
        return rate_avg5;
    }

    public void setRate_avg5(String rate_avg5) {
        this.rate_avg5 = rate_avg5;
    }

    public String getRank_min5() {
        return rank_min5;
    }

    public void setRank_min5(String rank_min5) {
        this.rank_min5 = rank_min5;
    }

    public String getRank_avg5() {
        return rank_avg5;
    }

    public void setRank_avg5(String rank_avg5) {
        this.rank_avg5 = rank_avg5;
    }

    public String getPlan_enrols() {
        return plan_enrols;
    }

    public void setPlan_enrols(String plan_enrols) {
        this.plan_enrols = plan_enrols;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getMajor_index() {
        return major_index;
    }

    public void setMajor_index(String major_index) {
        this.major_index = major_index;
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
     * Returns the String field; the boolean flag is read only through isSelected().
     */
    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getColleges() {
        return colleges;
    }

    /**
     * Object.clone copies each field value into a new Majors; every field is a String, int or
     * boolean and String is immutable, so flags or fields changed on the copy never show up on the
     * original.
     */
    public Object clone() {
        Object o = null;
        try {
            // Cannot throw while the class implements Cloneable; if it did, the stack trace is
            // printed and null is returned, so a caller casting the result would get null.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public void setColleges(int colleges) {
        this.colleges = colleges;
    }

    @Override
    public String toString() {
        // Unlike the other string fields, batch is printed without quotes.
        return "Majors{" +
                "major_id='" + major_id + '\'' +
                ", major_name='" + major_name + '\'' +
                ", major_name_id='" + major_name_id + '\'' +
                ", major_comments='" + major_comments + '\'' +
                ", year=" + year +
                ", logo='" + logo + '\'' +
                ", languages='" + languages + '\'' +
                ", code='" + code + '\'' +
                ", rate_min5='" + rate_min5 + '\'' +
                ", rate_avg5='" + rate_avg5 + '\'' +
                ", rank_min5='" + rank_min5 + '\'' +
                ", rank_avg5='" + rank_avg5 + '\'' +
                ", plan_enrols='" + plan_enrols + '\'' +
                ", fee='" + fee + '\'' +
                ", grade='" + grade + '\'' +
                ", major_index='" + major_index + '\'' +
                ", subject='" + subject + '\'' +
                ", sub_subject='" + sub_subject + '\'' +
                ", selected='" + selected + '\'' +
                ", isSelected=" + isSelected +
                ", isFavorite=" + isFavorite +
                ", batch=" + batch +
                '}';
    }

    /**
     * Static accessor for the serialization constant; it does not vary per instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
