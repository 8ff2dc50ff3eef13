/*
 * Holds one college record: an int college_id, twenty-four string fields and a list of Power
 * objects. Each value is set through its own setter and read back unchanged, with no parsing or
 * validation. toString prints every field in declaration order.
 */
package com.prilalio.model.response;

import com.prilalio.model.bean.Power;

import java.util.ArrayList;

public class ModelCollegeInfoResp {
    /**
     * The only int field, so it defaults to 0 when never set, while every string field defaults to
     * null.
     */
    private int college_id;
    /**
     * Province is kept as text and is not compared with city or any other field here.
     */
    private String province;
    private String name;
    /**
     * A string kept apart from the int college_id; no code here ties the two together or checks
     * that they agree.
     */
    private String college_name_id;
    private String logo;
    private String cover;
    private String slogan;
    private String collegetype;
    /**
     * City is a String here, while ModelCollegeRecommendsReq holds city as an int; nothing in this
     * code converts between them.
     */
    private String city;
    private String administration;
    private String belongs;
    private String twooneone;
    /**
     * Both this and twooneone are plain strings, so whatever text arrives is stored as is and
     * callers must compare text.
     */
    private String nineeightfive;
    private String first_class;
    private String reputation;
    /**
     * A String here, unlike the int salary in ModelCollegeRecommendsReq; no conversion between the
     * two is done.
     */
    private String salary;
    private String city_potential;
    /**
     * Label and labels are separate fields; setting one never changes the other.
     */
    private String label;
    private String enrol_rules;
    private String enrol_comments;
    private String labels;
    private String major_diff;
    private String enrol_requirements;
    /**
     * Kept as text rather than a boolean, so any test on it has to compare strings.
     */
    private String del_tag;
    private String nature;
    /**
     * Held by reference and null until setPowers is called.
     */
    private ArrayList<Power> powers;

    public int getCollege_id() {
        return college_id;
    }

    public void setCollege_id(int college_id) {
        this.college_id = college_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCollege_name_id() {
        return college_name_id;
    }

    public void setCollege_name_id(String college_name_id) {
        this.college_name_id = college_name_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getCollegetype() {
        return collegetype;
    }

    public void setCollegetype(String collegetype) {
        this.collegetype = collegetype;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAdministration() {
        return administration;
    }

    public void setAdministration(String administration) {
        this.administration = administration;
    }

    public String getBelongs() {
        return belongs;
    }

    public void setBelongs(String belongs) {
        this.belongs = belongs;
    }

    public String getTwooneone() {
        return twooneone;
    }

    public void setTwooneone(String twooneone) {
        this.twooneone = twooneone;
    }

    public String getNineeightfive() {
        return nineeightfive;
    }

    public void setNineeightfive(String nineeightfive) {
        this.nineeightfive = nineeightfive;
    }

    public String getFirst_class() {
        return first_class;
    }

    public void setFirst_class(String first_class) {
        this.first_class = first_class;
    }

    public String getReputation() {
        return reputation;
    }

    public void setReputation(String reputation) {
        this.reputation = reputation;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getCity_potential() {
        return city_potential;
    }

    public void setCity_potential(String city_potential) {
        this.city_potential = city_potential;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getEnrol_rules() {
        return enrol_rules;
    }

    public void setEnrol_rules(String enrol_rules) {
        this.enrol_rules = enrol_rules;
    }

    public String getEnrol_comments() {
        return enrol_comments;
    }

    public void setEnrol_comments(String enrol_comments) {
        this.enrol_comments = enrol_comments;
    }

    public String getLabels() {
        return labels;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public String getMajor_diff() {
        return major_diff;
    }

    public void setMajor_diff(String major_diff) {
        this.major_diff = major_diff;
    }

    public String getEnrol_requirements() {
        return enrol_requirements;
    }

    public void setEnrol_requirements(String enrol_requirements) {
        this.enrol_requirements = enrol_requirements;
    }

    public String getDel_tag() {
        return del_tag;
    }

    public void setDel_tag(String del_tag) {
        this.del_tag = del_tag;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public ArrayList<Power> getPowers() {
        return powers;
    }

    /**
     * Stores the caller's list itself, so later edits to that list are seen through getPowers.
     */
    public void setPowers(ArrayList<Power> powers) {
        this.powers = powers;
    }

    @Override
    public String toString() {
        // Each string field is wrapped in single quotes, and a null one prints as 'null'.
        // College_id prints bare, and powers prints through the list's toString, which calls each
        // Power's toString.
        return "ModelCollegeInfoResp{" +
                "college_id=" + college_id +
                ", province='" + province + '\'' +
                ", name='" + name + '\'' +
                ", college_name_id='" + college_name_id + '\'' +
                ", logo='" + logo + '\'' +
                ", cover='" + cover + '\'' +
                ", slogan='" + slogan + '\'' +
                ", collegetype='" + collegetype + '\'' +
                ", city='" + city + '\'' +
                ", administration='" + administration + '\'' +
                ", belongs='" + belongs + '\'' +
                ", twooneone='" + twooneone + '\'' +
                ", nineeightfive='" + nineeightfive + '\'' +
                ", first_class='" + first_class + '\'' +
                ", reputation='" + reputation + '\'' +
                ", salary='" + salary + '\'' +
                ", city_potential='" + city_potential + '\'' +
                ", label='" + label + '\'' +
                ", enrol_rules='" + enrol_rules + '\'' +
                ", enrol_comments='" + enrol_comments + '\'' +
                ", labels='" + labels + '\'' +
                ", major_diff='" + major_diff + '\'' +
                ", enrol_requirements='" + enrol_requirements + '\'' +
                ", del_tag='" + del_tag + '\'' +
                ", nature='" + nature + '\'' +
                ", powers=" + powers +
                '}';
    }
}
