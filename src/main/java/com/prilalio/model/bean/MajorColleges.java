/*
 * Holds one college row tied to a major: ids, name, logo, batch, province, grade text, group code
 * and two five-year major figures. On construction it copies the user's cee_rate from
 * BaseApplication.getInstance().getUserInfo(). getRateColorType compares that value against
 * major_avg5 and major_min5 to return one of the four color constants. The logic matches
 * CollegeRecommends, so a change to the thresholds likely belongs in both classes.
 */
package com.prilalio.model.bean;

import com.prilalio.BaseApplication;

/**
 * 包含某专业院校
 */
public class MajorColleges {

    /** 红色 */
    public static final int RATE_COLOR_TYPE_RED = 3;
    /** 黄色 */
    public static final int RATE_COLOR_TYPE_YELLOW = 2;
    /** 绿色 */
    public static final int RATE_COLOR_TYPE_GREEN = 1;
    /** 灰色-不可识别的 */
    public static final int RATE_COLOR_TYPE_UNKONW_GRAY = -1;

    private int college_id;
    private String college_name;
    private String college_name_id;
    private String logo;
    private String batch;
    private String province;
    private double major_avg5;
    private double major_min5;
    private String grade;
    private String grade_rank;
    private String group_code;

    /**
     * Read once at construction, so the user info must already be available then. Later changes to
     * the user's rate do not reach existing instances, and no setter exists.
     */
    private double cee_rate  = BaseApplication.getInstance().getUserInfo().getCee_rate();        //位次


    public int getCollege_id() {
        return college_id;
    }

    public void setCollege_id(int college_id) {
        this.college_id = college_id;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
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

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public double getMajor_avg5() {
        return major_avg5;
    }

    public void setMajor_avg5(double major_avg5) {
        this.major_avg5 = major_avg5;
    }

    public double getMajor_min5() {
        return major_min5;
    }

    public void setMajor_min5(double major_min5) {
        this.major_min5 = major_min5;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade_rank() {
        return grade_rank;
    }

    public void setGrade_rank(String grade_rank) {
        this.grade_rank = grade_rank;
    }

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    /**
     * Strict greater-than tests pick the band. With major_avg5 4000 and major_min5 3000, a
     * cee_rate of 4500 gives green (1), and 3200 or exactly 4000 gives yellow (2). A rate of
     * exactly 3000 or 1000 gives red (3).
     */
    public int getRateColorType() {
        if(cee_rate > 0 && major_avg5 >= major_min5 && major_min5 > 0) {
            if(cee_rate > major_avg5) {
                return RATE_COLOR_TYPE_GREEN;

            }else if(cee_rate > major_min5) {
                return RATE_COLOR_TYPE_YELLOW;

            }else {
                return RATE_COLOR_TYPE_RED;
            }

        }else {
            // Gray (-1) covers a non-positive cee_rate, a major_min5 of 0 or less, or an average
            // below the minimum, for instance when the figures were never set.
            return RATE_COLOR_TYPE_UNKONW_GRAY;
        }
    }

    /**
     * group_code and cee_rate are not printed.
     */
    @Override
    public String toString() {
        return "MajorColleges{" +
                "college_id=" + college_id +
                ", college_name='" + college_name + '\'' +
                ", college_name_id='" + college_name_id + '\'' +
                ", logo='" + logo + '\'' +
                ", batch='" + batch + '\'' +
                ", province='" + province + '\'' +
                ", major_avg5=" + major_avg5 +
                ", major_min5=" + major_min5 +
                ", grade='" + grade + '\'' +
                ", grade_rank='" + grade_rank + '\'' +
                '}';
    }
}
